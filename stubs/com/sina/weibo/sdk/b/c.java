/* Stand-in for the Sina Weibo SDK's exception (WeiboException). */
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {
    public c(String message) {
        super(message);
    }
}
