/*
 * Adds nothing beyond `BaseViewModel`, which supplies all its behavior.
 */
package viewmodel

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

class ListViewModel(application: Application) : BaseViewModel(application) {

}
