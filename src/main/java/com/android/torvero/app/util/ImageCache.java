/*
 * Resolves an image URL to a bitmap by checking an in-memory bitmap cache first, then a file in a
 * caller-given directory. If neither has it, it queues a background task on
 * ApiConstants.networkExecutor, and that task's handler later passes the bitmap to an
 * ImageLoadCallback. The constructor creates the app's storage directories when they are missing.
 * Each of the three display variants first tags the ImageView with the URL, so both the file path
 * and the handler can tell whether the view still wants that image. The variants differ in file
 * naming, pixel format, rounding and cropping. They share the mode and sampleSize fields, which
 * each call overwrites before decoding.
 */
package com.android.torvero.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.torvero.app.b.ApiConstants;

import java.io.File;

public final class ImageCache {
    private Context context;
    /**
     * Size mode chosen per call: -2 maps to a 100 px target, -1 to 200, 0 to 400 and 1 to the
     * screen width. Any other value leaves sampleSize at whatever the previous call set.
     */
    private int mode;
    /**
     * Target edge length in pixels; a cached file is downsampled by the larger of its width and
     * height divided by this value.
     */
    int sampleSize = 200;
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Holds decoded bitmaps keyed by image URL alone; a hit here skips all file and network work.
     */
    BitmapCache cache;
    
    public ImageCache(Context context) {
        this.context = context;
        cache =BitmapCache.getInstance();
        // Stored once at construction and used as the target size when mode is 1.
        this.screenWidth = ScreenUtil.getScreenWidth(this.context);
        this.screenHeight = ScreenUtil.getScreenHeight(this.context);
		String rootDir=FileUtils.getStoragePath(context, ApiConstants.rootDir);
		String iconDir=FileUtils.getStoragePath(context, ApiConstants.iconDir);
		String imageDir=FileUtils.getStoragePath(context, ApiConstants.imageDir);
		String tempDir=FileUtils.getStoragePath(context,ApiConstants.tempDir);
		String downloadDir=FileUtils.getStoragePath(context, ApiConstants.downloadDir);
		//判断工程的文件目录是否存在,如不存在则创建相应的目录
		if(!FileUtils.fileExists(rootDir)){
			File rootDirFile=new File(rootDir);
			rootDirFile.mkdirs();
		}
		if(!FileUtils.fileExists(iconDir)){
			File iconDirFile=new File(iconDir);
			iconDirFile.mkdirs();
		}
		if(!FileUtils.fileExists(imageDir)){
			File imageDirFile=new File(imageDir);
			imageDirFile.mkdirs();
		}
		if(!FileUtils.fileExists(tempDir)){
			File tempDirFile=new File(tempDir);
			tempDirFile.mkdirs();
		}
		if(!FileUtils.fileExists(downloadDir)){
			File downloadDirFile=new File(downloadDir);
			downloadDirFile.mkdirs();
		}
    }
    
