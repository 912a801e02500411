/* Stand-in for the Sina Weibo SDK's sign-in listener (WeiboAuthListener). */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface d {
    /** Cancelled. */
    void a();

    /** Signed in; the bundle holds "code". */
    void a(Bundle values);

    void a(com.sina.weibo.sdk.b.c e);
}
