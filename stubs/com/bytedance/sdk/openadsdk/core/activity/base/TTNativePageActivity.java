// Stand-in for CSJ's landing-page activity TTNativePageActivity (ad SDK, not served): holds the ad material it shows and the dialog it replaced.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.byazt.zf.ao;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class TTNativePageActivity extends Activity {
    /** The download dialog this page replaced, if any. */
    public static WeakReference<ao> Q;

    /** The ad material the page shows. */
    public JSONObject dk_2 = new JSONObject();

    public Context x_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x_3 = this;
    }
}
