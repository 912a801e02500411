/* Stand-in for the WeChat SDK's response. */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
    public int errCode;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_SENT_FAILED = -3;
    }
}
