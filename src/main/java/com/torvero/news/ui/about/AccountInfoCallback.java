/*
 * Receives the server's account for AccountActivity. A non-null entity fills the name, phone,
 * email and address fields, reloads the avatar, and then copies values into UserPrefs. A null
 * entity or a failed request shows the request error toast instead.
 */
package com.torvero.news.ui.about;

import android.widget.TextView;
import android.widget.Toast;

import com.android.torvero.app.api.AccountCallback;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.AccountEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class AccountInfoCallback implements AccountCallback {
    final AccountActivity activity;
    AccountInfoCallback(AccountActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showToast(activity.context, R.string.request_error, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onAccount(AccountEntity entity) {
        // The fields take the server values as they are, replacing what onCreate loaded from
        // prefs.
        if (entity != null) {
            ((TextView) activity.findViewById(R.id.name)).setText(entity.getName());
            ((TextView) activity.findViewById(R.id.mphone)).setText(entity.getPhone());
            ((TextView) activity.findViewById(R.id.email)).setText(entity.getEmail());
            ((TextView) activity.findViewById(R.id.address)).setText(entity.getAddress());
            // The photo gets the ApiConstants.apiHost prefix, the same form that is stored in
            // prefs below. loadUserIcon falls back to the stored avatar.
            activity.loadUserIcon(ApiConstants.apiHost + entity.getPhoto(), FileUtils.getStoragePath(activity.context, ApiConstants.iconDir));
            // Each stored value is skipped when it equals the empty string, so an empty server
            // value keeps the previous pref. The address is shown but not stored here.
            if (!"".equals(entity.getName())) {
                UserPrefs.getInstance(activity.context).setName(entity.getName());
            }
            if (!"".equals(entity.getEmail())) {
                UserPrefs.getInstance(activity.context).setEmail(entity.getEmail());
            }
            // Unlike the other fields, a null photo is also skipped, so the stored icon changes
            // only for a non-empty path.
            if (entity.getPhoto() != null && !"".equals(entity.getPhoto())) {
                UserPrefs.getInstance(activity.context).setIcon(ApiConstants.apiHost + entity.getPhoto());
            }
            if (!"".equals(entity.getPhone())) {
                UserPrefs.getInstance(activity.context).setMobilePhone(entity.getPhone());
            }
        } else {
            ToastUtil.showToast(activity.context, R.string.request_error, Toast.LENGTH_SHORT);
        }
    }
}
