// Stand-in for XXPermissions' IPermissionInterceptor (not served): the hook around a permission request; the app calls none of its members.
package com.hjq.permissions

interface IPermissionInterceptor
