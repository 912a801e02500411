/*
 * Does the crop-and-blur for RegView's panel. It is posted to the scroll view, so it runs after
 * the constructor has stored the screen size. It cuts the part of dialog_bg behind the panel,
 * blurs it into the panel background and switches the bg view to TRANSLATEWHITE. The vertical
 * shift uses the reg_top resource.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ScrollView;

import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.AppUtil;
import com.torvero.news.util.BitmapBlur;
import com.zpf.slowtime.R;

final class RegBlurTask implements Runnable{
	
	final RegView regView;
	private final ScrollView scrollView;
	
	RegBlurTask(RegView regView, ScrollView scrollView) {
		this.regView = regView;
		this.scrollView = scrollView;
	}
	
	@Override
	public void run() {
		// Logs the panel size. Both values are 0 if the view has not been laid out yet, and then
		// the ratios become infinite and the crop size 0.
		LogUtil.error("宽高", "========>" + scrollView.getWidth() + "    " + scrollView.getHeight());
		Bitmap bitmap = BitmapFactory.decodeResource(regView.context.getResources(), R.drawable.dialog_bg);
		int offX = (regView.screenWidth - scrollView.getWidth()) / 2;
		int offY = (regView.screenHeight - scrollView.getHeight()) / 2;
		int offY2 = AppUtil.getStatusBarHeight((Activity) regView.context) * regView.context.getResources().getInteger(R.integer.reg_top);
		double w1 = regView.screenWidth * 0.1;
		double w2 = scrollView.getWidth() * 0.1;
		double rateW = w1 / w2;
		
		double h1 = regView.screenHeight * 0.1;
		double h2 = scrollView.getHeight() * 0.1;
		// e.g. a screen 1920 high and a panel 1280 high give rateH = 192 / 128 = 1.5, so a
		// 960-high image is cropped to 640.
		double rateH = h1 / h2;
		
		//按屏幕与内容区的比例裁剪背景图
		// The offsets are screen pixels, scaled here to the bitmap's like the sizes.
		bitmap = Bitmap.createBitmap(bitmap, offX * bitmap.getWidth() / regView.screenWidth, (offY + offY2) * bitmap.getHeight() / regView.screenHeight, (int)(bitmap.getWidth()/rateW), (int)(bitmap.getHeight()/rateH));
		scrollView.setBackgroundDrawable(new BitmapDrawable(BitmapBlur.blur(bitmap)));
		regView.rootView.findViewById(R.id.bg).setBackgroundColor(regView.context.getResources().getColor(R.color.TRANSLATEWHITE));
	}

}
