/*
 * Declares a view model that adds nothing to OpenViewModel.
 */
package app.viewmodel

import android.app.Application
import viewmodel.OpenViewModel

class EditViewModel(app: Application) : OpenViewModel(app)
