/* Stand-in for the QQ SDK's HttpStatusException. */
package com.tencent.open;

public class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
        super(message);
    }
}
