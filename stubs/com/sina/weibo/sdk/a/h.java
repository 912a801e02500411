/* Stand-in for the Sina Weibo SDK's request parameters (WeiboParameters). */
package com.sina.weibo.sdk.a;

import java.util.LinkedHashMap;

public class h {
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void a(String key, String value) {
        values.put(key, value);
    }
}
