/*
 * Keeps saved works as one JSON list in the key-value store, parsed and rewritten whole on each
 * save or delete with the Koin-provided Moshi; also wraps logging, toasts and the application
 * context.
 */
package app.ads.sdk

import ToastFactory.ToastConfig
import android.content.Context
import com.galnolin.xinli.bean.PinDouWorkBean
import com.ixvivan.common.utils.KeyValueStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.File
import org.koin.java.KoinJavaComponent

object AppUtils {
    private const val WORKS_KEY = "pin_dou_works"

    @OptIn(ExperimentalStdlibApi::class)
    fun getSavedWorks(): List<PinDouWorkBean> {
        val json = KeyValueStore.instance().getString(WORKS_KEY, "").orEmpty()
        if (json.isEmpty()) return emptyList()
        return KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter<List<PinDouWorkBean>>().fromJson(json) ?: emptyList()
    }

    fun saveWork(work: PinDouWorkBean) {
        // The new or updated work goes first and any entry with the same id is dropped, so
        // resaving id "a" moves it to the front without a duplicate.
        putWorks(listOf(work) + getSavedWorks().filter { it.id != work.id })
    }

    fun deleteWork(id: String) {
        val (deleted, kept) = getSavedWorks().partition { it.id == id }
        // Thumbnail files of all matching entries are deleted before the list is rewritten; a
        // failed delete is ignored.
        deleted.forEach { File(it.thumbnailPath).delete() }
        putWorks(kept)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun putWorks(works: List<PinDouWorkBean>) {
        val json = KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter<List<PinDouWorkBean>>().toJson(works)
        KeyValueStore.instance().putString(WORKS_KEY, json)
    }

    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()

    @JvmStatic
    fun logDebug(message: String) = Logger2.logDebug(message)

    fun showToast(text: CharSequence) {
        ToastConfig.toastRequest?.show(text)
    }

    private var appContext: Context? = null

    fun initAppContext(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Throws NullPointerException if initAppContext has not run.
     */
    fun getAppContext(): Context = appContext!!
}
