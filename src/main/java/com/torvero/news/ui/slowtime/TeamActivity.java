/*
 * Shows the team credits. The name block can be dragged with one finger and the credit text
 * resized with two, and both are saved as the preferences team_x, team_y and team_textSize and
 * restored on the next start. The name and tip blocks pulse by chaining 1.5 s grow and shrink
 * scale animations through onAnimationEnd, started in opposite phases. The block's size is
 * measured after layout and used both for the restored position and for centring the block under
 * the finger.
 */
package com.torvero.news.ui.slowtime;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

public class TeamActivity extends BaseActivity implements Animation.AnimationListener, ViewStateListener {

	private MyActionBar actionBar;
	RelativeLayout nameView;
	private RelativeLayout tipView;
	private AnimationSet growAnim, shrinkAnim, tipGrowAnim, tipShrinkAnim;
	/**
	 * Measured size of the name block, 0 until the runnable posted in onCreate has run.
	 */
	int nameWidth, nameHeight;
	/**
	 * Lower bound in pixels for pinch text sizes: 0 until the first touch down, then 15.
	 */
	private float minScale = 0;

	private void applyTextSize(float scaleSize) {
		// The size is saved before the check, so 0 is stored too; only a positive size changes the
		// text views, in pixels.
		savePreference("team_textSize", scaleSize + "");
		if (scaleSize > 0) {
			((TextView) findViewById(R.id.team)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize);
			((TextView) findViewById(R.id.ui)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize);
			((TextView) findViewById(R.id.originality)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize);
			((TextView) findViewById(R.id.it)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize);
			((TextView) findViewById(R.id.view)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize);
			((TextView) findViewById(R.id.it)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize);
		}
	}

	@Override
	protected final void initView() {
		setContentView(R.layout.activity_team);
	}

	@Override
	protected final void onViewClick(View view) {

	}

	@Override
	protected final void initData() {
		actionBar = (MyActionBar) findViewById(R.id.top);
	}

	@Override
	protected final void initListeners() {

	}

	@Override
	public final void onEnter() {
		finish();
	}

