/*
 * Subclasses supply only the layout and the title resource, and onCreate builds the screen from
 * them.
 */
package com.zennora.analyzer.view.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.wifianalyzer.networktools.networkanalyzer.R;

/**
 * A screen with a back toolbar above the content of getLayout().
 */
public abstract class BaseBackActivity extends BaseActivity {
    protected Toolbar toolbar;

    protected abstract int getLayout();

    protected abstract int getTitleRes();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // The layout must hold a view with id toolbar, or setupBackToolbar fails on a null
        // toolbar.
        toolbar = findViewById(R.id.toolbar);
        setupBackToolbar(toolbar, getString(getTitleRes()));
    }
}
