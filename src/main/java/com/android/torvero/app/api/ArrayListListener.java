/*
 * Callback for an untyped ArrayList result, or onFailure with no detail.
 */
package com.android.torvero.app.api;

import java.util.ArrayList;

public interface ArrayListListener {
    void onFailure();
    void onLoaded(ArrayList listData);
}
