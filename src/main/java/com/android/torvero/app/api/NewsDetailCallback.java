/*
 * Listener for loadNewsDetail: it receives one NewsDetailEntity, or a failure signal with no
 * details.
 */
package com.android.torvero.app.api;

import com.android.torvero.app.entity.NewsDetailEntity;

public interface NewsDetailCallback
{
  public void onFailure();

  public void onNewsDetail(NewsDetailEntity newsDetailEntity);
}
