package com.android.torvero.app.api;

import com.android.torvero.app.entity.VersionEntity;

/**
 * Listener with onStart plus onVersion, which receives one VersionEntity.
 */
public abstract interface VersionCallback
{
  public abstract void onStart();

  public abstract void onVersion(VersionEntity versionEntity);
}
