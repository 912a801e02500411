package com.android.torvero.app.api;

import com.android.torvero.app.entity.NewsDetailEntity;

/**
 * Listener for loadNewsDetail, which receives a single NewsDetailEntity.
 */
public abstract interface NewsDetailCallback
{
  public abstract void onStart();

  public abstract void onNewsDetail(NewsDetailEntity newsDetailEntity);
}
