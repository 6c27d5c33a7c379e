// Stand-in for CSJ's web landing page TTWebPageActivity (ad SDK, not served): a plain activity.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTWebPageActivity extends Activity {
}
