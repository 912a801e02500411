/*
 * Blurs a bitmap with repeated box blurs on its ARGB pixel array and returns a new ARGB_8888
 * bitmap, leaving the input unchanged. Each blurPass writes its result transposed, so running it
 * once over rows and once with width and height swapped brings the image back to its own
 * orientation. Three such pairs approach a Gaussian blur. edgeBlurPass then runs a transposing
 * pair for the fractional part of the radius. The radius and iteration fields are static settings
 * that every call reads.
 */
package com.torvero.news.util;

import android.graphics.Bitmap;

public final class BitmapBlur {
    private static float radiusX = 10.0F;
    private static float radiusY = 10.0F;
    private static int iterations = 3;

    /**
     * bm must be non-null. Memory use is two int arrays of width*height plus the result; for
     * example, 1000x1000 needs 8 MB of arrays.
     */
    public static Bitmap blur(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int pix[] = new int[width * height];
        int pix2[] = new int[width * height];
        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bm.getPixels(pix, 0, width, 0, 0, width, height);
        for (int i = 0; i < iterations; i++) {
            blurPass(pix, pix2, width, height, radiusX);
            // This pass reads pix2 as a height-wide image, that is, the original's columns, and
            // writes back into pix in row order.
            blurPass(pix2, pix, height, width, radiusY);
        }
        // With radius 10.0 the fraction is 0 and the scale is 1, so these two passes only copy
        // pixels, transposing and transposing back.
        edgeBlurPass(pix, pix2, width, height, radiusX);
        edgeBlurPass(pix2, pix, height, width, radiusY);
        dest.setPixels(pix, 0, width, 0, 0, width, height);
        return dest;

    }

    private static void blurPass(int[] pix, int[] pix2, int width, int height,
                                 float radius) {
        int wm = width - 1;
        // The window is t pixels on each side plus the centre. Radius 10 gives 21, and the
        // 256*21=5376-entry table covers the largest sum, 255*21=5355.
        int div = (int) radius * 2 + 1;
        // lookup table for dividing a channel sum by the window size
        int[] dv = new int[(256 * div)];
        for (int i = 0; i < (256 * div); i++) {
            dv[i] = (i / div);
        }

        int a, r, g, b;
        int p;
        int yi = 0;
        int x1, x2;
        int yw = 0;
        int xp1;
        int x;
        int t = ((int) radius);

        for (int y = 0; y < height; y++) {
            // initialise the sums
            a = r = g = b = 0;
            // Indices outside the row are clamped to its first or last pixel, so edge pixels
            // repeat to fill the window.
            for (int i = -t; i <= t; i++) {
                p = pix[yi + (i < 0 ? 0 : (i > wm ? wm : i))];
                a += (p >> 24) & 0xff;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            x = y;
            for (int xi = 0; xi < width; xi++) {
                // Output goes to column y of a height-wide image: x starts at y and grows by
                // height on each step.
                pix2[x] = (dv[a] << 24) | (dv[r] << 16) | (dv[g] << 8) | dv[b];
                // Slides the window one pixel right by adding the pixel entering at xi+t+1 and
                // dropping the one leaving at xi-t, both clamped.
                x1 = xi + t + 1;
                if (x1 > wm)
                    x1 = wm;
                x2 = xi - t;
                if (x2 < 0)
                    x2 = 0;
                xp1 = pix[yw + x1];
                p = pix[yw + x2];
                a += ((xp1 >> 24) & 0xff) - ((p >> 24) & 0xff);
                r += ((xp1 & 0x00ff0000) - (p & 0x00ff0000)) >> 16;
                g += ((xp1 & 0x0000ff00) - (p & 0x0000ff00)) >> 8;
                b += (xp1 & 0x000000ff) - (p & 0x000000ff);
                x += height;
            }
            yi += width;
            yw += width;
        }
    }

    // blends each pixel with its neighbours by the fractional part of the radius
    private static void edgeBlurPass(int[] pix, int[] pix2, int width,
                                     int height, float radius) {
        int i1, i2;
        int index;
        int p;
        float frac = radius - (int) radius;
        // The centre has weight 1 and each neighbour frac, normalised by scale. For example,
        // radius 10.5 gives frac 0.5 and scale 0.5.
        float scale = 1.0F / (1.0F + 2.0F * frac);

        for (int y = 0; y < height; y++) {
            // do the start pixel of the row
            p = pix[y * width];
            index = y;
            pix2[index] = p;
            index += height;
            for (int x = 1; x < (width - 1); x++) {
                i1 = width * y + x;
                i2 = i1 + 1;
                int v1 = pix[i1 - 1];
                int v2 = pix[i1];
                int v3 = pix[i2];
                int a =
                        (int)
                                (((int) ((((v3 >> 24) & 0xff) + ((v1 >> 24) & 0xff)) * frac)
                                        + ((v2 >> 24) & 0xff)) * scale);

                int r =
                        (int)
                                (((int) ((((v3 >> 16) & 0xff) + ((v1 >> 16) & 0xff)) * frac)
                                        + ((v2 >> 16) & 0xff)) * scale);

                int g =
                        (int)
                                (((int) ((((v3 >> 8) & 0xff) + ((v1 >> 8) & 0xff)) * frac)
                                        + ((v2 >> 8) & 0xff)) * scale);

                int b =
                        (int) (((int) (((v3 & 0x000000ff) + (v1 & 0x000000ff)) * frac)
                                + (v2 & 0x000000ff)) * scale);
                pix2[index] = (a << 24) | (r << 16) | (g << 8) | b;
                index += height;
            }
            // and the end of the row
            pix2[index] = pix[y * width + width - 1];
        }
    }
}
