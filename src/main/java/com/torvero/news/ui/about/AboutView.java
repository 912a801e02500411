/*
 * Builds the about screen. It inflates the layout, shows the configured title and the installed
 * version name, and asks the server for the company intro, which CompanyIntroCallback writes into
 * the layout. The version button starts a version check, and VersionCheckCallback handles the
 * answer. The action bar reports to this view: onEnter closes the hosting activity, and onExit
 * opens the account dialog for a logged-in user or the login dialog otherwise.
 */
package com.torvero.news.ui.about;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.util.DialogManager;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

public final class AboutView extends BaseShareDialog implements ViewStateListener {

    MyActionBar actionBar;

    @Override
    protected final void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.check_version_btn:
                // The callback keeps this view so it can reach its context for toasts and dialogs
                // when the answer arrives.
                new AuthService(context).fetchVersion(new VersionCheckCallback(this));
                break;
        }
    }

    @Override
    protected final void initView() {
        rootView = View.inflate(context, R.layout.activity_about, null);
    }
    @Override
    protected final void initListener() {
        actionBar = (MyActionBar) rootView.findViewById(R.id.top);
    }
    @Override
    protected final void initData() {
        rootView.findViewById(R.id.check_version_btn).setOnClickListener(this);
    }
    /**
     * context must be an Activity here, since it is cast to one before finishing.
     */
    @Override
    public final void onEnter() {
        ((Activity) context).finish();
    }
    @Override
    public final void onExit() {
        UserPrefs prefs = UserPrefs.getInstance(context);
        if (prefs.isLoggedIn()) {
            DialogManager.getInstance(context).showAccountDialog();
        } else {
            DialogManager.getInstance(context).showLoginDialog();
        }
    }

    /**
     * This relies on the base constructor having run initView and initListener, because rootView
     * and actionBar are first assigned there and are used right below.
     */
    public AboutView(Context context) {
        super(context);
        actionBar.setTitle(PrefsUtil.loadConfigValue(this.context, "about_title", ""));
        actionBar.setActionListener(this);
        actionBar.setRightVisible(false);
        ((TextView) rootView.findViewById(R.id.version)).setText(PrefsUtil.loadConfigValue(this.context, "version_name", ""));
        ((TextView) rootView.findViewById(R.id.version)).setText(ScreenUtil.getVersionName(this.context));
        new LoadingRequester(this.context).loadCompanyIntro(new CompanyIntroCallback(this));
    }
}
