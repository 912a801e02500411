/*
 * Listener for loadNewsList: it receives an untyped list of entities, or a failure signal with no
 * details.
 */
package com.android.torvero.app.api;

import java.util.ArrayList;

public interface NewsListCallback
{
  public void onFailure();

  public void onNewsList(ArrayList newsEntities);
}
