/*
 * Shows the about screen by building an AboutView on this activity's context and using its root
 * view as the content; the click, data and listener hooks do nothing.
 */
package com.torvero.news.ui.about;

import android.os.Bundle;
import android.view.View;

import com.android.torvero.app.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected final void initView() {
        AboutView view = new AboutView(context);
        setContentView(view.getRootView());
    }

    @Override
    protected final void onViewClick(View v) {
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
