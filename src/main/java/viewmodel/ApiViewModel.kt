/*
 * Holds an `XHApi` instance and an untyped `MutableLiveData` for callers to post values into.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixvivan.biz.api.XHApi
import com.ixvivan.common.base.BaseViewModel

class ApiViewModel(
    application: Application,
    val api: XHApi
) :
    BaseViewModel(application) {
    val liveData = MutableLiveData<Any>()

}
