/*
 * Dialog announcing a newer app version. The constructor records the screen size, tints the bg
 * view and posts UpdateBgTask, which leads to UpdateBlurTask's blurred backdrop behind
 * content_part. showVersion stores the version entity and a completion callback and fills the
 * title and content text. later_btn closes the dialog content through DialogManager. update_btn
 * does the same and opens the entity's update URL, so showVersion must run before update_btn is
 * tapped.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.entity.VersionEntity;
import com.android.torvero.app.util.AppUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.util.DialogManager;
import com.torvero.news.util.OnCompleteCallback;
import com.zpf.slowtime.R;

public final class UpdateDialog extends BaseShareDialog {
	int screenWidth = 0;
	int screenHeight = 0;
	/**
	 * Set only by showVersion and null until then; update_btn reads its update URL.
	 */
	private VersionEntity versionEntity;
	/**
	 * Completion callback handed in through showVersion along with the entity.
	 */
	private OnCompleteCallback dismissListener;

	public UpdateDialog(Context context) {
		super(context);
		ScreenUtil.hideSoftInput(context, rootView.getWindowToken());
		screenWidth = ScreenUtil.getScreenWidth(context);
		screenHeight = ScreenUtil.getScreenHeight(context)
				- AppUtil.getStatusBarHeight((Activity) context);

		final ScrollView scrollView = (ScrollView) rootView
				.findViewById(R.id.content_part);
		rootView.findViewById(R.id.bg).setBackgroundColor(
				context.getResources().getColor(R.color.TRANSLATEWHITE1));
		// The delay lets content_part be laid out, since UpdateBlurTask needs its width and height
		// to be non-zero.
		scrollView.postDelayed(new UpdateBgTask(this, scrollView), 1200);
	}

	@Override
	protected final void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.later_btn:
			// Both buttons close the content; the dialog's dismissal then carries the start on.
			DialogManager.getInstance(context).startContentAnimation();
			break;
		case R.id.update_btn:
			DialogManager.getInstance(context).startContentAnimation();

			// Opens the update URL.
			AppUtil.openUrl(context, versionEntity.getUpdateurl());
			break;
		}
	}

	/**
	 * 展示版本更新信息
	 */
	public final void showVersion(VersionEntity versionEntity,
			OnCompleteCallback dismissListener) {
		// The title shows the entity's versionshow text followed by a fixed suffix, and the
		// content shows its info text.
		this.versionEntity = versionEntity;
		this.dismissListener = dismissListener;
		((TextView) rootView.findViewById(R.id.title)).setText(versionEntity
				.getVersionshow() + "版本更新");
		((TextView) rootView.findViewById(R.id.content)).setText(versionEntity
				.getInfo());
	}

	@Override
	protected final void initView() {
		rootView = View.inflate(context, R.layout.view_dialog_tip, null);
	}

	@Override
	protected final void initListener() {
	}

	@Override
	protected final void initData() {
		// Both buttons are registered here; onViewClicked handles exactly these two ids.
		rootView.findViewById(R.id.later_btn).setOnClickListener(this);
		rootView.findViewById(R.id.update_btn).setOnClickListener(this);
	}
}
