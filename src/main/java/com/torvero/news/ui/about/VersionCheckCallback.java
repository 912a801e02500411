/*
 * Handles the answer to the about screen's version check. Only a server version above the
 * installed version code opens the version dialog. Every other case, including a failed request, a
 * null entity or an equal or lower version, shows the same nothing-to-update toast for the long
 * duration.
 */
package com.torvero.news.ui.about;

import android.widget.Toast;

import com.android.torvero.app.api.VersionCallback;
import com.android.torvero.app.entity.VersionEntity;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.util.DialogManager;
import com.zpf.slowtime.R;

final class VersionCheckCallback implements VersionCallback {
    final AboutView aboutView;
    VersionCheckCallback(AboutView view) {
        this.aboutView = view;
    }
    @Override
    public final void onFailure() {
        ToastUtil.showToast(aboutView.context, 
        		R.string.check_update_nothing_title,Toast.LENGTH_LONG);
    }
    @Override
    public final void onVersion(VersionEntity entity)
    {
        if (entity != null) {
        	// Null or any text that is no decimal integer (such as "null") counts as no update.
        	// For example, server "12" against installed 11 shows the dialog, while "11" shows
        	// the toast.
        	if (entity.getVersion() != null && entity.getVersion().matches("\\d+") &&
                    Integer.valueOf(entity.getVersion()) > ScreenUtil.getVersionCode(aboutView.context)) {
        		LogUtil.error("有新版", "==========>");
        		// The found entity is handed to DialogManager, and the second argument is passed
        		// as null.
        		DialogManager.getInstance(aboutView.context).showVersionDialog(entity,
                        null);
            } else {
                ToastUtil.showToast(aboutView.context,R.string.check_update_nothing_title,Toast.LENGTH_LONG);
            }
        } else {
        	// A null entity gets the same toast as an up-to-date version.
        	ToastUtil.showToast(aboutView.context,R.string.check_update_nothing_title,Toast.LENGTH_LONG);
        }
    }
}
