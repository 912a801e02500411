package com.android.torvero.app.api;

import com.android.torvero.app.entity.AccountEntity;

/**
 * Listener with onFailure plus onAccount, which receives one AccountEntity.
 */
public interface AccountCallback
{
  public void onFailure();

  public void onAccount(AccountEntity accountEntity);
}