    /**
     * Returns the bitmap at once on a memory hit, or on a file hit while the view still carries
     * this URL. Otherwise it returns null and delivers the result later through ImageHandler. This
     * variant names files by the URL's MD5, decodes as ARGB_8888 and always rounds corners.
     */
    public final Bitmap display(ImageView view, String imageUrl, ImageLoadCallback callback, String cacheDir) {
        try {
            if (view != null) {
                // Tagging comes first so later tag checks compare against the most recent request
                // for this view; a recycled view then ignores an older URL's result.
                view.setTag(imageUrl);
            }
            // The mode is fixed at -1 here, so the switch always sets sampleSize to 200.
            this.mode = -1;
            switch (this.mode) {
                case -2:
                    this.sampleSize = 100;
                    break;
                case -1:
                    this.sampleSize = 200;
                    break;
                case 0:
                    this.sampleSize = 400;
                    break;
                case 1:
                    this.sampleSize = this.screenWidth;
                    break;
            }
            // A null URL returns null after the view's tag has already been set to null.
            if (imageUrl == null) {
                return null;
            }
            	// Locking on this instance keeps the cache check, file decode and task dispatch of
            	// one call from interleaving with another call on the same ImageCache.
            	synchronized (this) {
                Bitmap bitmap = this.cache.getBitmap(imageUrl);
                if (bitmap != null) {
                	return bitmap;
                }
                // The name is the URL's MD5 hex plus ApiConstants.slowtimeSuffix; the same name is
                // handed to the download task, so a later call finds what that task wrote.
                String cacheFileName = Md5Util.md5(imageUrl)+ApiConstants.slowtimeSuffix;
                File cacheDirFile = new File(cacheDir);
                if (cacheDirFile.exists()) {
                    boolean downloaded = false;
                    File[] files = cacheDirFile.listFiles();
                    int i = 0;
                    // Linear scan of the directory listing; a file counts as downloaded only if
                    // its name equals cacheFileName exactly.
                    while (i < files.length) {
                        if (cacheFileName.equals(files[i].getName())) {
                            downloaded = true;
                            break;
                        }
                        i++;
                    }
                    if (downloaded) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels, which is what the scale calculation below needs.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(cacheDir + cacheFileName, opts);
                        // Worked example: a 1000×600 file with sampleSize 200 gives scales 5 and
                        // 3, and the larger, 5, becomes inSampleSize. A 150×100 file gives 0 and
                        // 0, so the factor falls back to 1 and it decodes at full size.
                        int widthScale = opts.outWidth / this.sampleSize;
                        int heightScale = opts.outHeight / this.sampleSize;
                        if (widthScale > heightScale) {
                            heightScale = widthScale;
                        }
                        opts.inSampleSize = heightScale > 0 ? heightScale : 1;
                        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            opts.inPurgeable = true;
                            opts.inInputShareable = true;
                        // Must go back to false, or the second decode would again fill only the
                        // bounds and return no bitmap.
                        opts.inJustDecodeBounds = false;
                        // Rounding happens before caching, so later memory hits return the rounded
                        // bitmap.
                        Bitmap roundedBitmap = FileUtils.roundCorners(BitmapFactory.decodeFile(cacheDir + cacheFileName, opts));
                        this.cache.putBitmap(imageUrl, roundedBitmap);
                        // The cached bitmap is returned only while the view still carries this
                        // URL. With a null view or a changed tag, control falls through and the
                        // download task is queued even though the bitmap is already cached.
                        if (view != null && view.getTag().equals(imageUrl)) {
                            return this.cache.getBitmap(imageUrl);
                        }
                    }
                } else {
                    // A missing cache directory is created so the download task can write into it;
                    // no file can match in that case.
                    cacheDirFile.mkdirs();
                }
                // The task gets the URL, directory and file name, plus an ImageHandler that
                // forwards the result only if the view's tag still matches. Meanwhile the caller
                // gets null.
                ApiConstants.networkExecutor.execute(new RoundedBitmapTask(this, imageUrl, cacheDir, cacheFileName, new ImageHandler(this, view, imageUrl, callback)));
                return null;
            	}
            
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like display, but the caller picks the size mode, the file name comes from the URL's last
     * path segment, decoding uses RGB_565, and corner rounding is optional through rounded.
     */
    public final Bitmap displayScaled(ImageView view, String imageUrl, ImageLoadCallback callback, String cacheDir, boolean rounded, int mode) {
    	LogUtil.error("软引用加载图片", "============="+">"+imageUrl);
        try {
            if (view != null) {
                view.setTag(imageUrl);
            }
            // Unlike display, the caller's mode drives sampleSize; an unlisted mode keeps the
            // previous sampleSize.
            this.mode = mode;
            switch (this.mode) {
                case -2:
                    this.sampleSize = 100;
                    break;
                case -1:
                    this.sampleSize = 200;
                    break;
                case 0:
                    this.sampleSize = 400;
                    break;
                case 1:
                    this.sampleSize = this.screenWidth;
                    break;
            }
            if (imageUrl == null) {
            	return null;
            }
            synchronized (this) {
                Bitmap bitmap = this.cache.getBitmap(imageUrl);
                if (bitmap != null) {
                	return bitmap;
                }
                // Takes the text after the last slash and swaps a .jpg, .png or .JPG extension for
                // ApiConstants.slowtimeSuffix; for example a/b/pic.png becomes pic plus that
                // suffix. A URL without a slash keeps its full text, other extensions stay as they
                // are, and two URLs ending in the same segment share one cache file.
                String cacheFileName = imageUrl.substring(imageUrl.lastIndexOf("/")
						+ 1).replace(".jpg",
						ApiConstants.slowtimeSuffix).replace(".png",
						ApiConstants.slowtimeSuffix).replace(".JPG",
								ApiConstants.slowtimeSuffix);
                File cacheDirFile = new File(cacheDir);
                if (cacheDirFile.exists()) {
                    boolean downloaded = false;
                    File[] files = cacheDirFile.listFiles();
                    int i = 0;
                    while (i < files.length) {
                        if (cacheFileName.equals(files[i].getName())) {
                            downloaded = true;
                            break;
                        }
                        i++;
                    }
                    if (downloaded) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(cacheDir + cacheFileName, opts);
                        int widthScale = opts.outWidth / this.sampleSize;
                        int heightScale = opts.outHeight / this.sampleSize;
                        if (widthScale > heightScale) {
                            heightScale = widthScale;
                        }
                        opts.inSampleSize = heightScale > 0 ? heightScale : 1;
                        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4 and drops
                        // alpha, halving each decoded bitmap's memory.
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            opts.inPurgeable = true;
                            opts.inInputShareable = true;
                        opts.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(cacheDir + cacheFileName, opts);
                        // The cache key is the URL alone, so a later call with a different rounded
                        // flag gets whichever version was cached first.
                        if (rounded) {
                            bitmap = FileUtils.roundCorners(bitmap);
                        }
                        this.cache.putBitmap(imageUrl, bitmap);
                        // Same rule as display: a null view or a changed tag still leads on to the
                        // download task.
                        if (view != null && view.getTag().equals(imageUrl)) {
                            return this.cache.getBitmap(imageUrl);
                        }
                    }
                } else {
                    cacheDirFile.mkdirs();
                }
                // BitmapLoadTask also receives the rounded flag, so a downloaded image can be
                // rounded the same way.
                ApiConstants.networkExecutor.execute(new BitmapLoadTask(this, imageUrl, cacheDir, cacheFileName, rounded, new ImageViewHandler(this, view, imageUrl, callback)));
                return null;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * Variant that crops the cached file before decoding. The mode is fixed at -1, so the target
     * is 200 px, and files are named by the URL's MD5 plus _crop.
     */
    public final Bitmap displayCropped(ImageView view, String imageUrl, ImageLoadCallback callback, String cacheDir) {
    	 LogUtil.error("软引用加载图片", "============="+">"+imageUrl);
        try {
            if (view != null) {
                view.setTag(imageUrl);
            }
            this.mode = -1;
            switch (this.mode) {
                case -2:
                    this.sampleSize = 100;
                    break;
                case -1:
                    this.sampleSize = 200;
                    break;
                case 0:
                    this.sampleSize = 400;
                    break;
                case 1:
                    this.sampleSize = this.screenWidth;
                    break;
            }
            if (imageUrl == null) {
                return null;
            }
            synchronized (this) {
                Bitmap bitmap = this.cache.getBitmap(imageUrl);
                if (bitmap != null) {
                	return bitmap;
                }
                // The name is the URL's md5 plus _crop, so each URL has its own file.
                String cacheFileName = Md5Util.md5(imageUrl) + "_crop";
                
                File cacheDirFile = new File(cacheDir);
                if (cacheDirFile.exists()) {
                    boolean downloaded = false;
                    File[] files = cacheDirFile.listFiles();
                    int i = 0;
                    while (i < files.length) {
                        if (cacheFileName.equals(files[i].getName())) {
                            downloaded = true;
                            break;
                        }
                        i++;
                    }
                    //截图或者压缩
                    if (downloaded) {
                    	// On every file hit the file is cropped and written back over itself, with
                    	// both target dimensions equal to sampleSize. sampleSize/1.0f cast to int
                    	// is sampleSize again, so 200 gives 200.
                    	ImageCropper.cropAndSaveImage(cacheDir+cacheFileName, cacheDir+cacheFileName, this.sampleSize, (int)(this.sampleSize/1.0f), 100);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(cacheDir + cacheFileName, opts);
                        // The scale rule from display is applied to whatever size the cropped file
                        // has; for a 200×200 result both scales are 0, so inSampleSize becomes 1.
                        int widthScale = opts.outWidth / this.sampleSize;
                        int heightScale = opts.outHeight / this.sampleSize;
                        if (widthScale > heightScale) {
                            heightScale = widthScale;
                        }
                        opts.inSampleSize = heightScale > 0 ? heightScale : 1;
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            opts.inPurgeable = true;
                            opts.inInputShareable = true;
                        opts.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(cacheDir + cacheFileName, opts);
                        // No rounding here, and the crop is cached under the plain URL, the same
                        // key display and displayScaled use, so whichever variant loads a URL
                        // first decides what the others get from memory.
                        this.cache.putBitmap(imageUrl, bitmap);
                        if (view != null && view.getTag().equals(imageUrl)) {
                            return this.cache.getBitmap(imageUrl);
                        }
                    }
                } else {
                    cacheDirFile.mkdirs();
                }
                // ScaledImageTask receives the _crop file name, and ImageViewTagHandler handles
                // the delayed delivery.
                ApiConstants.networkExecutor.execute(new ScaledImageTask(this, imageUrl, cacheDir, cacheFileName, new ImageViewTagHandler(this, view, imageUrl, callback)));
                return null;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
