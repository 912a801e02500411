package com.android.torvero.app.api;

import java.util.ArrayList;

/**
 * Listener for loadSimpleList; unlike most listeners here, it has no onStart.
 */
public abstract interface SimpleListCallback
{
  public abstract void onList(ArrayList simpleEntities);
}
