/*
 * Shows one shared full-screen dialog whose content is one of five cached views picked by a type
 * number, and animates it in and out. Each show method builds or reuses the content through
 * createDialog, then showDialog shows it unless the Activity is finishing. Four companion listener
 * classes read this object's package fields. Showing plays a drop-and-bounce with a fade-in. Back
 * or touch plays a slide-down with a fade-out, and the end of the slide dismisses the dialog.
 * Dismissal then fires the stored callbacks. The static context must be an Activity, and
 * createMenuDialog uses it without an instance.
 */
package com.torvero.news.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.android.torvero.app.entity.ChooseItemEntity;
import com.android.torvero.app.entity.VersionEntity;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.ui.AccountDialog;
import com.torvero.news.ui.ForgetDialog;
import com.torvero.news.ui.LoginView;
import com.torvero.news.ui.RegView;
import com.torvero.news.ui.UpdateDialog;
import com.torvero.news.views.ShareMenuDialog;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public final class DialogManager implements Animation.AnimationListener {
	/**
	 * Shared by every instance and by the listener classes. Each constructor call overwrites it,
	 * and getInstance compares against it to decide whether to rebuild.
	 */
	public static Context context;
	private static DialogManager instance;
	Dialog dialog;
	private View regView;
	private View loginView;
	private View accountView;
	private AccountDialog accountPanel;
	private View updateView;
	private UpdateDialog updatePanel;
	private View forgetView;
	/**
	 * Set by showVersionDialog and run once by the dismiss listener, which then clears it;
	 * dismissCallback stays and is called on every dismissal until it is replaced.
	 */
	OnCompleteCallback completeCallback;
	OnDismissCallback dismissCallback;
	private VersionEntity version;
	/**
	 * The view currently set on the dialog; the listeners animate both its content_part child and
	 * the view itself.
	 */
	View contentView;
	/**
	 * True between the start and end callbacks of any animation that uses this object as its
	 * listener; while it is set, touch, back and show start nothing new.
	 */
	boolean animating = false;

	public DialogManager(Context newContext) {
		context = newContext;
	}

	/**
	 * Maps types 1 to 5 onto cached content views, creating each on first use; any other number
	 * keeps the previous contentView. One Dialog is created once and reused, so showing another
	 * type swaps the content of the same window.
	 */
	private Dialog createDialog(int type) {
		switch (type) {
		case 1:
			if (regView == null) {
				regView = new RegView(context).getRootView();
			}
			contentView = regView;
			break;
		case 2:
			if (loginView == null) {
				loginView = new LoginView(context).getRootView();
			}
			contentView = loginView;
			break;
		case 3:
			if (accountView == null) {
				accountPanel = new AccountDialog(context);
				accountView = accountPanel.getRootView();
			}
			// The account panel reloads its info on every show, not only when it is first built.
			accountPanel.loadAccountInfo();
			contentView = accountView;
			break;
		case 4:
			if (updateView == null) {
				updatePanel = new UpdateDialog(context);
				updateView = updatePanel.getRootView();
			}
			// Relies on showVersionDialog having stored the version and callback before this call.
			updatePanel.showVersion(version, completeCallback);
			contentView = updateView;
			break;
		case 5:
			if (forgetView == null) {
				forgetView = new ForgetDialog(context).getRootView();
			}
			contentView = forgetView;
			break;
		}
		if (dialog == null) {
			dialog = new Dialog(context, R.style.MyDialog3);
		}
		dialog.setContentView(contentView);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// Window attributes are set to the full screen size so the content view covers the screen.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = ScreenUtil.getScreenWidth(context);
		lp.height = ScreenUtil.getScreenHeight(context);
		// Listeners are reattached on every call, each holding this manager.
		contentView.setOnTouchListener(new DialogManagerTouchListener(this));
		dialog.setOnShowListener(new DialogManagerShowListener(this));
		dialog.setOnKeyListener(new DialogManagerKeyListener(this));
		dialog.setOnDismissListener(new DialogManagerDismissListener(this));
		return dialog;
	}

	/**
	 * Builds a separate, uncached menu dialog positioned from view. items must not be empty, since
	 * its size divides the width.
	 */
	public static Dialog createMenuDialog(View view,
			ArrayList<ChooseItemEntity> items, int typeWidth) {
		Dialog dialog = new Dialog(context, R.style.MyDialog1);
		ShareMenuDialog menuPanel = new ShareMenuDialog(context, dialog);
		menuPanel.setShareItems(items);
		dialog.setContentView(menuPanel.getRootView());
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int count = items.size();
		int len = 0;
		for (ChooseItemEntity item : items) {
			// Sums title lengths in bytes of the default charset, so a title of multi-byte
			// characters counts for more than its character count.
			len += item.title.getBytes().length;
		}
		// Integer arithmetic, left to right. With typeWidth 720, a screen 720 wide and a resource
		// value of 4, the divisor is 180 and the unit 4, so titles of 6 and 12 bytes give 4 * 18 /
		// 2 = 36. The height takes its unit from the height resource and multiplies it by the item
		// count.
		lp.width = typeWidth / (ScreenUtil.getScreenWidth(context)
				/ context.getResources().getInteger(R.integer.type_menu_width))
				* len / count;
		lp.height = typeWidth
				/ (ScreenUtil.getScreenWidth(context) / context.getResources()
						.getInteger(R.integer.type_menu_height)) * count;
		// A view with no width yet gives no usable position, so the menu sits at typeWidth minus
		// its width and one eighth of typeWidth down; otherwise it is centred just below the view.
		if (view.getWidth() == 0) {
			lp.x = typeWidth - lp.width;
			lp.y = typeWidth / 8;
		} else {
			lp.x = location[0] + (view.getWidth() - lp.width) / 2;
			lp.y = location[1] + view.getHeight();
		}
		dialogWindow.setAttributes(lp);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	private AnimationSet slideAnimation;

	/**
	 * Built once, and the listener from the first call is kept while later arguments are ignored.
	 * It moves its target down by one parent height over 800 ms.
	 */
	AnimationSet getSlideAnimation(Animation.AnimationListener listener) {
		if (slideAnimation == null) {
			slideAnimation = new AnimationSet(true);
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
					0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 1.0f);
			animation.setDuration(800);
			slideAnimation.addAnimation(animation);
			slideAnimation.setAnimationListener(listener);
		}
		return slideAnimation;
	}

	/**
	 * Reuses the manager only while the static context is the same object as newContext. Any other
	 * context builds a new manager, which starts without the old cached views and dialog.
	 */
	public static DialogManager getInstance(Context newContext) {
		if (instance == null || context != newContext) {
			instance = new DialogManager(newContext);
		}
		return instance;
	}

	AnimationSet bounceAnimation;

	/**
	 * Five translations chained by start offsets. The drop runs from one parent height above to
	 * 0.1 below in 800 ms. It then swings 0.1 to -0.1, -0.1 to 0.05, 0.05 to -0.05, and -0.05 to
	 * rest, ending at 1550 ms.
	 */
	AnimationSet getBounceAnimation() {
		if (bounceAnimation == null) {
			bounceAnimation = new AnimationSet(true);
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
					0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
					Animation.RELATIVE_TO_PARENT, 0.1f);
			animation.setDuration(800);
			bounceAnimation.addAnimation(animation);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
					0.1f, Animation.RELATIVE_TO_PARENT, -0.1f);
			animation.setStartOffset(800);
			animation.setDuration(250);
			bounceAnimation.addAnimation(animation);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
					-0.1f, Animation.RELATIVE_TO_PARENT, 0.05f);
			animation.setStartOffset(1050);
			animation.setDuration(200);
			bounceAnimation.addAnimation(animation);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
					0.05f, Animation.RELATIVE_TO_PARENT, -0.05f);
			animation.setStartOffset(1250);
			animation.setDuration(150);
			bounceAnimation.addAnimation(animation);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
					-0.05f, Animation.RELATIVE_TO_PARENT, 0.0f);
			animation.setStartOffset(1400);
			animation.setDuration(150);
			bounceAnimation.addAnimation(animation);
			bounceAnimation.setAnimationListener(this);
		}
		return bounceAnimation;
	}

	/**
	 * Casting a non-Activity context throws ClassCastException. Showing is skipped while the
	 * Activity is finishing or the dialog is already up.
	 */
	private void showDialog() {
		if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}
	}

	private AnimationSet fadeOutAnimation;

	/**
	 * Fades the whole content view out over 1000 ms, longer than the 800 ms slide whose end
	 * dismisses the dialog.
	 */
	final AnimationSet getFadeOutAnimation() {
		if (fadeOutAnimation == null) {
			fadeOutAnimation = new AnimationSet(true);
			Animation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(1000);
			fadeOutAnimation.addAnimation(animation);
			fadeOutAnimation.setAnimationListener(this);
		}
		return fadeOutAnimation;
	}

	AnimationSet fadeInAnimation;

	/**
	 * Fades in from 0.2 opacity rather than from zero, over 800 ms.
	 */
	AnimationSet getFadeInAnimation() {
		if (fadeInAnimation == null) {
			fadeInAnimation = new AnimationSet(true);
			Animation animation = new AlphaAnimation(0.2f, 1.0f);
			animation.setDuration(800);
			fadeInAnimation.addAnimation(animation);
			fadeInAnimation.setAnimationListener(this);
		}
		return fadeInAnimation;
	}

	public final void showRegDialog() {
		dialog = createDialog(1);
		showDialog();
	}

	/**
	 * Callback and version are stored before createDialog, which hands both to the update panel.
	 */
	public final void showVersionDialog(VersionEntity loadVersion,
			OnCompleteCallback callback) {
		completeCallback = callback;
		this.version = loadVersion;
		dialog = createDialog(4);
		showDialog();
	}

	public final void setDismissCallback(OnDismissCallback callback) {
		dismissCallback = callback;
	}

	public final void showLoginDialog() {
		dialog = createDialog(2);
		showDialog();
	}

	public final void showAccountDialog() {
		dialog = createDialog(3);
		showDialog();
	}

	public final void showForgetDialog() {
		dialog = createDialog(5);
		showDialog();
	}

	/**
	 * Same closing sequence as the back and touch listeners but without their SDK check; ignored
	 * while any animation runs.
	 */
	public final void startContentAnimation() {
		if (!animating) {
			contentView.findViewById(R.id.content_part).startAnimation(
					getSlideAnimation(this));
			contentView.startAnimation(getFadeOutAnimation());
		}
	}

	/**
	 * Every animation end clears the flag, but only the end of the slide dismisses the dialog, and
	 * only if the Activity is alive and the dialog is still showing.
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		animating = false;
		if (slideAnimation == animation) {
			if (!((Activity) context).isFinishing() && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		animating = true;
	}
}
