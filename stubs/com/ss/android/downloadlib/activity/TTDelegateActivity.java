// Stand-in for CSJ's download delegate activity TTDelegateActivity (ad SDK, not served): a plain activity.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
