package com.android.torvero.app.util;

import android.util.Base64;

/**
 * Turns file bytes into the text the server takes for a photo: Base64, on one line.
 */
public final class TextDecoder {
    public static String decode(byte[] content) {
        return Base64.encodeToString(content, Base64.NO_WRAP);
    }
}
