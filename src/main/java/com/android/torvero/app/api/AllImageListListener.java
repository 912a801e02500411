/*
 * Callback for an AllImageList load: onLoaded gets the result, onFailure gets no detail.
 */
package com.android.torvero.app.api;

import com.android.torvero.app.entity.AllImageList;

public interface AllImageListListener {
    void onFailure();
    void onLoaded(AllImageList imageList);
}
