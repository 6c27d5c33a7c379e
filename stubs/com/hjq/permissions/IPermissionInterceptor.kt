// Stand-in for XXPermissions' IPermissionInterceptor (not served): the hook around a permission request; no member of it is called yet.
package com.hjq.permissions

interface IPermissionInterceptor
