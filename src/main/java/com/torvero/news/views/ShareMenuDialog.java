/*
 * A list dialog of share targets. Constructing it calls the activity's showShareDialog, and
 * setShareItems fills the list through ShareItemAdapter. Taps go to ShareItemClickListener, which
 * closes the menuDialog passed in here.
 */
package com.torvero.news.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.a.Marker;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ShareManager;
import com.torvero.news.ui.news.detail.ShowPicActivity;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 *  弹出菜单列表
 */
public final class ShareMenuDialog extends BaseShareDialog implements Marker {

	private ListView listView;
	ArrayList shareItems;
	Dialog menuDialog;

	@Override
	protected final void onViewClicked(View v) {
	}

	public ShareMenuDialog(Context context, Dialog dialog) {
		super(context);
		this.menuDialog = dialog;

		// If the context is not a ShowPicActivity, or the first call throws, the share dialog is
		// requested again with an empty image path.
		try {
			LogUtil.error("分享图片地址", "============>" + ((ShowPicActivity) context).imagePath);
			((BaseActivity) context).showShareDialog(context.getResources().getString(R.string.share_content1),
					((ShowPicActivity) context).imagePath, context.getResources().getString(R.string.share_content2), ShareManager.TYPE_SHARE);
		} catch (Exception e) {
			((BaseActivity) context).showShareDialog(context.getResources().getString(R.string.share_content1), "",
					context.getResources().getString(R.string.share_content2), ShareManager.TYPE_SHARE);
		}
	}

	/**
	 * Uses listView, which initListener assigns, so this must run after the view has been set up.
	 */
	public final void setShareItems(ArrayList shareItems) {
		this.shareItems = shareItems;
		ShareItemAdapter adapter = new ShareItemAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected final void initView() {
		rootView = View.inflate(context, R.layout.view_menu, null);
	}

	@Override
	protected final void initListener() {
		listView = (ListView) rootView.findViewById(R.id.listview);
	}

	@Override
	protected final void initData() {
		// Relies on initListener having run first, since listView is assigned there.
		listView.setOnItemClickListener(new ShareItemClickListener(this));
	}

}
