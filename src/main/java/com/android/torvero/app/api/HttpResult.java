/*
 * Holder filled by a request's execute; HttpRequestThread reads statusCode and result, and
 * toString prints all three fields.
 */
package com.android.torvero.app.api;

public final class HttpResult
{
  public int requestCode;
  public int statusCode;
  public String result;

  public final String toString()
  {
    return "HttpResult [requestCode=" + this.requestCode + ", statusCode=" + this.statusCode + ", result=" + this.result + "]";
  }
}
