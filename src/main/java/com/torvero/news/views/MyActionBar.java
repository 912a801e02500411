/*
 * A title bar that inflates view_top and takes its two button backgrounds from saved config values
 * resolved to drawable ids. Callers switch between the marquee title and the title_bar view, show
 * or hide buttons, and receive taps through a ViewStateListener.
 */
package com.torvero.news.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.torvero.app.util.PrefsUtil;
import com.zpf.slowtime.R;

public class MyActionBar extends RelativeLayout implements View.OnClickListener {
	private View barView;
	private ViewStateListener listener;
	private Context context;

	public MyActionBar(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		barView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_top, null);

		// The config value is a drawable name looked up as a resource id; an empty value is passed
		// on to PrefsUtil.
		int resid = PrefsUtil.getResourceId(context, PrefsUtil.loadConfigValue(context, "title_bar_left", ""), "drawable");
		((Button) barView.findViewById(R.id.lbutton)).setBackgroundResource(resid);

		resid = PrefsUtil.getResourceId(context, PrefsUtil.loadConfigValue(context, "title_bar_right", ""), "drawable");
		((Button) barView.findViewById(R.id.rbutton)).setBackgroundResource(resid);

		addView(barView);
	}

	/**
	 * showTitleBar and setTitle are opposites: each makes one of title_bar and title visible and
	 * hides the other.
	 */
	public final void showTitleBar() {
		barView.findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
		barView.findViewById(R.id.title).setVisibility(View.GONE);
	}

	/**
	 * Arguments arrive as left, right, top, bottom and are reordered into setPadding's left, top,
	 * right, bottom; only the r view is padded.
	 */
	public final void setContentPadding(int left, int right, int top, int bottom) {
		barView.findViewById(R.id.r).setPadding(left, top, right, bottom);
	}

	public final void setLeftBackground(Drawable drawable) {
		((Button) barView.findViewById(R.id.lbutton)).setBackgroundDrawable(drawable);
	}

	/**
	 * Clicks are registered only here, so onClick always runs with the listener last passed in.
	 */
	public final void setActionListener(ViewStateListener listener) {
		this.listener = listener;
		barView.findViewById(R.id.l).setOnClickListener(this);
		barView.findViewById(R.id.lbutton).setOnClickListener(this);
		barView.findViewById(R.id.r).setOnClickListener(this);
		barView.findViewById(R.id.rbutton).setOnClickListener(this);
	}

	public final void setTitle(String title) {
		barView.findViewById(R.id.title).setVisibility(View.VISIBLE);
		Marquee marquee = ((Marquee) barView.findViewById(R.id.title));
		marquee.setText(title);
		barView.findViewById(R.id.title_bar).setVisibility(View.GONE);
	}

	public final void setRightVisible(boolean visible) {
		View rightButton = barView.findViewById(R.id.rbutton);
		if (visible) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	public final void showLeftButton() {
		barView.findViewById(R.id.lbutton).setVisibility(View.VISIBLE);
	}

	public final void setRightBackground(Drawable drawable) {
		((Button) barView.findViewById(R.id.rbutton)).setBackgroundDrawable(drawable);
	}

	@Override
	public void onClick(View v) {
		// Both the l area and its button report onEnter, and both the r area and its button report
		// onExit.
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			listener.onEnter();
			break;
		case R.id.r:
		case R.id.rbutton:
			listener.onExit();
			break;
		}
	}

}
