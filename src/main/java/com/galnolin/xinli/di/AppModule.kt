/*
 * Declares Koin modules: each view-model request builds a new instance from the Application;
 * netModule is empty.
 */
package com.galnolin.xinli.di

import android.app.Application
import org.koin.dsl.module
import app.viewmodel.EditViewModel
import app.viewmodel.TemplateViewModel

object AppModule {
    val viewModule = module {
        factory { TemplateViewModel(get<Application>()) }
        factory { EditViewModel(get<Application>()) }
    }

    val netModule = module {
    }
}
