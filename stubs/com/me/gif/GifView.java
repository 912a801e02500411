/* Stand-in for the com.me.gif GifView widget, written for this app's calls: it plays, and loops,
 * the GIF named by android:src in the layout; a() stops it and lets go of the picture. */
package com.me.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class GifView extends View {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private Movie movie;
    /** The first frame, where the GIF can't be played. */
    private Bitmap still;
    private long start;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "src", 0);
        if (id != 0) load(id);
    }

    private void load(int id) {
        try (InputStream in = getResources().openRawResource(id)) {
            movie = Movie.decodeStream(in);
        } catch (Exception | LinkageError e) {
            movie = null;
        }
        if (movie == null || movie.duration() <= 0) {
            movie = null;
            still = BitmapFactory.decodeResource(getResources(), id);
        }
    }

    /** Stops the animation and releases the picture; safe to call again. */
    public void a() {
        movie = null;
        if (still != null) {
            still.recycle();
            still = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sx;
        float sy;
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (start == 0) start = now;
            movie.setTime((int) ((now - start) % movie.duration()));
            sx = getWidth() / (float) Math.max(1, movie.width());
            sy = getHeight() / (float) Math.max(1, movie.height());
            canvas.save();
            canvas.scale(sx, sy);
            movie.draw(canvas, 0, 0);
            canvas.restore();
            postInvalidateOnAnimation();
        } else if (still != null && !still.isRecycled()) {
            sx = getWidth() / (float) Math.max(1, still.getWidth());
            sy = getHeight() / (float) Math.max(1, still.getHeight());
            canvas.save();
            canvas.scale(sx, sy);
            canvas.drawBitmap(still, 0, 0, null);
            canvas.restore();
        }
    }
}
