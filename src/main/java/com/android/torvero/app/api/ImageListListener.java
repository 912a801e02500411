/*
 * Callback for a loaded ImageList, or onFailure with no detail.
 */
package com.android.torvero.app.api;

import com.android.torvero.app.entity.ImageList;

public interface ImageListListener {
    void onFailure();
    void onLoaded(ImageList imageList);
}
