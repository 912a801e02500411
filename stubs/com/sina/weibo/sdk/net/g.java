/* Stand-in for the Sina Weibo SDK's request listener (RequestListener). */
package com.sina.weibo.sdk.net;

public interface g {
    void a(String response);

    void a(com.sina.weibo.sdk.b.c e);
}
