/* Stand-in for the Renren SDK's read-users parameters. */
package com.renn.rennsdk.d;

public class a_2 {
    public Long[] ids = new Long[0];

    public void a(Long[] ids) {
        this.ids = ids;
    }
}
