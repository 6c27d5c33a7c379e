// Stand-in for the Baidu OAuth SDK's authorizer (shrunk name com.baidu.oauth.sdkbqt.auth.b, not served): its token request callback a, given the request time.
package com.baidu.oauth.sdkbqt.auth;

public final class b {
    private b() {
    }

    public interface a {
        void a(long timestamp);
    }
}
