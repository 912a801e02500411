package com.android.torvero.app.api;

import com.android.torvero.app.entity.CallList;

/**
 * CallListFetcher calls onFailure on failure and onLoaded with the parsed CallList.
 */
public interface CallListListener {
    void onFailure();
    void onLoaded(CallList callList);
}
