/*
 * Callback for a raw HashMap result, or onFailure with no detail.
 */
package com.android.torvero.app.api;

import java.util.HashMap;

public interface HashMapListener {
    void onFailure();
    void onLoaded(HashMap hashMap);
}
