// Stand-in for XXPermissions' start-activity delegate (shrunk name u_2, not served): the activity or context that starts the settings page.
package com.hjq.permissions

import android.content.Context

class u_2(@JvmField val host: Context, @JvmField val kind: Int)
