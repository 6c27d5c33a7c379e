/*
 * Runs the home tab: a horizontal template list, plus click handlers on the picture, blank-canvas
 * and all views. The list is rebuilt on every resume, with local templates first and the defaults
 * after them. Tapping a local item opens its template detail by id. Any other item is first copied
 * out of the assets on the IO dispatcher. The detail screen then opens with the copied file's path
 * and the item's name, column, line and maxColors.
 */
package com.galnolin.xinli.ui.fragment

import app.template.Tab1ClickListener
import app.template.TemplateItemDelegate
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnolin.xinli.data.TemplateRepository
import com.galnolin.xinli.databinding.FragmentTab1Binding
import com.galnolin.xinli.databinding.ItemTab1Binding
import com.galnolin.xinli.ui.activity.startDetail
import com.galnolin.xinli.ui.activity.startTemplateDetail
import com.ixvivan.common.base.BaseVmFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.TemplateViewModel

class Tab1Fragment : BaseVmFragment<FragmentTab1Binding, TemplateViewModel>() {
    /**
     * Built lazily because it reads mViewBinding and requireContext(), which exist only once the
     * view is created. It is first touched in onFragmentCreated.
     */
    private val adapterLazy = lazy {
        TemplateItemDelegate(
            mViewBinding.recycler,
            ItemTab1Binding::inflate,
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
        )
    }

    private val viewModelLazy = viewModel<TemplateViewModel>()

    override val mViewModel: TemplateViewModel
        get() = viewModelLazy.value

    private val pictureAdapter: TemplateItemDelegate
        get() = adapterLazy.value

    override val statusBarInsetView: View?
        get() {
            return mViewBinding.contentPanel
        }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.ivPicture.setOnClickListener(PickImageClickListener(this))

        mViewBinding.tvBlankCanvas.setOnClickListener(Tab1ClickListener(this, 0))
        mViewBinding.tvAll.setOnClickListener(Tab1ClickListener(this, 1))

        pictureAdapter.setOnItemClickListener { item, _ ->
            if (item.isLocal) {
                startTemplateDetail(requireContext(), item.id)
            } else {
                // Non-local templates are copied out of the assets before opening
                lifecycleScope.launch {
                    // The asset copy runs off the main thread. Because the coroutine belongs to
                    // lifecycleScope, leaving the fragment cancels it before startDetail runs.
                    val file = withContext(Dispatchers.IO) {
                        TemplateRepository.copyAssetTemplate(
                            requireContext(),
                            item.assetPath
                        )
                    }
                    startDetail(
                        requireContext(),
                        file.absolutePath,
                        item.name,
                        item.column,
                        item.line,
                        item.maxColors,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume picks up templates saved while another screen was in front.
        // Local ones are listed ahead of the defaults.
        pictureAdapter.setData(
            TemplateRepository.getLocalTemplates() +
                    TemplateRepository.defaultTemplates
        )
    }
}
