package com.android.torvero.app.api;

import com.android.torvero.app.entity.ConfigEntity;

/**
 * Has only onLoaded and no onFailure, so there is no failure signal here.
 */
public interface ConfigListener {
     void onLoaded(ConfigEntity configEntity);
}
