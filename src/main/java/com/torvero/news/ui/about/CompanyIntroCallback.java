/*
 * Fills the about screen's banquan and jishu text views with the intro's cname and help. A failed
 * request and a null intro both show the load_no toast.
 */
package com.torvero.news.ui.about;

import android.widget.TextView;
import android.widget.Toast;

import com.android.torvero.app.api.CompanyIntroListener;
import com.android.torvero.app.entity.CompanyIntro;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class CompanyIntroCallback implements CompanyIntroListener {
    final AboutView aboutView;
    CompanyIntroCallback(AboutView view) {
        this.aboutView = view;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showToast(aboutView.context, R.string.load_no, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onLoaded(CompanyIntro companyIntro) {
        // The views are read from aboutView.rootView, so this must run after AboutView has
        // inflated its layout.
        if (companyIntro != null) {
            ((TextView) aboutView.rootView.findViewById(R.id.banquan)).setText(companyIntro.getCname());
            ((TextView) aboutView.rootView.findViewById(R.id.jishu)).setText(companyIntro.getHelp());
        } else {
            ToastUtil.showToast(aboutView.context, R.string.load_no, Toast.LENGTH_SHORT);
        }
    }
}
