/*
 * Static helpers for image and file IO: corner rounding, storage path lookup, URL download, stream
 * and byte writing, JPEG compression and text reading. The three write methods first call
 * createFileIfAbsent, which makes the parent directories and the file, and they return false if
 * that fails. Errors are caught and printed, and callers see false, null or an empty string
 * instead of an exception.
 */
package com.android.torvero.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.apache.http.util.EncodingUtils;

import com.android.torvero.app.a.IndexCallback;
import com.android.torvero.app.b.ApiConstants;

/**
 * 文件工具类
 * 
 */
public final class FileUtils {
	private static long lastSize = 0;
	/**
	 * Another thread sets this to true to stop writeStreamWithProgress between chunks; volatile so
	 * the loop sees the change.
	 */
	public static volatile boolean cancelled = false;

	/**
	 * Returns a new ARGB_8888 copy of bitmap with corners of radius 10 pixels made transparent, or
	 * null if creating it fails; a null bitmap also ends in null through the caught exception.
	 */
	public static Bitmap roundCorners(Bitmap bitmap) {
		Bitmap output = null;
		try {
			// 创建一个大小和源文件一样的空位图
			output = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			// 创建画布
			Canvas canvas = new Canvas(output);
			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight());
			final RectF rectF = new RectF(rect);
			paint.setAntiAlias(true);
			// Clears the output to fully transparent so pixels outside the rounded rectangle stay
			// empty.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// 画一个圆角矩形
			canvas.drawRoundRect(rectF, 10, 10, paint);
			// SRC_IN keeps source pixels only where the rounded rectangle was already painted,
			// which cuts the corners out of the copied bitmap.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
			return output;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取外部存储卡可用路径
	 * 
	 * @param path
	 *            子路径
	 * @return 返回存储卡路径加上子路径
	 */
	public static String getStoragePath(Context context, String path) {
		// Only the first leading slash is removed: "/a/b" becomes "a/b".
		if (path.startsWith("/"))
			path = path.substring(path.indexOf("/") + 1);
		String result = null;
		boolean exists = (Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED));

		// With storage mounted, a sibling directory named by the external storage path plus -ext
		// is preferred when it exists and StatFs reports a nonzero total size; otherwise the
		// primary external path is used.
		if (exists) {
			exists = false;
			String ext_sdcard_path = Environment.getExternalStorageDirectory()
					.getPath() + "-ext";
			File file = new File(ext_sdcard_path);
			if (file.exists()) {
				StatFs statfs = new StatFs(ext_sdcard_path);
				long nTotalBlocks = statfs.getBlockCount();
				long nBlocSize = statfs.getBlockSize();
				long nSDTotalSize = nTotalBlocks * nBlocSize;// 总大小
				if (nSDTotalSize != 0) {
					exists = true;
				}
			}
			if (exists) {
				result = Environment.getExternalStorageDirectory().getPath()
						+ "-ext/" + path;
			} else {
				result = Environment.getExternalStorageDirectory().getPath()
						+ "/" + path;
			}
		} else {
			// Without mounted storage the app cache directory is used; with a null context the
			// result stays null.
			if (context != null) {
				File dir = context.getCacheDir();
				result = dir.getPath() + "/" + path;
			}
		}
		return result;
	}

	/**
	 * 是否存在文件
	 * 
	 * @param f
	 *            文件
	 * @return 是否存在
	 */
	public static boolean fileExists(File f) {
		return f.exists();
	}

