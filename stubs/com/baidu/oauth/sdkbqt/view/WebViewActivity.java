// Stand-in for the Baidu OAuth SDK's WebViewActivity (not served): the authorization page, a plain activity.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

public class WebViewActivity extends Activity {
    /** Set once the page has delivered a result. */
    public boolean f;
}
