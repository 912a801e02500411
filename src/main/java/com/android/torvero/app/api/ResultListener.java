/*
 * Receives the outcome of a verification code request: the parsed value on success, or a bare
 * failure signal.
 */
package com.android.torvero.app.api;

public interface ResultListener {
    void onSuccess(String verifyCode);
    void onFailure();
}
