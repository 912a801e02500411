/*
 * After a successful login, stores the fetched account's photo, email and name in UserPrefs; a
 * failure leaves the stored profile as it was.
 */
package com.android.torvero.app.api;

import com.android.torvero.app.entity.AccountEntity;

final class UserInfoCallback implements AccountCallback {
    final LoginCallback login;
    UserInfoCallback(LoginCallback loginCallback) {
        this.login = loginCallback;
    }
    @Override
    public final void onFailure() {

    }

    @Override
    public final void onAccount(AccountEntity account) {
        // The photo is saved under the icon key, which getIcon reads back.
        UserPrefs.getInstance(login.service.context).setIcon(account.getPhoto());
        UserPrefs.getInstance(login.service.context).setEmail(account.getEmail());
        UserPrefs.getInstance(login.service.context).setName(account.getName());
    }
}
