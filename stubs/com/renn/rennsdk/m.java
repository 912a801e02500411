/* Stand-in for the Renren SDK's response. */
package com.renn.rennsdk;

import org.json.JSONArray;

public class m {
    private final JSONArray data;

    m(JSONArray data) {
        this.data = data;
    }

    public JSONArray a() {
        return data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
