/*
 * Bottom menu panel. The constructor inflates a layout holding a list, adds it at full size, and
 * loads four animation sets with their listeners. setItems hands an ArrayList to a
 * PopupItemAdapter that reads the list through this view. show makes the panel visible and plays
 * bottom_out; hide plays bottom_in, whose listener calls the callback given to hide and then sets
 * the panel GONE. List clicks go to the ItemSelectListener by position.
 */
package com.torvero.news.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 * 自定義底部item動畫 view
 * 
 */
public final class BottomPopupView extends LinearLayout implements AdapterView.OnItemClickListener {

	private boolean 		showing;
	private PopupItemAdapter 	adapter;
	private ListView 		listView;
	private Context 		context;
	private TextView 		titleView;
	private ItemSelectListener 	listener;
	RelativeLayout 			popLayout;
	private int 			animMode;
	ArrayList 				items;
	OnHideListener 			hideCallback;
	private AnimationSet 	bottomOutAnim, topOutAnim, bottomInAnim, topInAnim;
	
	
	/**
	 * constructor
	 * @param context
	 */
	public BottomPopupView(Context context) {
		super(context);
		this.context = context;
		// Mode 2 is the only mode that show and hide animate. With any other value, show only
		// makes the panel visible, and hide only clears the flag and stores the callback, so the
		// panel stays up.
		this.animMode = 2;
		
		View view = LayoutInflater.from(this.context).inflate(R.layout.view_custom_bottom, null);
		titleView = ((TextView) view.findViewById(R.id.title));
		if (view != null) {
			this.popLayout = ((RelativeLayout) view.findViewById(R.id.pop_ly));
			this.listView = ((ListView) view.findViewById(R.id.pop_list));
			this.listView.setOnItemClickListener(this);
			// Filling the popup, so that pop_ly's layout_gravity puts it at the bottom.
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		
		//----- init anim -----
		bottomOutAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.bottom_out);
		bottomOutAnim.setAnimationListener(new BottomOutListener(this));
		topOutAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.top_out);
		topOutAnim.setAnimationListener(new TopOutListener(this));
		bottomInAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.bottom_in);
		bottomInAnim.setAnimationListener(new BottomInListener(this));
		topInAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.top_in);
		topInAnim.setAnimationListener(new TopInListener(this));
	}
	

	/**
	 * show animation
	 */
	public final void show() {
		showing = true;
		// The panel is made visible before the animation starts; only the end listener of hide's
		// animation sets it GONE again.
		popLayout.setVisibility(View.VISIBLE);
		switch (animMode) {
		case 2:
			popLayout.startAnimation(bottomOutAnim);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * hide animation
	 * @param callback
	 */
	public final void hide(OnHideListener callback) {
		showing = false;
		// Stored for BottomInListener, which calls it when bottom_in ends. The flag is cleared at
		// once, so isShowing is false while the animation is still running.
		hideCallback = callback;
		switch (animMode) {
		case 2:
			popLayout.startAnimation(bottomInAnim);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * set item select listener
	 * @param listener
	 */
	public final void setListener(ItemSelectListener listener) {
		this.listener = listener;
	}
	
	
	/**
	 * add menu item
	 * @param items
	 */
	public final void setItems(ArrayList items) {
		// The adapter reads items through this field on every call, so the list must be assigned
		// before the adapter is created or notified. Later calls only notify.
		this.items = items;
		if (adapter == null) {
			adapter = new PopupItemAdapter(this, context);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * is showing
	 * @return
	 */
	public final boolean isShowing() {
		return showing;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// setListener must have been called before the first click.
		listener.onItemSelected(position);
	}
}
