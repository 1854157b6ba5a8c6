/*
 * Stores the activity as mContext and calls a status bar hook each time a layout id is set as
 * content.
 */
package com.quasanex.app.huov7.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity: keeps itself in mContext and lets subclasses style the status bar once the content is set.
 */
public class ImmerseActivity extends AppCompatActivity {

    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything run during it can already read mContext.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is in place so overrides can reach its views; only this layout-id
        // overload calls it.
        setStatusBar();
    }

    // Override point: by default the status bar stays as the theme sets it.
    protected void setStatusBar() {
    }
}
