package com.android.torvero.app.api;

/**
 * execute runs on the worker thread; onSuccess and onFailure run on HttpHandler's thread.
 */
public abstract interface HttpRequest
{
  public abstract HttpResult execute();

  public abstract void onSuccess(String str);

  public abstract void onFailure(String str);
}
