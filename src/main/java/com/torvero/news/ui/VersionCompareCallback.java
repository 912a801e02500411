/*
 * Decides at startup whether to offer an update. A numeric server version greater than the
 * installed version code shows the update dialog through DialogManager. Startup then resumes from
 * UpdateDismissCallback when that dialog completes. Every other outcome calls
 * LoadActivity.gotoHelpOrMainUI straight away.
 */
package com.torvero.news.ui;

import com.android.torvero.app.api.VersionCallback;
import com.android.torvero.app.entity.VersionEntity;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.util.DialogManager;

final class VersionCompareCallback implements VersionCallback {
	final LoadActivity owner;

	VersionCompareCallback(LoadActivity loadActivity) {
		owner = loadActivity;
	}

	@Override
	public final void onFailure() {
		// A failed check carries the start on.
		owner.gotoHelpOrMainUI();
	}

	@Override
	public final void onVersion(VersionEntity versionEntity) {
		// With no entity or no numeric version (the text "null" among them), startup goes
		// straight on.
		if (versionEntity != null && versionEntity.getVersion() != null
				&& versionEntity.getVersion().matches("\\d+")) {
			LogUtil.info(
					"版本比较",
					"=========>"
							+ Integer.valueOf(versionEntity.getVersion())
							+ "    " + ScreenUtil.getVersionCode(owner.context));
			// A server version "12" against an installed 10 shows the dialog; "10" against 10 is
			// not greater, so startup goes straight on.
			if (Integer.valueOf(versionEntity.getVersion()) > ScreenUtil
					.getVersionCode(owner.context)) {
				DialogManager.getInstance(owner.context).showVersionDialog(
						versionEntity, new UpdateDismissCallback(this));
			} else {
				owner.gotoHelpOrMainUI();
			}
		} else {
			owner.gotoHelpOrMainUI();
		}
	}
}
