/*
 * Starts gallery or camera activities for an image and maps a returned content Uri to a file path.
 * Both launchers cast the context to Activity and pass REQUEST_GALLERY or REQUEST_CAMERA as
 * request codes, so the caller's onActivityResult tells the results apart by these values.
 */
package com.android.torvero.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

/**
 * 图片获取帮助类
 * 
 */
public final class ImageChooser {
	public static int TYPE_NONE = 0;
	public static int REQUEST_CAMERA = 1;
	public static int REQUEST_GALLERY = 2;

	/**
	 * 通过Uri转换路径
	 * 
	 * @param context
	 *            上下文
	 * @param uri
	 *            图片的Uri
	 * @return 图片的路径
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		// Returns null if the query yields no cursor, and the empty string on any exception,
		// including a context that is not an Activity.
		try {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = ((Activity) context).managedQuery(uri, filePathColumn, null, null, null);
			if (cursor == null) {
				return null;
			}
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Only the first row is read; its DATA column holds the file path.
			cursor.moveToFirst();
			String imgPath = cursor.getString(columnIndex);
			// Only API 10 and below close the cursor here. Newer versions leave the managed cursor
			// to the Activity.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
				cursor.close();
			}
			return imgPath;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 从相册里选择图片
	 * 
	 * @param context
	 *            上下文
	 */
	public static void pickImage(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			((Activity) context).startActivityForResult(intent, REQUEST_GALLERY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拍照
	 * 
	 * @param context
	 *            上下文
	 */
	public static void takePhoto(Context context, String outputPath) {
		// The camera writes the full image to outputPath; without mounted external storage a toast
		// is shown instead and no activity starts.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri photoUri = Uri.fromFile(new File(outputPath));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			ToastUtil.showToast(context, "检测到您的SD卡不存在", Toast.LENGTH_LONG);
		}
	}
}
