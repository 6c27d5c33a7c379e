// Stand-in for XXPermissions' permission fragment (shrunk name r_2, not served): the framework fragment whose onRequestPermissionsResult receives the results.
package com.hjq.permissions

import androidx.fragment.app.Fragment

open class r_2 : Fragment()
