/*
 * Declares no members, so all behavior comes from `BaseViewModel`.
 */
package viewmodel

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

class AppViewModel(application: Application) : BaseViewModel(application) {
}
