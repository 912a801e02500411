/*
 * Listener for loadNews: onNews receives one NewsEntity, and onFailure carries no details.
 */
package com.android.torvero.app.api;

import com.android.torvero.app.entity.NewsEntity;

public interface NewsCallback
{
  public void onFailure();

  public void onNews(NewsEntity newsEntity);
}
