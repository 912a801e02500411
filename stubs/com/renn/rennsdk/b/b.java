/* Stand-in for the Renren SDK's exception. */
package com.renn.rennsdk.b;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
