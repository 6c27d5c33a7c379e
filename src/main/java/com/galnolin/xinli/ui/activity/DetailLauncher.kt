/*
 * Starts PinDouDetailActivity through ActivityStarter, passing arguments as a flat list of keys
 * and values and setting a ContextResultCallback as roleValue. startDetail sends path, name, grid
 * size, maxColors and isTemplate true, with type 3; startTemplateDetail sends only templateId,
 * with type 2.
 */
package com.galnolin.xinli.ui.activity

import android.content.Context
import android.os.Bundle
import com.hjq.permissions.ActivityStarter
import java.util.ArrayList

fun startDetail(
    context: Context,
    path: String?, name: String, columns: Int, rows: Int, maxColors: Int
) {
    val pairs = arrayOf<Pair<String, Any?>>(
        "path" to path,
        "name" to name,
        "columns" to columns,
        "rows" to rows,
        "maxColors" to maxColors,
        "isTemplate" to true
    )
    val callback = ContextResultCallback(context, 3)
    val launcher = ActivityStarter(context)
    val args = ArrayList<Any?>()
    for (pair in pairs) {
        args.add(pair.first)
        args.add(pair.second)
    }
    // Keys and values alternate ("path", path, "name", name and so on), so six pairs give putArgs
    // twelve values.
    launcher.putArgs(*args.toTypedArray())
    launcher.roleValue = callback
    launcher.start(PinDouDetailActivity::class.java, launcher.c as Bundle)
}

fun startTemplateDetail(context: Context, templateId: String) {
    val pairs = arrayOf<Pair<String, Any?>>("templateId" to templateId)
    val callback = ContextResultCallback(context, 2)
    val launcher = ActivityStarter(context)
    val args = ArrayList<Any?>()
    val pair = pairs[0]
    args.add(pair.first)
    args.add(pair.second)
    launcher.putArgs(*args.toTypedArray())
    launcher.roleValue = callback
    launcher.start(PinDouDetailActivity::class.java, launcher.c as Bundle)
}
