/*
 * Registers Koin modules: one that builds view models on request and one that holds single shared
 * network objects. Each view model resolves its constructor arguments by type from whatever
 * modules are loaded alongside it.
 */
package com.ixvivan.biz.di

import android.app.Application
import app.json.CollectionAdapterFactory
import app.json.NumberJsonAdapter
import app.netconfig.HttpClientConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.ixvivan.biz.api.XHApi
import com.ixvivan.biz.viewmodel.OrderRecordViewModel
import com.ixvivan.biz.viewmodel.UpdateUserInfoViewModel
import com.ixvivan.biz.viewmodel.VipComplaintViewModel
import com.ixvivan.biz.viewmodel.XHSplashViewModel
import com.ixvivan.biz.viewmodel.XHVipViewModel
import com.ixvivan.common.net.SimpleRequestApi
import java.util.Date
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.ApiViewModel
import viewmodel.AppViewModel
import viewmodel.ListViewModel
import viewmodel.OpenViewModel
import viewmodel.StateViewModel

val viewModule = module {
    viewModel { XHSplashViewModel(get(), get()) }
    viewModel { ListViewModel(get()) }
    viewModel { OpenViewModel(get()) }
    viewModel { ApiViewModel(get(), get()) }
    viewModel { AppViewModel(get()) }
    viewModel { StateViewModel(get()) }
    viewModel { XHVipViewModel(get(), get()) }
    viewModel { VipComplaintViewModel(get(), get()) }
    viewModel { OrderRecordViewModel(get(), get()) }
    viewModel { UpdateUserInfoViewModel(get(), get()) }
}

val netModule = module {
    // Moshi gives adapters added earlier precedence, so the collection and number factories
    // override the reflective Kotlin factory for types they handle.
    single {
        Moshi.Builder()
            .add(CollectionAdapterFactory())
            .add(NumberJsonAdapter.FACTORY)
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .build()
    }
    single {
        // The base URL comes from the "xh.base.url" system property, or the default when it is
        // unset; each of the three timeout-like values is 10,000.
        HttpClientConfig()
            .buildRetrofit(System.getProperty("xh.base.url", "https://api.sample-app.example/"), 10 * 1000L, 10 * 1000L, 10 * 1000L)
            .create(XHApi::class.java)
    }
    single {
        // This second client's base URL is fixed; unlike the one above, no property can override
        // it.
        HttpClientConfig().buildRetrofit("https://placeholder.com/", 10 * 1000L, 10 * 1000L, 10 * 1000L)
            .create(SimpleRequestApi::class.java)
    }
}
