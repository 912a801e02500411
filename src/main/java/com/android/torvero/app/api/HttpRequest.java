/*
 * Contract driven by HttpRequestThread: execute runs on the worker thread, then one of the two
 * callbacks receives the response text.
 */
package com.android.torvero.app.api;

public interface HttpRequest
{
  public HttpResult execute();

  public void onSuccess(String str);

  public void onFailure(String str);
}
