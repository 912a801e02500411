/*
 * When the update dialog reports completion, startup goes on through
 * LoadActivity.gotoHelpOrMainUI, reached via VersionCompareCallback's owner.
 */
package com.torvero.news.ui;

import com.torvero.news.util.OnCompleteCallback;

final class UpdateDismissCallback implements OnCompleteCallback {
	final VersionCompareCallback owner;

	UpdateDismissCallback(VersionCompareCallback versionCompareCallback) {
		owner = versionCompareCallback;
	}

	@Override
	public final void onComplete() {
		owner.owner.gotoHelpOrMainUI();
	}
}
