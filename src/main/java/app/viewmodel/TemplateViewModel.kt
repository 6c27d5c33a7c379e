/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package app.viewmodel

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

class TemplateViewModel(app: Application) : BaseViewModel(app)
