/*
 * Starts activities, or a fragment inside FragmentContainActivity, from a Fragment, Activity or
 * Context held in b, and also forwards permission outcomes to a host. The constructor picks a
 * role, and each role reuses the same loosely typed fields a, b, c and roleValue differently. For
 * launching, callers fill c through putArgs, may set a as intent flags and roleValue as a result
 * callback, then call start or startFragment, which goes through start. For permissions, onGranted
 * and onDenied build a result array from b and pass it with request code a to the host's e_3.
 */
package com.hjq.permissions

import K1.k_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixvivan.common.base.FragmentContainActivity
import com.ixvivan.common.net.intercept.logging.LoggingInterceptor
import com.ixvivan.common.utils.MyLog
import launcher.ResultLauncher
import java.io.Serializable
import java.security.InvalidParameterException
import java.util.Objects

class ActivityStarter : OnPermissionCallback {
    /**
     * Launch role: the target must be a Fragment, Activity or Context, and a stays 0 and roleValue
     * null until the caller sets flags or a callback.
     */
    constructor(target: Any) {
        this.b = target
    }

    /**
     * context/activity/fragment
     */
    @JvmField
    val b: Any

    /**
     * In the launch role start reads this as an optional ActivityResultCallback; in the permission
     * role it stores the host.
     */
    @JvmField
    var roleValue: Any? = null


    /**
     * In the launch role this holds the Bundle built up by putArgs and reused by startFragment;
     * the other roles store a map or a list here.
     */
    @JvmField
    var c: Cloneable? = null

    /**
     * Config to startActivity
     */
    @JvmField
    var a = 0

    /**
     * Logging role: b and c are maps, a is 4 and roleValue is the BASIC level.
     */
    constructor() {
        b = HashMap<Any?, Any?>()
        c = HashMap<Any?, Any?>()
        a = 4
        roleValue = LoggingInterceptor.Level.BASIC
    }

    /**
     * Permission role: roleValue holds the host, b the requested permissions, a the request code and c
     * the denied list.
     */
    constructor(
        host: k_2,
        target: ArrayList<String>,
        requestCode: Int,
        extras: ArrayList<*>
    ) {
        this.roleValue = host
        this.b = target
        this.a = requestCode
        this.c = extras
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        val holder = roleValue as k_2
        // Nothing is reported when isAdded of the host's e_3 is false.
        if (!(holder.e_3 as r_2).isAdded) {
            return
        }

        // Results come from b, not from the permissions argument, so the array keeps b's order and
        // length.
        val permissionList = b as ArrayList<String>
        // permissions listed in c are reported as denied, the rest as granted
        val grantResults = IntArray(permissionList.size) { index ->
            if (t_2.e(permissionList[index], c as ArrayList<String>)) {
                PackageManager.PERMISSION_DENIED
            } else PackageManager.PERMISSION_GRANTED
        }

        (holder.e_3 as r_2).onRequestPermissionsResult(a, permissionList.toTypedArray(), grantResults)
    }

    /**
     * Any denial is replayed here, and then every permission is reported as denied.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        val holder = roleValue as k_2
        if (!(holder.e_3 as r_2).isAdded) {
            return
        }

        val permissionList = b as ArrayList<String>
        // A new IntArray is all 0, which equals PERMISSION_GRANTED, so the fill with
        // PERMISSION_DENIED (-1) is what marks every entry as denied.
        val grantResults = IntArray(permissionList.size)
        grantResults.fill(PackageManager.PERMISSION_DENIED)

        (holder.e_3 as r_2).onRequestPermissionsResult(a, permissionList.toTypedArray(), grantResults)
    }

    /**
     * startActivity
     */
    fun start(activityClass: Class<*>, bundle: Bundle?) {
        // A Fragment that is not attached gives a null activity here, so start throws before any
        // Intent is built.
        val context = if (b is Fragment) {
            b.activity
        } else if (b is Activity) {
            b
        } else if (b is Context) {
            b
        } else null

        if (context == null) {
            throw InvalidParameterException("不合法的contextObj-->$b")
        }
        val intent = Intent(context, activityClass)
        // Zero means no flags; any other value is added to the Intent unchanged.
        if (a != 0) {
            intent.addFlags(a)
        }

        if (bundle != null) {
            intent.putExtras(bundle)
        }

        //如果要求设置callback,startActivityResult
        val activityResultCallback = roleValue as ActivityResultCallback<ActivityResult>?
        if (b is Fragment) {
            if (activityResultCallback != null) {
                ResultLauncher.startForResult(b, activityResultCallback, intent)
            } else {
                b.startActivity(intent)
            }
        } else if (b is Activity) {
            // A plain Activity that is not a FragmentActivity is started normally, so a callback
            // set in roleValue is not used for it.
            if (b is FragmentActivity && activityResultCallback != null) {
                ResultLauncher.startForResult(b, activityResultCallback, intent)
            } else {
                b.startActivity(intent)
            }
        } else if (b is Context) {
            b.startActivity(intent)
        } else {
            throw InvalidParameterException("UnSupport context $b")
        }
    }

    fun startFragment(fragment: Class<*>) {
        val fragmentName = fragment.name
        // The Bundle is created only when c is null, which keeps extras already stored by putArgs,
        // so putArgs has to be called before this.
        if (c == null) {
            c = Bundle()
        }
        (c as Bundle?)?.putString("intent_fragment_name", fragmentName)
        start(FragmentContainActivity::class.java, c as Bundle?)
    }

    /**
     * 设置临时Bundle参数
     *
     * @param data
     */
    fun putArgs(vararg data: Any?) {
        // An odd count, such as putArgs("id", 5, "name"), throws before any value is stored.
        if (data.size % 2 != 0) {
            throw InvalidParameterException("不合法的参数,key value不成对-->$data")
        }
        val keyValues = data.clone()
        val extras = Bundle()
        var i = 0
        val length = keyValues.size
        while (i < length) {
            // Objects.toString with a null default turns a null key into null, so a pair whose key
            // or value is null, e.g. ("x", null), is skipped.
            val k = Objects.toString(keyValues[i], null)
            val v = keyValues[i + 1]
            if (k == null || v == null) {
                i += 2
                continue
            }

            if (v is CharSequence) {
                extras.putString(k, v.toString())
            } else if (v is Boolean) {
                extras.putBoolean(k, v)
            } else if (v is Int) {
                extras.putInt(k, v)
            } else if (v is Parcelable) {
                // Parcelable is tested before Serializable, so a value that implements both is
                // stored as Parcelable.
                extras.putParcelable(k, v)
            } else if (v is Serializable) {
                extras.putSerializable(k, v)
            } else if (v::class.java.isEnum) {
                extras.putSerializable(k, v as Serializable?)
            } else if (v is List<*>) {
                // An empty list, or one whose first element is neither a String nor a Parcelable,
                // is dropped without a log entry.
                if (!v.isEmpty()) {
                    val list = v
                    if (list[0] is String) {
                        extras.putStringArrayList(k, v as ArrayList<String>)
                    } else if (list[0] is Parcelable) {
                        extras.putParcelableArrayList(k, v as ArrayList<Parcelable?>)
                    }
                }
            } else {
                MyLog.error("obtainArg  $v is not role")
            }
            i += 2
        }
        // putAll merges into the existing Bundle, so a key passed in a later call overwrites the
        // same key from an earlier one.
        if (this.c != null) {
            (this.c as Bundle?)?.putAll(extras)
        } else {
            this.c = extras
        }
    }
}