	/**
	 * 生成文件
	 * 
	 * @param imageFile
	 *            磁盘文件
	 * @param in
	 *            输入流
	 * @return 是否保存成功
	 */
	public static boolean writeStream(File imageFile, InputStream in) {
		if (createFileIfAbsent(imageFile)) {
			try {
				OutputStream o = new FileOutputStream(imageFile);
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1) {
					o.write(buf, 0, len);
				}
				o.flush();
				o.close();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 生成文件
	 * 
	 * @param imageFile
	 *            磁盘文件
	 * @param in
	 *            输入流
	 * @return 是否保存成功
	 */
	public static boolean writeStreamWithProgress(File imageFile,
			InputStream in, IndexCallback callback, int size) {
		if (createFileIfAbsent(imageFile)) {
			try {
				OutputStream o = new FileOutputStream(imageFile);
				byte[] buf = new byte[1024];
				int len;
				int totalLength = 0;
				double total = size;
				// Reset at the start, so a cancel requested before this call has no effect.
				cancelled = false;
				while (true) {
					// On cancel the partly written file stays on disk and false is returned.
					if (cancelled) {
						o.flush();
						o.close();
						in.close();
						return false;
					}
					// 判断是否下载完毕
					if ((len = in.read(buf)) != -1) {
						o.write(buf, 0, len);
						totalLength += len;
						// The 0.1 factors cancel, so this is totalLength / size * 100: 512 of 2048
						// bytes gives 25. A size of 0 gives infinity, which casts to
						// Integer.MAX_VALUE and is capped to 100.
						int percent = (int) (((double) totalLength * 0.1 / (total * 0.1)) * 100);
						if (percent >= 100)
							percent = 100;
						// 返回进度
						callback.onProgress(percent);
					} else {// 完成下载
						o.flush();
						o.close();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 生成文件
	 * 
	 * @param imageFile
	 *            磁盘文件
	 * @param b
	 *            图片数据
	 * @return 是否保存成功
	 */
	public static boolean writeBytes(File imageFile, byte[] b) {
		if (createFileIfAbsent(imageFile)) {
			try {
				OutputStream o = new FileOutputStream(imageFile);
				o.write(b);
				o.flush();
				o.close();
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 文件是否存在
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 是否存在
	 */
	public static boolean fileExists(String filePath) {
		if (filePath == null || filePath.equals("")) {
			return false;
		}
		File f = new File(filePath);
		return fileExists(f);
	}

	/**
	 * 下载文件
	 * 
	 * @param urlStr
	 *            文件Url
	 * @param filePath
	 *            保存路径
	 * @param fileName
	 *            文件名
	 * @return 是否下载成功
	 */
	public static boolean downloadFile(String urlStr, String filePath, String fileName) {
		try {
			URL url = new URL(urlStr);
			// Opening and connecting first makes an unreachable URL fail here; the data is then
			// read through a separate openStream call.
			url.openConnection().connect();
			// 输入流
			InputStream is = new BufferedInputStream(url.openStream());
			// 输出流
			OutputStream os = new FileOutputStream(filePath + fileName);
			byte buf[] = new byte[1024];
			int readLen;
			while ((readLen = is.read(buf)) != -1) {
				os.write(buf, 0, readLen);
				os.flush();
			}
			os.close();
			is.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 压缩bitmap为JPEG数据
	 * 
	 * @param bitmap
	 *            图片Bitmap
	 * @param quality
	 *            压缩质量，100不压缩
	 */
	public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
		byte[] result = null;
		if (bitmap != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			result = baos.toByteArray();
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从存储读取UTF-8文本内容
	 * 
	 * @param assetFileName
	 *            文件名称
	 * @return 返回读取到的文本内容
	 */
	public static String readTextFile(Context context, String assetFileName) {
		// 读取存储文件
		File file = new File(getStoragePath(context, ApiConstants.dataDir+ assetFileName
				+ ".txt"));
		String result = "";
		if (file.exists()) {
			try {
				FileInputStream in = new FileInputStream(file);
				// available() is taken as the whole file length for a single read; a missing file
				// or a read error leaves the result as the empty string.
				int length = in.available();
				byte[] buffer = new byte[length];
				in.read(buffer);
				result = EncodingUtils.getString(buffer, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// ------------------------------------------------------------私有的方法

	/**
	 * 如果文件不存在，则生成文件
	 * 
	 * @param imageFile
	 *            磁盘文件
	 * @return 是否生成文件
	 */
	private static boolean createFileIfAbsent(File imageFile) {
		// Returns true if the file already existed or now exists; mkdirs and createNewFile results
		// are not checked, the final exists() decides. A path without a parent makes getParentFile
		// null and ends in false.
		try {
			if (!imageFile.exists()) {
				// 父结点
				File parent = imageFile.getParentFile();
				if (!parent.exists()) {
					parent.mkdirs();
				}
				imageFile.createNewFile();
				if (!imageFile.exists()) {
					return false;
				} else {
					return true;
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
