/* Stand-in for the Renren SDK's sign-in listener: a() signed in, b() cancelled. */
package com.renn.rennsdk;

public interface d_2 {
    void a();

    void b();
}
