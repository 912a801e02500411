/*
 * Runs one HttpRequest on this thread and passes the outcome to an HttpHandler built with the
 * thread object, so callbacks run on the creating thread's looper. setRequest must come before
 * start, because run reads request without a null check. A 2xx status sends what 1 with the body,
 * and any other status sends what 0 with the body.
 */
package com.android.torvero.app.api;

import android.os.Handler;
import android.os.Message;

public final class HttpRequestThread extends Thread
{
  private Handler handler = new HttpHandler(this);
  HttpRequest request;

  public final void setRequest(HttpRequest request)
  {
    this.request = request;
  }

  public final void interrupt()
  {
    super.interrupt();
  }

  public final void run()
  {
    HttpResult result = this.request.execute();
    if (result != null)
    {
      int statusCode = result.statusCode;
      // The range covers 200 to 299, so 204 counts as success and 304 as failure.
      if ((statusCode >= 200) && (statusCode < 300))
      {
        Message message = new Message();
        message.obj = result.result;
        message.what = 1;
        this.handler.sendMessage(message);
      }
      else
      {
        Message message = new Message();
        message.obj = result.result;
        message.what = 0;
        this.handler.sendMessage(message);
      }
    }
    else
    {
      // A null result sends what 0 with no obj, which HttpHandler turns into an empty string.
      Message message = new Message();
      message.what = 0;
      this.handler.sendMessage(message);
    }
    super.run();
  }
}
