/*
 * Static, mutable fields shared by the news screens. tempDir and executor hold what ApiConstants
 * had when this class was first loaded, so a later reassignment of those ApiConstants fields does
 * not show here.
 */
package com.torvero.news.constant;

import com.android.torvero.app.b.ApiConstants;
import com.zpf.slowtime.R;

import java.util.concurrent.ExecutorService;

/**
 * Values of the news screens: the preferences file and key of the push tag, the ad SDK's token,
 * the poll's result bars and the pool that downloads pictures.
 */
public final class AppConstants {
	/** The preferences file that PushNavigator reads the push tag from. */
	public static String tempDir = ApiConstants.tempDirName;
	/**
	 * The key under which the push tag is stored in the tempDir preferences file.
	 */
	public static String pushTagKey = "push_tag";
	/** 点乐 (ad SDK) token */
	public static String appToken = "";
	/** Drawables of the poll's result bars, used in turn. */
	public static Integer[] barDrawables = {R.drawable.bar1, R.drawable.bar2, R.drawable.bar3};
	public static ExecutorService executor = ApiConstants.networkExecutor;
}
