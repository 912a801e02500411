/*
 * Runs on the looper of the thread that created the owning HttpRequestThread and forwards the
 * outcome to its request: what 1 calls onSuccess, what 0 calls onFailure, other codes do nothing.
 */
package com.android.torvero.app.api;

import android.os.Handler;
import android.os.Message;

final class HttpHandler extends Handler
{
  final HttpRequestThread thread;

  HttpHandler(HttpRequestThread thread)
  {
    this.thread = thread;
  }

  public final void handleMessage(Message message)
  {
    String result;
    // A null obj, which run sends when execute returns null, becomes an empty string.
    if (message.obj == null)
      result = "";
    else
      result = message.obj.toString();
    switch (message.what)
    {
      case 0:
        this.thread.request.onFailure(result);
        break;
      case 1:
        this.thread.request.onSuccess(result);
        break;
    }
  }
}
