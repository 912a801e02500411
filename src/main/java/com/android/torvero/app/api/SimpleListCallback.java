package com.android.torvero.app.api;

import java.util.ArrayList;

/**
 * Listener for loadSimpleList; unlike most listeners here, it has no onFailure.
 */
public interface SimpleListCallback
{
  public void onList(ArrayList simpleEntities);
}
