// Stand-in for CSJ's video landing page TTVideoWebPageActivity (ad SDK, not served): a plain activity.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTVideoWebPageActivity extends Activity {
}
