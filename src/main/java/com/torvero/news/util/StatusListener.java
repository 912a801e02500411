/*
 * Callback that reports a status code, either alone or with a message.
 */
package com.torvero.news.util;

public interface StatusListener {
    public void onStatus(int what);

    public void onStatusMessage(int what, String message);
}
