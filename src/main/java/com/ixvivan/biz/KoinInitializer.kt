/*
 * Configures a Koin application: the given application becomes its Android context, and viewModule
 * and netModule are registered.
 */
package com.ixvivan.biz

import com.galnolin.xinli.MyApplication
import com.ixvivan.biz.di.netModule
import com.ixvivan.biz.di.viewModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class KoinInitializer(
    private val application: MyApplication,
) : (KoinApplication) -> Unit {
    override fun invoke(koinApp: KoinApplication) {
        koinApp.androidContext(application)
        koinApp.modules(viewModule, netModule)
    }
}
