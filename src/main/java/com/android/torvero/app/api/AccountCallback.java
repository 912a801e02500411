package com.android.torvero.app.api;

import com.android.torvero.app.entity.AccountEntity;

/**
 * Listener with onStart plus onAccount, which receives one AccountEntity.
 */
public abstract interface AccountCallback
{
  public abstract void onStart();

  public abstract void onAccount(AccountEntity accountEntity);
}
