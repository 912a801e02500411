/*
 * Builds request parameter maps, each starting with cid loaded from config and defaulting to "0"
 * when unset. buildBaseParams and buildCidParams produce identical maps.
 */
package com.android.torvero.app.api;

import android.content.Context;

import java.util.HashMap;

import com.android.torvero.app.util.PrefsUtil;

public final class RequestParams {
    public static HashMap buildBaseParams(final Context context) {
        HashMap params = new HashMap();
        params.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        return params;
    }

    public static HashMap buildPageParams(final Context context, final int page, final int pageSize) {
        HashMap params = new HashMap();
        params.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        // page and pageSize become strings because postForm casts every value to String.
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        return params;
    }

    /**
     * Adds the user's uid from UserPrefs and the raw msg; postForm sends a null msg as an empty
     * string.
     */
    public static HashMap buildMessageParams(final Context context, String msg) {
        HashMap params = new HashMap();
        params.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        params.put("uid", UserPrefs.getInstance(context).getUid());
        params.put("msg", msg);
        return params;
    }

    public static HashMap buildCidParams(final Context context) {
        HashMap params = new HashMap();
        params.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        return params;
    }
}
