/*
 * Registers the app's view and network Koin modules after the base class's initSdks has run.
 */
package com.galnolin.xinli

import com.galnolin.xinli.di.AppModule
import com.ixvivan.biz.BaseApplication
import org.koin.core.context.loadKoinModules

class MyApplication : BaseApplication() {
    override fun initSdks() {
        super.initSdks()
        loadKoinModules(listOf(AppModule.viewModule, AppModule.netModule))
    }
}
