/*
 * Marked open for subclassing, and declares nothing beyond `BaseViewModel`.
 */
package viewmodel

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

open class OpenViewModel(application: Application) : BaseViewModel(application) {

}
