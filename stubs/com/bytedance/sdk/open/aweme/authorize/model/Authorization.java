// Stand-in for the Douyin open SDK (sign-in host not rebuilt): authorization request and answer.
package com.bytedance.sdk.open.aweme.authorize.model;

public class Authorization {
    public static class Request {
        public String scope;
        public String state;
        public String callerLocalEntry;
    }

    public static class Response {
        public String authCode;
        public String state;
        public int errorCode;

        public boolean isSucceed() {
            return errorCode == 0;
        }
    }
}
