/*
 * onCreate fixes the order every subclass relies on: bind the layout, set up the toolbar, then run
 * initData, onCreateContent and initListeners.
 */
package com.zennora.analyzer.view.activity.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

/**
 * A screen with a back toolbar whose content is bound through data binding.
 */
public abstract class BindingBaseActivity<T extends ViewDataBinding> extends BaseActivity {
    protected T binding;

    protected abstract int getLayout();

    protected abstract Toolbar getToolbar();

    protected abstract String getTitleText();

    protected abstract void initData();

    protected abstract void onCreateContent(Bundle savedInstanceState);

    protected abstract void initListeners();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned first because getToolbar implementations read the toolbar from it.
        binding = DataBindingUtil.setContentView(this, getLayout());
        setupBackToolbar(getToolbar(), getTitleText());
        // Data is prepared before the content is filled, and listeners attach only after both.
        initData();
        onCreateContent(savedInstanceState);
        initListeners();
    }
}
