/*
 * Runs a fullscreen slow-down timer. onCreate wires the controls, copies the background image to
 * storage, creates two SlideShowView instances and asks the loading requester for image and music
 * lists. While a session runs, onTime shows the elapsed seconds beside the stored total. A touch,
 * the back key or a tap on the gif stops the session through stopTimer, which records it once in
 * preferences and in SlowDb, then swaps the timer panel for the control panel; the slow button
 * starts again through onResume. The stopped flag is shared by onTime, onResume and stopTimer so
 * that each session is counted once.
 */
package com.torvero.news.ui.slowtime;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.base.ActivityStack;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.c.SlowDb;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.ImageEntity;
import com.android.torvero.app.entity.SlowEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ShareManager;
import com.me.gif.GifView;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.torvero.news.views.ResultListener;
import com.torvero.news.views.SlideShowView;
import com.torvero.news.views.TimeListener;
import com.zpf.slowtime.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class SlowTimeShowActivity extends BaseActivity implements View.OnClickListener, ResultListener, TimeListener {

	private GifView gifView;

	RelativeLayout showPart;
	/**
	 * Two slide-show views driven in step: every resume, pause, release and orientation change is
	 * applied to both.
	 */
	SlideShowView timer;
	SlideShowView timerOverlay;

	/**
	 * Set by onPick; shareTitle is passed to the share dialog.
	 */
	private String shareTitle = "";
	private String shareUrl = "";

	/**
	 * Filled only by stopTimer, so both read 0 in the share text until a session has been stopped.
	 */
	private int totalSeconds;
	private int lastSeconds;
	/**
	 * True from the moment a session is recorded until onResume runs again. It blocks late ticks
	 * and a second recording of the same session.
	 */
	private boolean stopped = false;
	private SharedPreferences slowPrefs;
	private SharedPreferences.Editor slowPrefsEditor;

	@Override
	protected final void initView() {

	}

	@Override
	public final void onTime(long time) {
		// A tick handled after stopTimer would add this session to the total a second time.
		if (stopped) {
			return;
		}
		// The elapsed time is formatted as a date in GMT+08, so an hour of "8" is zero hours and
		// "9" is one.
		int hour = 0, minute = 0;
		// Hour "9", minute "2" and second "5" give 3600 + 2 * 60 + 5 = 3725 seconds. When the
		// fields read "8" and "0", the checks leave hour and minute at 0.
		if (!PrefsUtil.formatDate("H", new Date(time)).equals("8")) {
			hour = Integer.valueOf(PrefsUtil.formatDate("H", new Date(time))) - 8;
			LogUtil.error("小时", "=========>" + hour);
		}
		if (!PrefsUtil.formatDate("m", new Date(time)).equals("0")) {
			minute = Integer.valueOf(PrefsUtil.formatDate("m", new Date(time)));
		}
		int second = Integer.valueOf(PrefsUtil.formatDate("s", new Date(time)));
		((TextView) findViewById(R.id.time)).setText(slowPrefs.getInt("slow_totaltime", 0) + " , " + (hour * 3600 + minute * 60 + second));
		((TextView) findViewById(R.id.during_Time)).setText("本次共慢" + (hour * 3600 + minute * 60 + second) + "秒 ! ");
		((TextView) findViewById(R.id.total_Time1)).setText("我累计慢时光" + (hour * 3600 + minute * 60 + second + slowPrefs.getInt("slow_totaltime", 0)) + "秒，");
	}

	@Override
	protected final void onViewClick(View view) {

	}

	@Override
	protected final void initData() {

	}

	@Override
	public final void onPick(String content, String thumb) {
		shareTitle = content;
		shareUrl = thumb;
	}

	@Override
	protected final void initListeners() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result pair 3 and 1 carries a token. Its extras must then hold the serialized
		// object under "oauth", which is passed to the inherited shareHelper.
		if (requestCode == 3 && resultCode == 1) {
			shareHelper.onOauthSuccess((OAuthV1) data.getExtras().getSerializable("oauth"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		if (view == gifView) {
			stopTimer(false);
			return;
		}
		switch (view.getId()) {
		case R.id.showlog_Time:
			// The dialog text combines the total and last-session values left by stopTimer with a
			// resource string; shareTitle and a second resource string are passed as further
			// arguments.
			showShareDialog("我累计慢时光" + totalSeconds + "秒，本次慢" + lastSeconds + "秒！\n" + getResources().getString(R.string.share_content1), shareTitle, getResources().getString(R.string.share_content2), ShareManager.TYPE_SHARE);
			setDialogVisible(true);
			return;
		case R.id.exit_btn:
			finish();
			return;
		case R.id.slow_btn:
			// Starts a new session by rerunning the resume steps: it clears stopped, resumes both
			// views and brings back the timer panel.
			onResume();
			return;
		default:
			return;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		// Both views are kept in step: portrait, or landscape for any other orientation.
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			timer.setOrientation(Configuration.ORIENTATION_PORTRAIT);
			timerOverlay.setOrientation(Configuration.ORIENTATION_PORTRAIT);
		} else {
			timer.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
			timerOverlay.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
		}
		super.onConfigurationChanged(config);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_slowtime);
		// Pushed onto the activity stack here and removed again in onDestroy.
		ActivityStack.getInstance().push(this);
		// The running total lives in these preferences under slow_totaltime; the editor is kept
		// for stopTimer's commits.
		slowPrefs = getSharedPreferences(ApiConstants.tempDirName, Context.MODE_PRIVATE);
		slowPrefsEditor = slowPrefs.edit();
		showPart = (RelativeLayout) findViewById(R.id.show_part);
		((TextView) findViewById(R.id.time)).getPaint().setFakeBoldText(true);
		((TextView) findViewById(R.id.showlog_Time)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		gifView = (GifView) findViewById(R.id.gif);
		findViewById(R.id.showlog_Time).setOnClickListener(this);
		findViewById(R.id.slow_btn).setOnClickListener(this);
		findViewById(R.id.exit_btn).setOnClickListener(this);
		gifView.setOnClickListener(this);
		// Copy the bundled background image to storage on first use, under the name ImageCache
		// reads "slow_bg.png" from.
		if (!FileUtils.fileExists(FileUtils.getStoragePath(context, ApiConstants.slowtimeDir + "slow_bg" + ApiConstants.slowtimeSuffix))) {
			FileUtils.writeStream(new File(FileUtils.getStoragePath(context, ApiConstants.slowtimeDir + "slow_bg" + ApiConstants.slowtimeSuffix)), context.getResources().openRawResource(R.drawable.slow_bg));
		}
		// A one-entry list pointing at the local background image is handed, together with its
		// entity, to the image list callback.
		ArrayList<ImageEntity> bgImgs = new ArrayList<ImageEntity>();
		ImageEntity imageEntity = new ImageEntity();
		bgImgs.add(imageEntity);
		imageEntity.setImgurl(FileUtils.getStoragePath(context, ApiConstants.slowtimeDir + "slow_bg.png"));
		timer = new SlideShowView(context);
		timerOverlay = new SlideShowView(context);
		LoadingRequester loadingRequester = new LoadingRequester(context);
		loadingRequester.loadImageList(new ShowImageCallback(this, imageEntity, bgImgs));
		new LoadingRequester(context).loadMusicList(new SlowTimeShowCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().finishActivity(this);
		LogUtil.error("退出", "============>");
		gifView.a();
		gifView.destroyDrawingCache();
		// Records a session that is still running and releases both views instead of pausing them.
		stopTimer(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back stops a running session while the timer panel is visible, and closes the screen
		// only from the control panel. The back key is reported as unhandled either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (findViewById(R.id.time_part).getVisibility() == View.VISIBLE) {
				stopTimer(false);
			} else {
				finish();
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.error("暂停", "============>");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing stopped lets the next session be recorded and lets ticks update the screen
		// again.
		stopped = false;
		LogUtil.error("恢复", "============>");
		timer.resume();
		timerOverlay.resume();
		findViewById(R.id.control_part).setVisibility(View.GONE);
		findViewById(R.id.time_part).setVisibility(View.VISIBLE);
	}

	// Records the current session once, adds it to the stored total and shows the controls.
	private void stopTimer(boolean finish) {
		LogUtil.error("停止", "============>");
		// Recording needs an unstopped session whose view has a start time; otherwise only the
		// music and the panels change.
		if (!stopped && timer.startTime > 0) {
			stopped = true;
			long endTime = System.currentTimeMillis();
			int totalduring = slowPrefs.getInt("slow_totaltime", 0);
			// The cast binds before the division and the result truncates: a start of 1,000,000 ms
			// and an end of 1,065,500 ms give 65 s, and a stored total of 100 becomes 165.
			lastSeconds = (int) (endTime - timer.startTime) / 1000;
			totalSeconds = totalduring + lastSeconds;
			// commit writes the new total synchronously, before the history entry is saved.
			slowPrefsEditor.putInt("slow_totaltime", totalSeconds).commit();
			((TextView) findViewById(R.id.during_Time)).setText("本次共慢" + lastSeconds + "秒 ! ");
			((TextView) findViewById(R.id.total_Time1)).setText("我累计慢时光" + totalSeconds + "秒，");
			SlowEntity slowEntity = new SlowEntity();
			slowEntity.setContent("慢下来");
			// An empty user name is stored as the anonymous label.
			slowEntity.setName(UserPrefs.getInstance(context).getName().equals("") ? "匿名" : UserPrefs.getInstance(context).getName());
			slowEntity.setTime(lastSeconds + "");
			slowEntity.setTotaltime(totalSeconds + "");
			slowEntity.setDate(endTime);
			SlowDb.getInstance(context).saveEntity(slowEntity);
		}
		// A normal stop only pauses the music so that onResume can continue; finishing releases
		// both views.
		if (!finish) {
			timer.pauseMusic();
			timerOverlay.pauseMusic();
		} else {
			timer.release();
			timerOverlay.release();
		}
		findViewById(R.id.control_part).setVisibility(View.VISIBLE);
		findViewById(R.id.time_part).setVisibility(View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity stops the session. Repeated touches record nothing
		// more but still pause the music and show the controls.
		stopTimer(false);
		return super.onTouchEvent(event);
	}
}
