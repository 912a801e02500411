/*
 * Keeps the logged-in user's data in one private SharedPreferences file named by
 * ApiConstants.userDirName, reached through a single shared instance. Every setter writes one key
 * and commits at once, so the value is saved before the setter returns. Getters return an empty
 * string for unset keys. The logout method clears two local databases and then every key, and
 * isLoggedIn treats a non-empty uid as logged in.
 */
package com.android.torvero.app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.c.ItemDb;
import com.android.torvero.app.c.ItemImageDb;
import com.android.torvero.app.util.ToastUtil;

public final class UserPrefs {
    /**
     * Created on the first getInstance call and kept afterwards; the context passed then is the
     * one used from then on.
     */
    private static UserPrefs instance;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * One editor is reused for every write, and each setter commits immediately.
     */
    private UserPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(ApiConstants.userDirName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
    /**
     * Later calls ignore their context argument and return the existing instance.
     */
    public static UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context);
        }
        return instance;
    }
    /**
     * 获取uid
     *
     * @return
     */
    public final String getUid() {
        // Returns an empty string when no uid has been stored, which isLoggedIn treats as logged
        // out.
        return prefs.getString("uid", "");
    }

    /**
     * 设置uid
     *
     * @param uid
     */
    public final void setUid(String uid) {
        editor.putString("uid", uid);
        // The commit call writes synchronously and blocks the caller until it is done.
        editor.commit();
    }

    /**
     * 获取mobilephone
     *
     * @return
     */
    public final String getMobilePhone() {
        return prefs.getString("mobilephone", "");
    }

    /**
     * 设置mobilephone
     *
     * @param mobilephone
     */
    public final void setMobilePhone(String mobilephone) {
        editor.putString("mobilephone", mobilephone);
        editor.commit();
    }

    /**
     * 获取loginKey
     *
     * @return
     */
    public final String getLoginKey() {
        return prefs.getString("login_key", "");
    }

    /**
     * 设置loginKey
     *
     * @param loginKey
     */
    public final void setLoginKey(String loginKey) {
        // Stores the string as given; LoginCallback passes the password used at login.
        editor.putString("login_key", loginKey);
        editor.commit();
    }

    /**
     * 获取bmUserid
     *
     * @return
     */
    public final String getBmUserid() {
        return prefs.getString("bmUserid", "");
    }

    /**
     * 设置bmUserid
     *
     * @param bmUserid
     */
    public final void setBmUserid(String bmUserid) {
        editor.putString("bmUserid", bmUserid);
        editor.commit();
    }

    public final String getBmChannelId() {
        return prefs.getString("bmChannelId", "");
    }

    public final void setBmChannelId(String bmChannelId) {
        editor.putString("bmChannelId", bmChannelId);
        editor.commit();
    }

    public final String getName() {
        return prefs.getString("name", "");
    }

    public final void setName(String name) {
        editor.putString("name", name);
        editor.commit();
    }

    public final String getEmail() {
        return prefs.getString("email", "");
    }

    /**
     * Writes the code key; this class has no matching getter.
     */
    public final void setCode(String code) {
        editor.putString("code", code);
        editor.commit();
    }

    public final String getIcon() {
        return prefs.getString("icon", "");
    }

    public final void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }

    public final void logout() {
        // The local item and item image databases are cleared before the preferences, so cached
        // items are removed along with the account data.
        ItemDb.getInstance(context).clearItems();
        ItemImageDb.getInstance(context).clearItemImages();
        // The clear call removes every key in the file, including bm ids and code, not only the
        // login fields.
        editor.clear();
        editor.commit();
    }
    public final void setIcon(String uri){
        editor.putString("icon",uri);
        editor.commit();
    }

    /**
     * Logged in means a non-empty uid; when the result is false, the method also shows a toast, so
     * calling it has a visible side effect.
     */
    public final boolean isLoggedIn() {
        boolean logged = !getUid().equals("");
        if(!logged){
            ToastUtil.showToast(context, "还没有登录", Toast.LENGTH_SHORT);
        }
        return logged;
    }
}
