package com.android.torvero.app.api;

import java.util.ArrayList;

/**
 * Listener for loadList; the raw ArrayList leaves element types unchecked.
 */
public abstract interface ListCallback
{
  public abstract void onList(ArrayList al);
}
