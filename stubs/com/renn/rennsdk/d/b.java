/* Stand-in for the Renren SDK's share-link parameters; each setter keeps one value. */
package com.renn.rennsdk.d;

public class b {
    public String comment, url, thumbUrl, subtitle2, description, subtitle, actionName, actionUrl;

    public void a(String v) { comment = v; }

    public void b(String v) { url = v; }

    public void c(String v) { thumbUrl = v; }

    public void d(String v) { subtitle2 = v; }

    public void e(String v) { description = v; }

    public void f(String v) { subtitle = v; }

    public void g(String v) { actionName = v; }

    public void h(String v) { actionUrl = v; }
}
