/* Stand-in for the Sina Weibo SDK's single-sign-on handler; the app only declares a field of it. */
package com.sina.weibo.sdk.api.a;

public class a_2 {
}
