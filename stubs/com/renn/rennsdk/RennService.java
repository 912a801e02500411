/* Stand-in for the Renren SDK's API service: answers a signed-in user's requests itself. */
package com.renn.rennsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RennService {
    private final c_2 client;

    RennService(c_2 client) {
        this.client = client;
    }

    /** Shares a link. */
    public void a(com.renn.rennsdk.d.b params, i callback) throws com.renn.rennsdk.b.b {
        if (!client.c()) throw new com.renn.rennsdk.b.b("not signed in");
        // The link parameters are ignored and nothing is posted; the callback always gets one
        // empty object.
        callback.a(new m(new JSONArray().put(new JSONObject())));
    }

    /** Reads the given users. */
    public void a(com.renn.rennsdk.d.a_2 params, i callback) {
        JSONArray users = new JSONArray();
        try {
            for (Long id : params.ids) {
                users.put(new JSONObject().put("id", id).put("name", "renren" + id)
                        .put("avatar", new JSONArray().put(new JSONObject().put("url", ""))));
            }
        } catch (JSONException e) {
            callback.a("json", e.getMessage());
            return;
        }
        callback.a(new m(users));
    }
}
