/*
 * Entry point for account operations: each public method wraps a request object around this
 * service and the caller's callback, then hands it to NetworkUtil.submitTask, so results arrive
 * later through the callback rather than as return values. The request objects read this service's
 * context to build their forms. The login, registration and verification code requests also
 * dismiss the shared progressDialog once a response arrives. Login and registration first check
 * their input through PrefsUtil and return early when a check fails. After a successful login,
 * LoginCallback calls fetchUserInfo.
 */
package com.android.torvero.app.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ToastUtil;

public final class AuthService {
    /**
     * Shared with the login, registration and verification code requests, which dismiss it when
     * their response arrives; nothing in this class shows it.
     */
    ProgressDialog progressDialog;
    /**
     * 默认构造函数
     * @param context
     */
    public AuthService(Context context) {
        this.context = context;
        // Loads the API host before any request is built, because every request joins
        // ApiConstants.apiHost into its URL.
        ApiConstants.loadApiHost(context);
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("加载中...");
    }

    /**
     * 服务所在Activity
     */
    Context context;
    /**
     * 获取用户信息
     *
     * @param callback 回调
     */
    public final void fetchUserInfo(AccountCallback callback) {
        // The request sends the uid currently stored in UserPrefs, so it only names a user after a
        // login has saved one.
        NetworkUtil.submitTask(new UserInfoRequest(this, callback));
    }

    /**
     * @param callback 回调
     */
    public final void fetchVersion(VersionCallback callback) {
        // Goes through TypeListRequest, which posts type 2 to the version action and reports
        // through VersionCallback.
        NetworkUtil.submitTask(new TypeListRequest(this, callback));
    }

    /**
     * 获取验证码
     *
     * @param mobilephone 手机号
     */
    public final void sendIdentifyCode(ResultListener listener, String mobilephone) {
        // The listener receives the parsed verification response on success, or onFailure
        // otherwise.
        NetworkUtil.submitTask(new IdentifyCodeRequest(this, mobilephone, listener));
    }

    /**
     * 登陆
     *
     * @param mobilephone 手机号
     * @param password    密码
     * @param userId      用户id
     * @param channelId   渠道id
     */
    public final void login(String mobilephone, String password, String userId, String channelId, LoginListener listener) {
        // An invalid phone or password ends the call before any request is made, and the listener
        // is not called on this path.
        if (!PrefsUtil.isValidPhone(context, mobilephone)) {
            return;
        }
        if (!PrefsUtil.isValidPassword(context, password)) {
            return;
        }
        // The phone is saved before the request is sent, so it stays stored even if the login
        // later fails.
        UserPrefs.getInstance(context).setMobilePhone(mobilephone);
        // LoginCallback keeps the phone and password so it can store them only after the server
        // reports success.
        LoginCallback loginCallback = new LoginCallback(this, listener, mobilephone, password);
        NetworkUtil.submitTask(new LoginRequest(this, mobilephone, password, userId, channelId, loginCallback));
    }

    /**
     * 注册
     *
     * @param mobilephone 手机号
     * @param password    密码
     * @param code        验证码
     */
    public final void register(String mobilephone, String password, String code, String confirm, LoginListener listener) {
        // Each failed check returns without calling the listener.
        if (!PrefsUtil.isValidPhone(context, mobilephone)) {
            return;
        }
        if (!PrefsUtil.isValidPassword(context, password)) {
            return;
        }
        if (!PrefsUtil.isValidPassword(context, confirm)) {
            return;
        }
        // 两次密码都需非空、长度在6到16之间且一致
        boolean matches = false;
        // The lengths are read before the emptiness checks below, so password and confirm must
        // already be non-null here.
        int length = password.length();
        int confirmLength = confirm.length();
        if (password != null && !"".equals(password) && confirm != null && !"".equals(confirm)) {
            // Both lengths must be within 6 to 16 inclusive; for example, a 5- or 17-character
            // password shows the length toast and leaves matches false.
            if (length >= 6 && length <= 16 && confirmLength >= 6 && confirmLength <= 16) {
                if (!password.equals(confirm)) {
                    ToastUtil.showToast(context, "两次密码不一致", Toast.LENGTH_SHORT);
                } else {
                    matches = true;
                }
            } else {
                ToastUtil.showToast(context, "密码应为长度大于6小于16长度的字符", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showToast(context, "密码不能为空", Toast.LENGTH_SHORT);
        }
        // Every failed check above has shown exactly one toast, and the call ends here without
        // calling the listener.
        if (!matches){
            return;
        }
        // Stores the phone number as the user's name before the registration is sent.
        UserPrefs.getInstance(context).setName(mobilephone);
        // The request gets a new AuthService for the same context, whose constructor loads the API
        // host again and creates its own progressDialog.
        AuthService service = new AuthService(context);
        RegisterCallback callback = new RegisterCallback(this,listener);
        // ResetPasswordRequest posts phone, code and password to the registration action;
        // RegisterCallback then stores the returned uid on success.
        NetworkUtil.submitTask(new ResetPasswordRequest(service, mobilephone, password,  code, callback));
    }
}
