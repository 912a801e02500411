package com.android.torvero.app.api;

import com.android.torvero.app.entity.VersionEntity;

/**
 * Listener with onFailure plus onVersion, which receives one VersionEntity.
 */
public interface VersionCallback
{
  public void onFailure();

  public void onVersion(VersionEntity versionEntity);
}
