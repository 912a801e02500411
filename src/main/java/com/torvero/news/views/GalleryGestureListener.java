/*
 * Gesture handling for a ModifyGallery. A double tap toggles the selected item's ZoomImageView
 * between its base scale and twice that, zooming about the screen center. A long, fast horizontal
 * fling steps the gallery by sending it a directional key press.
 */
package com.torvero.news.views;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.torvero.app.util.ScreenUtil;

final class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ModifyGallery gallery;

    GalleryGestureListener(ModifyGallery gallery) {
        this.gallery = gallery;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    public final boolean onDoubleTap(MotionEvent e) {
        // The selected view must be a GalleryImageItem, or this cast throws. The image found is
        // also saved in the gallery's currentImage field.
        GalleryImageItem view = (GalleryImageItem) gallery.getSelectedView();
        if (view != null) {
            ZoomImageView zoomImage = view.getZoomImage();
            if (zoomImage != null) {
                gallery.currentImage = zoomImage;
                // Example: with a base scale of 0.5, a scale of 0.8 animates back to 0.5, while a
                // scale of 0.5 or less animates to 1.0.
                if (gallery.currentImage.getScale() > gallery.currentImage.getBaseScale()) {
                    gallery.currentImage.animateZoom(gallery.currentImage.getBaseScale(),
                            ScreenUtil.getScreenWidth(gallery.context) / 2,
                            ScreenUtil.getScreenHeight(gallery.context) / 2);
                } else {
                    gallery.currentImage.animateZoom(gallery.currentImage.getBaseScale() * 2,
                            ScreenUtil.getScreenWidth(gallery.context) / 2,
                            ScreenUtil.getScreenHeight(gallery.context) / 2);
                }
            }
        }
        // Returns true, consuming the double tap even when no image was found.
        return true;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A horizontal fling needs more than 150 px of travel and more than 200 px/s of speed. A
        // leftward swipe sends DPAD_RIGHT to move to the next item.
        if (e1.getX() - e2.getX() > 150.0D && Math.abs(velocityX) > 200D) {
            // Example: a drag from x=400 to x=200 at -800 px/s passes both tests (200 > 150 and
            // 800 > 200) and moves to the next item.
            onScroll(null, null, 1.0F, 0.0F);
            gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        } else if (e2.getX() - e1.getX() > 150.0D && Math.abs(velocityX) > 200D) {
            // A rightward swipe sends DPAD_LEFT, but not on the first item.
            if (gallery.getSelectedItemPosition() != 0) {
                onScroll(null, null, -1.0F, 0.0F);
                gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            }
        } else if (e2.getY() - e1.getY() > 150.0D && Math.abs(velocityY) > 200D) {

        } else if (e1.getY() - e2.getY() > 150.0D && Math.abs(velocityY) > 200D) {

        }
        // Always returns false, so the fling is reported as not consumed whichever branch ran.
        return false;
    }
}
