package com.android.torvero.app.api;

import com.android.torvero.app.entity.CallList;

/**
 * CallListFetcher calls onStart on failure and onLoaded with the parsed CallList.
 */
public interface CallListListener {
    void onStart();
    void onLoaded(CallList callList);
}
