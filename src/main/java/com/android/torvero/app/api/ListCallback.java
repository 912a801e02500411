/*
 * Listener that receives an untyped ArrayList through onList and declares no failure method.
 */
package com.android.torvero.app.api;

import java.util.ArrayList;

public interface ListCallback
{
  public void onList(ArrayList al);
}
