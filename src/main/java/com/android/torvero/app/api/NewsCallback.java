package com.android.torvero.app.api;

import com.android.torvero.app.entity.NewsEntity;

/**
 * Listener for loadNews, which receives a single NewsEntity.
 */
public abstract interface NewsCallback
{
  public abstract void onStart();

  public abstract void onNews(NewsEntity newsEntity);
}
