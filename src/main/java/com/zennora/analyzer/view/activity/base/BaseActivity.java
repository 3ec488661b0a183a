/*
 * Base for the app's screens, with one helper that turns a toolbar into a back bar.
 */
package com.zennora.analyzer.view.activity.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class BaseActivity extends AppCompatActivity {

    /**
     * Titles the toolbar and makes it the action bar, with an up arrow that closes the screen.
     */
    protected void setupBackToolbar(Toolbar toolbar, CharSequence title) {
        toolbar.setTitle(title);
        // The toolbar must become the action bar first, or getSupportActionBar returns null on the
        // next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow closes the screen directly rather than through the options menu.
                finish();
            }
        });
    }
}
