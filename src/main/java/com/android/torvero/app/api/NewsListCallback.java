package com.android.torvero.app.api;

import java.util.ArrayList;

/**
 * Listener for loadNewsList; the raw ArrayList leaves element types unchecked.
 */
public abstract interface NewsListCallback
{
  public abstract void onStart();

  public abstract void onNewsList(ArrayList newsEntities);
}