	@Override
	public final void onExit() {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Each end starts the opposite animation on the same view, so both blocks keep pulsing
		// while the screen is shown.
		if (animation == growAnim) {
			nameView.startAnimation(shrinkAnim);
		} else if (animation == shrinkAnim) {
			nameView.startAnimation(growAnim);
		} else if (animation == tipGrowAnim) {
			tipView.startAnimation(tipShrinkAnim);
		} else if (animation == tipShrinkAnim) {
			tipView.startAnimation(tipGrowAnim);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setActionListener(this);
		actionBar.setTitle(getResources().getString(R.string.team_title));
		actionBar.showTitleBar();
		actionBar.setRightVisible(false);
		((TextView) findViewById(R.id.tip3)).getPaint().setFakeBoldText(true);
		nameView = (RelativeLayout) findViewById(R.id.name_part);
		tipView = (RelativeLayout) findViewById(R.id.tip_part);
		// Width and height are read after the first layout pass, when the view has its size.
		nameView.post(new Runnable() {
			@Override
			public void run() {
				nameWidth = nameView.getWidth();
				nameHeight = nameView.getHeight();
			}
		});
		// Restore the saved position of the name block, centred by default.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The 200 ms delay lets the size read run first, because the default position and
				// the right and bottom edges all use nameWidth and nameHeight. Screen width 1080
				// and block width 400 give a default x of 540 - 200 = 340. Saved values are float
				// strings, hence parseDouble.
				nameView.layout((int) Double.parseDouble(getPreference("team_x").equals("") ? ScreenUtil.getScreenWidth(TeamActivity.this) / 2 - nameWidth / 2 + "" : getPreference("team_x")),
						(int) Double.parseDouble(getPreference("team_y").equals("") ? ScreenUtil.getScreenHeight(TeamActivity.this) / 2 - nameHeight / 2 + "" : getPreference("team_y")),
						(int) (Double.parseDouble(getPreference("team_x").equals("") ? ScreenUtil.getScreenWidth(TeamActivity.this) / 2 - nameWidth / 2 + "" : getPreference("team_x")) + nameWidth),
						(int) (Double.parseDouble(getPreference("team_y").equals("") ? ScreenUtil.getScreenHeight(TeamActivity.this) / 2 - nameHeight / 2 + "" : getPreference("team_y")) + nameHeight));
			}
		}, 200);
		String textSize = getPreference("team_textSize");
		// A missing size becomes 0, which applyTextSize stores but does not apply, so the text
		// keeps its layout sizes.
		textSize = "".equals(textSize) ? "0" : textSize;
		applyTextSize(Float.valueOf(textSize));
		// Grow scales from 1 to 1.3 and shrink scales back, each over 1500 ms, around the view's
		// top-left corner.
		ScaleAnimation growScaleAnim = new ScaleAnimation(1, 1.3f, 1, 1.3f);
		growScaleAnim.setDuration(1500);
		growAnim = new AnimationSet(true);
		growAnim.addAnimation(growScaleAnim);
		growAnim.setAnimationListener(this);
		ScaleAnimation shrinkScaleAnim = new ScaleAnimation(1.3f, 1, 1.3f, 1);
		shrinkScaleAnim.setDuration(1500);
		shrinkAnim = new AnimationSet(true);
		shrinkAnim.addAnimation(shrinkScaleAnim);
		shrinkAnim.setAnimationListener(this);
		ScaleAnimation tipGrowScaleAnim = new ScaleAnimation(1, 1.3f, 1, 1.3f);
		tipGrowScaleAnim.setDuration(1500);
		tipGrowAnim = new AnimationSet(true);
		tipGrowAnim.addAnimation(tipGrowScaleAnim);
		tipGrowAnim.setAnimationListener(this);
		ScaleAnimation tipShrinkScaleAnim = new ScaleAnimation(1.3f, 1, 1.3f, 1);
		tipShrinkScaleAnim.setDuration(1500);
		tipShrinkAnim = new AnimationSet(true);
		tipShrinkAnim.addAnimation(tipShrinkScaleAnim);
		tipShrinkAnim.setAnimationListener(this);
		// The name block starts by growing while the tip block starts by shrinking, so the two
		// pulse in opposite phase.
		nameView.startAnimation(growAnim);
		tipView.startAnimation(tipShrinkAnim);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The floor is set on the first touch down and stays at 15 from then on.
			if (minScale == 0) minScale = 15;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				// One finger drags the name block and stores its position.
				findViewById(R.id.name_part).layout((int) (event.getX() - nameWidth / 2), (int) (event.getY() - nameHeight / 2), (int) (event.getX() - nameWidth / 2 + nameWidth),
						(int) (event.getY() - nameHeight / 2 + nameHeight));
				// The stored values are the block's top-left corner, not the touch point, which
				// matches how onCreate restores them.
				savePreference("team_x", (event.getX() - nameWidth / 2) + "");
				savePreference("team_y", (event.getY() - nameHeight / 2) + "");
			} else if (event.getPointerCount() == 2) {
				// Two fingers scale the text by the larger distance between them.
				float scaleSize;
				// Fingers 300 px apart across and 120 px apart down give 300 / 5 = 60 px; a 600 px
				// spread gives 120, capped at 100; a 50 px spread gives 10, raised to 15.
				float longestEdge = Math.abs(event.getX() - event.getX(1)) > Math.abs(event.getY() - event.getY(1)) ? Math.abs(event.getX() - event.getX(1)) : Math.abs(event.getY()
						- event.getY(1));
				scaleSize = Math.abs(longestEdge) / 5;
				scaleSize = scaleSize > 100 ? 100 : scaleSize < minScale ? minScale : scaleSize;
				applyTextSize(scaleSize);
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		// Each event is passed on to the base handler, and its result is returned.
		return super.onTouchEvent(event);
	}
}
