// Stand-in for the Baidu OAuth SDK's OauthCallback (not served).
package com.baidu.oauth.sdkbqt.callback;

import result.OauthResult;

public interface OauthCallback {
    void onSuccess(OauthResult result);

    void onFailure(OauthResult result);
}
