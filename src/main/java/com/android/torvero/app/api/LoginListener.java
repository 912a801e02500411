/*
 * Receives the outcome of login or registration, with flag true on success and msg holding the
 * server's message or an empty string.
 */
package com.android.torvero.app.api;

public interface LoginListener {
    void onResult(boolean flag, String msg);
}
