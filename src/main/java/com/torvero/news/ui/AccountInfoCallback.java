/*
 * Receives the account fetched by AccountDialog.loadAccountInfo. A non-null entity has its name
 * and phone written into the dialog's nick and mphone fields. Its name, email, photo and phone are
 * then copied into UserPrefs. A null entity or a failed request only shows the request_error
 * toast.
 */
package com.torvero.news.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.AccountCallback;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.AccountEntity;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class AccountInfoCallback implements AccountCallback {
	final AccountDialog owner;

	AccountInfoCallback(AccountDialog accountDialog) {
		owner = accountDialog;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showToast(owner.context, R.string.request_error, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onAccount(AccountEntity accountEntity) {
		// The fields are filled before any empty checks, so an empty or null name or phone still
		// replaces what the field showed.
		if (accountEntity != null) {
			((EditText) owner.rootView.findViewById(R.id.nick))
					.setText(accountEntity.getName());
			((EditText) owner.rootView.findViewById(R.id.mphone))
					.setText(accountEntity.getPhone());

			// Empty strings leave the stored values untouched. A null field passes this test and
			// is stored, but for the photo, which keeps the stored icon.
			if (!"".equals(accountEntity.getName())) {
				UserPrefs.getInstance(owner.context).setName(
						accountEntity.getName());
			}

			// Email is stored in UserPrefs but has no field in this dialog.
			if (!"".equals(accountEntity.getEmail())) {
				UserPrefs.getInstance(owner.context).setEmail(
						accountEntity.getEmail());
			}

			if (accountEntity.getPhoto() != null && !"".equals(accountEntity.getPhoto())) {
				// The photo is stored with ApiConstants.apiHost prefixed.
				UserPrefs.getInstance(owner.context).setIcon(
						ApiConstants.apiHost + accountEntity.getPhoto());
			}

			if (!"".equals(accountEntity.getPhone())) {
				UserPrefs.getInstance(owner.context).setMobilePhone(
						accountEntity.getPhone());
			}

		} else {
			// A null entity is treated like onFailure, with the same toast.
			ToastUtil.showToast(owner.context, R.string.request_error, Toast.LENGTH_SHORT);
		}
	}
}
