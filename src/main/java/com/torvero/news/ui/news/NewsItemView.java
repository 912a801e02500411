/*
 * One news row: it inflates the row layout, binds an entity's title, intro, view count and
 * thumbnail, and opens a detail activity on touch. The adapter calls bind again on a reused
 * instance, so bind sets each field it shows. The displayed count adds a bonus based on the hours
 * since publication, and that adjusted number is what the touch handler passes on.
 */
package com.torvero.news.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.NewsItemEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.ui.news.detail.NewsDetailActivity;
import com.torvero.news.ui.news.detail.NewsSpecDetailActivity;
import com.zpf.slowtime.R;

public final class NewsItemView extends BaseShareDialog implements View.OnTouchListener {
	private ImageView iconView;
	private NewsItemEntity item;
	/** The count shown, sent as the "click" extra; the entity keeps the server's count. */
	private String shownClick;
	/**
	 * Fades from 10% to full opacity over 800 ms; ItemImageCallback plays it when a thumbnail
	 * arrives later.
	 */
	AlphaAnimation fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
	private ImageCache imageLoader;

	public NewsItemView(Context _context, ImageCache helper) {
		super(_context);
		imageLoader = helper;
		fadeAnimation.setDuration(800L);
	}

	@Override
	protected final void onViewClicked(View v) {

	}

	public final void bind(NewsItemEntity _item) {
		item = _item;
		// Starts as the raw count, so the extra still holds a value when the date check below
		// fails.
		shownClick = _item.getClick();
		((TextView) rootView.findViewById(R.id.title)).setText(_item.getTitle());
		((TextView) rootView.findViewById(R.id.intro)).setText(_item.getInfo());
		((TextView) rootView.findViewById(R.id.intro)).setLineSpacing(1.0f, 1.5f);
		// Skips the bonus unless the publish time is non-empty and not the literal "null" and the
		// count is non-empty. When skipped, the count TextView keeps the text left from the row's
		// previous binding.
		if (_item.getPubdate() != null && !"".equals(_item.getPubdate()) && !"null".equals(_item.getPubdate())
				&& _item.getClick() != null && !"".equals(_item.getClick())) {
			// Appending three zeros turns the value in seconds into milliseconds.
			long pushTime = Long.valueOf(_item.getPubdate() + "000");
			long currentTime = System.currentTimeMillis();
			// Ten per whole elapsed hour: 3.5 hours gives 3 × 10 = 30. A publish time in the
			// future gives a negative value, which is clamped to zero.
			int clickBonus = (int) ((currentTime - pushTime) / 1000 / 60 / 60) * 10;
			if (clickBonus < 0)
				clickBonus = 0;
			// Integer.valueOf throws NumberFormatException if the count is not a decimal integer.
			int click = Integer.valueOf(_item.getClick());
			((TextView) rootView.findViewById(R.id.view_num)).setText(clickBonus+click+"");
			// Kept so the "click" extra sent on touch matches the number displayed.
			shownClick = (clickBonus+click)+"";
			
		}
		iconView.setTag(_item.getLitpic());
		iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.default_icon));
		// A non-null result is shown at once. On null the default icon stays in place, and
		// ItemImageCallback handles a load that finishes later.
		Bitmap cache = imageLoader.displayScaled(iconView, _item.getLitpic(), new ItemImageCallback(NewsItemView.this), FileUtils.getStoragePath(context, ApiConstants.imageDir),
				false, 1);
		if (cache != null) {
			iconView.setBackgroundDrawable(new BitmapDrawable(cache));
		}else{
			iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.default_icon));
		}
		// Sizes the image area to the full screen width at 16:9 with integer division: a width of
		// 1080 gives 1080 / 16 * 9 = 603.
		rootView.findViewById(R.id.icon_part).setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenWidth(context) / 16 * 9));
	}

	@Override
	protected void initView() {
		rootView = View.inflate(context, R.layout.view_news_item, null);
	}

	@Override
	protected void initListener() {
		iconView = (ImageView)rootView.findViewById(R.id.icon);
	}

	@Override
	protected void initData() {
		rootView.setOnTouchListener(this);
	}

	/**
	 * Returns true for every event, so the row gets the whole gesture. Down greys the background,
	 * cancel restores it, and up restores it and starts the detail screen.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundColor(context.getResources().getColor(R.color.LITTLEGRAY));
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundColor(context.getResources().getColor(R.color.WHITE));
			Intent intent = new Intent();
			// A typeid of "-1" opens the special detail activity; getTypeid must not return null
			// here, or equals throws.
			if (item.getTypeid().equals("-1")) {
				intent.setClass(context, NewsSpecDetailActivity.class);
			} else {
				intent.setClass(context, NewsDetailActivity.class);
			}
			intent.putExtra("aid", item.getAid());
			intent.putExtra("typeid", item.getTypeid());
			intent.putExtra("click", shownClick);
			context.startActivity(intent);
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundColor(context.getResources().getColor(R.color.WHITE));
			break;
		}
		return true;
	}
}
