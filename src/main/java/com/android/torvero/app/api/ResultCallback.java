/*
 * Outcome listener for launcher requests, called without any payload.
 */
package com.android.torvero.app.api;

public interface ResultCallback {
    void onSuccess();

    void onFailure();
}
