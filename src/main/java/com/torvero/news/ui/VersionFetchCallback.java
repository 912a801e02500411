/*
 * Receives the server version entity. When the version is non-null and is not the text "null", it
 * converts it to an int and reads the installed version code. A failed request does nothing.
 */
package com.torvero.news.ui;

import com.android.torvero.app.api.VersionCallback;
import com.android.torvero.app.entity.VersionEntity;
import com.android.torvero.app.util.ScreenUtil;

final class VersionFetchCallback implements VersionCallback {
	final LoadActivity owner;

	VersionFetchCallback(LoadActivity loadActivity) {
		owner = loadActivity;
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onVersion(VersionEntity versionEntity) {
		if (versionEntity != null && versionEntity.getVersion() != null
				&& !"null".equals(versionEntity.getVersion())) {
			int version = Integer.valueOf(versionEntity.getVersion());

			ScreenUtil.getVersionCode(owner.context);
		}
	}
}
