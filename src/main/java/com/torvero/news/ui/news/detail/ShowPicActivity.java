/*
 * Full-screen picture viewer. onCreate sets up the action bar, bar animations and a five-entry
 * share menu, then loadImages fills a CachedViewAdapter from the launching intent. The source is a
 * LabelText list, one ImageEntity, a list of albums or, failing all, a group id fetched through
 * LoadingRequester into ImageListCallback. GalleryTouchListener reads and writes the touch fields
 * and the animating and swipe flags kept here, and the arrow buttons step the gallery. Each
 * selection updates the counter, title and imagePath, and onDestroy recycles the ZoomImageView
 * bitmaps and clears the caches.
 */
package com.torvero.news.ui.news.detail;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.entity.ChooseItemEntity;
import com.android.torvero.app.entity.ImageEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.torvero.news.entity.LabelText;
import com.torvero.news.util.DialogManager;
import com.torvero.news.views.ChooseListener;
import com.torvero.news.views.ModifyGallery;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ViewStateListener;
import com.torvero.news.views.ZoomImageView;
import com.zpf.slowtime.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 获取显示图片集合
 */
public class ShowPicActivity extends BaseActivity implements Animation.AnimationListener,
		AdapterView.OnItemSelectedListener, ChooseListener, ViewStateListener {
	private MyActionBar actionBar;

	/** 手势控件 */
	ModifyGallery gallery;

	LinearLayout leftButton, rightButton;

	/** 图片缓存 */
	private ImageCache imageLoader;

	/**
	 * ZoomImageView instances shared with the adapter; onDestroy recycles each bitmap, while
	 * onItemSelected only empties the list.
	 */
	private ArrayList loaders = new ArrayList();

	private HashMap bitmapCache = new HashMap();

	CachedViewAdapter adapter;

	/**
	 * Relative to the parent, each in animation slides from one full height off screen (-1 above,
	 * 1 below) to place, and each out animation does the reverse; onCreate sets 300 ms in and 500
	 * ms out.
	 */
	TranslateAnimation topInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0F,
			Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, -1F,
			Animation.RELATIVE_TO_PARENT, 0F), topOutAnim = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F,
			Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, -1F);

	TranslateAnimation bottomInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0F,
			Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 1F,
			Animation.RELATIVE_TO_PARENT, 0F), bottomOutAnim = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F,
			Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 1F);

	/**
	 * True from onAnimationStart to onAnimationEnd of the top animations, the only ones with this
	 * listener; a tap does not toggle the bars while it is set.
	 */
	boolean animating = false;

	long touchDownTime;

	float touchDownX, touchDownY;

	/**
	 * Recomputed on every touch down: true only while the gallery is on position 0.
	 */
	boolean swipeToFinish = false;

	/** 图片地址 */
	public String imagePath = "";

	/** 得分享列表 */
	private ArrayList shareItems;

	private Dialog sharePopup;

	private int startPosition = 0, savedPosition = 0;
	/** 所有图片路劲 */
	private ArrayList albums;

	/**
	 * Takes the first extra present in this order: photos, photo, all, then gid. The adapter is
	 * created and bound once before any branch adds items to it.
	 */
	private void loadImages() {
		if (adapter == null) {
			adapter = new CachedViewAdapter(context, new ArrayList(), bitmapCache, loaders);
			gallery.setAdapter(adapter);
		}
		ImageEntity imageEntity = (ImageEntity) getIntent().getSerializableExtra("photo");
		ArrayList datas = (ArrayList) getIntent().getSerializableExtra("photos");
		albums = (ArrayList) getIntent().getSerializableExtra("all");
		startPosition = getIntent().getIntExtra("position", 0);
		if (datas != null) {
			LogUtil.error("获取新闻图片", "==============>");
			adapter.getItems().clear();
			for (int i = 0; i < datas.size(); i++) {
				LabelText photo = (LabelText) datas.get(i);
				if (i == 0) {
					this.imagePath = FileUtils.getStoragePath(context, ApiConstants.imageDir
							+ photo.label.substring(photo.label.lastIndexOf("/") + 1));
				}
				adapter.getItems().add(photo);
			}
			// For a photo list, startPosition is both the adapter mode and the selected index.
			adapter.mode = startPosition;
			adapter.notifyDataSetChanged();
			this.gallery.setSelection(startPosition);
			return;
		} else if (imageEntity != null) {
			LogUtil.error("获取单张图片", "==============>");
			LabelText photo = new LabelText();
			// Labels are stored as apiHost + URL, the same form used by the album branch and
			// ImageListCallback.
			photo.label = ApiConstants.apiHost + imageEntity.getImgurl();
			photo.text = imageEntity.getItitle();
			adapter.getItems().add(photo);
			adapter.notifyDataSetChanged();
			this.imagePath = FileUtils.getStoragePath(context, ApiConstants.imageDir
					+ photo.label.substring(photo.label.lastIndexOf("/") + 1));
		} else {
			if (albums != null) {
				// Here startPosition counts albums: start sums the sizes of the albums before it.
				// Example: albums of 3, 5 and 2 with position 2 select item 8, the first image of
				// the third album.
				int start = 0;
				for (int i = 0; i < albums.size(); i++) {
					ArrayList<ImageEntity> images = (ArrayList<ImageEntity>) albums.get(i);
					for (ImageEntity image : images) {
						LabelText photo = new LabelText();
						photo.label = ApiConstants.apiHost + image.getImgurl();
						photo.text = image.getItitle();
						adapter.getItems().add(photo);
					}
					if (i < startPosition) {
						start += images.size();
					}
				}
				adapter.notifyDataSetChanged();
				this.gallery.setSelection(start);
			} else {
				String id = getIntent().getStringExtra("gid");
				LogUtil.error("获取图集", "==============>" + id);
				// Items arrive later in ImageListCallback, which fills the adapter or closes the
				// viewer on an empty list.
				new LoadingRequester(context).loadGroupList(new ImageListCallback(this), id);
			}
		}
	}

	@Override
	protected final void initView() {
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_showpic);
	}

	@Override
	protected final void onViewClick(View v) {
		if (v.getId() == R.id.left) {
			// Each arrow nudges the gallery by 30 in its direction, then sends the matching DPAD
			// key to step one image; right does nothing on the last image.
			gallery.onScroll(null, null, -30.0F, 0.0F);
			gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else if (v.getId() == R.id.right && gallery.getSelectedItemPosition() != adapter.getCount() - 1) {
			gallery.onScroll(null, null, 30.0F, 0.0F);
			gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
	}

	@Override
	protected final void initData() {
		actionBar = (MyActionBar) findViewById(R.id.top);
		gallery = (ModifyGallery) findViewById(R.id.mygallery);
		leftButton = (LinearLayout) findViewById(R.id.left);
		rightButton = (LinearLayout) findViewById(R.id.right);
	}

	@Override
	protected final void initListeners() {
		// Only the top animations report here; each starts together with its bottom partner, so
		// their start and end drive both bars.
		topInAnim.setAnimationListener(this);
		topOutAnim.setAnimationListener(this);
		gallery.setOnItemSelectedListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		gallery.setOnTouchListener(new GalleryTouchListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		event.getAction();
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageCache(context);
		// actionBar is used straight after super.onCreate, so BaseActivity.onCreate must already
		// have run initData.
		actionBar.setActionListener(this);
		actionBar.setTitle("");
		actionBar.showLeftButton();
		actionBar.setRightVisible(true);
		actionBar.setRightBackground(getResources().getDrawable(R.drawable.share_btn));
		// Integer division: for example, a width of 720 at 240 dpi gives 720 / 20 = 36 on every
		// side.
		int padding = ScreenUtil.getScreenWidth(context) / (ScreenUtil.getScreenDpi(context) / 12);
		actionBar.setContentPadding(padding, padding, padding, padding);
		topInAnim.setDuration(300);
		bottomInAnim.setDuration(300);
		topOutAnim.setDuration(500);
		bottomOutAnim.setDuration(500);
		// Entries 0 to 4 each take a title and icon from resources; the list is built once and
		// reused by every createMenuDialog call.
		if (shareItems == null) {
			shareItems = new ArrayList();
			for (int i = 0; i < 5; i++) {
				ChooseItemEntity entity = new ChooseItemEntity();
				switch (i) {
				case 0:
					entity.title = getResources().getString(R.string.sina_new_title);
					entity.icon = getResources().getDrawable(R.drawable.sina_icon);
					break;
				case 1:
					entity.title = getResources().getString(R.string.qqwb_new_title);
					entity.icon = getResources().getDrawable(R.drawable.qqwb_icon);
					break;
				case 2:
					entity.title = getResources().getString(R.string.wx_friend_new_title);
					entity.icon = getResources().getDrawable(R.drawable.wx_friend);
					break;
				case 3:
					entity.title = getResources().getString(R.string.wx_post_new_title);
					entity.icon = getResources().getDrawable(R.drawable.wx_post);
					break;
				case 4:
					entity.title = getResources().getString(R.string.qq_new_title);
					entity.icon = getResources().getDrawable(R.drawable.qq_icon);
					break;
				default:
					break;
				}
				shareItems.add(entity);
			}
		}
		DialogManager.getInstance(context);
		// The menu is as wide as the screen here; in landscape, onConfigurationChanged uses half
		// the screen height instead.
		sharePopup = DialogManager.createMenuDialog(findViewById(R.id.rbutton), shareItems,
				ScreenUtil.getScreenWidth(context));
		loadImages();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		// Returns true for every key, so all keys are consumed here; only back finishes.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileUtils.cancelled = true;
		for (int i = 0; i < loaders.size(); i++) {
			((ZoomImageView) loaders.get(i)).recycleBitmap();
		}
		loaders.clear();
		imageLoader = null;
		gallery = null;
		adapter = null;
		bitmapCache.clear();
		bitmapCache = null;
		System.gc();
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		LabelText info = (LabelText) adapter.getItems().get(position);
		TextView positionView = (TextView) findViewById(R.id.position);
		// Position is zero-based, so the counter shows position + 1 of the adapter count.
		positionView.setText(position + 1 + "");
		TextView total = (TextView) findViewById(R.id.total);
		total.setText(adapter.getCount() + "");
		LogUtil.error("图片标题", "===========>" + info.text);
		TextView desc = (TextView) findViewById(R.id.title);
		desc.setText(info.text);
		// Follows the selection: the label's last segment under imageDir, with .jpg replaced by
		// slowtimeSuffix.
		imagePath = FileUtils.getStoragePath(context,
				ApiConstants.imageDir + info.label.substring(info.label.lastIndexOf("/") + 1).replace(".jpg", ApiConstants.slowtimeSuffix));
		// On zero-based positions 2, 5, 8 and so on, both shared caches are emptied without
		// recycling, unlike onDestroy.
		if ((position + 1) % 3 == 0) {
			loaders.clear();
			bitmapCache.clear();
		}
		adapter.mode = position;
		adapter.notifyDataSetChanged();
		adapter.getCount();
		System.gc();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 3 with result 1 carries an OAuthV1 under the extra oauth, handed to shareHelper.
		if (requestCode == 3 && resultCode == 1) {
			shareHelper.onOauthSuccess((OAuthV1) data.getExtras().getSerializable("oauth"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		animating = false;
		// Only the end of the top-out slide hides both bars; onAnimationStart has already made
		// them visible for the in slide.
		if (animation == topOutAnim) {
			findViewById(R.id.top_part).setVisibility(View.GONE);
			findViewById(R.id.tip_part).setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		animating = true;
		findViewById(R.id.top_part).setVisibility(View.VISIBLE);
		findViewById(R.id.tip_part).setVisibility(View.VISIBLE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The share menu is rebuilt for the new orientation, half the screen height wide in
		// landscape and the full width otherwise.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			DialogManager.getInstance(context);
			sharePopup = DialogManager.createMenuDialog(findViewById(R.id.rbutton), shareItems,
					ScreenUtil.getScreenHeight(context) / 2);
		} else {
			DialogManager.getInstance(context);
			sharePopup = DialogManager.createMenuDialog(findViewById(R.id.rbutton), shareItems,
					ScreenUtil.getScreenWidth(context));
		}
		if (adapter != null) {
			adapter.firstRender = true;
			adapter.notifyDataSetChanged();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public final void onEnter() {
		finish();
	}

	@Override
	public final void onExit() {
		// A new menu is built on each call and shown only while the activity is not finishing and
		// the menu is not already showing.
		sharePopup = null;
		new DialogManager(context);
		sharePopup = DialogManager.createMenuDialog(findViewById(R.id.rbutton), shareItems,
				ScreenUtil.getScreenWidth(context));
		if (isFinishing() || sharePopup == null || sharePopup.isShowing()) {
			return;
		}
		sharePopup.show();
	}
}
