/*
 * Shows a two-column grid that switches between saved works and templates, with a name search and
 * a multi-select edit mode. Tab changes go through applyTabState, which leaves edit mode, restyles
 * the tabs, clears the search and reloads the data. Every reload and every search edit ends in
 * filterData, which rebuilds the adapter's items from the in-memory lists. The tab flag, edit flag
 * and selection are internal or reached through the companion's forwarding functions, so helper
 * classes can read and drive them.
 */
package com.galnolin.xinli.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galnolin.xinli.R
import com.galnolin.xinli.bean.PinDouWorkBean
import com.galnolin.xinli.bean.TemplateBean
import com.galnolin.xinli.data.TemplateRepository
import com.galnolin.xinli.databinding.DialogSquareDeleteConfirmBinding
import com.galnolin.xinli.databinding.FragmentSquareBinding
import com.galnolin.xinli.databinding.ItemSquareWorkBinding
import com.galnolin.xinli.ui.activity.startDetail
import com.galnolin.xinli.ui.activity.startTemplateDetail
import com.ixvivan.common.base.BaseFragment
import com.ixvivan.common.dialog.BaseDialog
import app.market.SpacingItemDecoration
import dialogs.DialogFactory
import app.template.PinDouWorkItem
import app.template.SquareClickListener
import app.template.TemplateLocalItem
import app.ads.sdk.AppUtils
import util.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SquareFragment : BaseFragment<FragmentSquareBinding>() {

    /**
     * Full, unfiltered list of works. filterData never changes it and builds its filtered copies
     * from it.
     */
    internal val works = mutableListOf<PinDouWorkBean>()
    /**
     * Full template list, with local templates first and then the defaults, in the order
     * loadTemplates adds them.
     */
    private val templates = mutableListOf<TemplateBean>()
    /**
     * This holds the selected work ids, or local template ids on the template tab, and is emptied
     * whenever edit mode ends.
     */
    internal val selectedIds = mutableSetOf<String>()
    internal var showingTemplates = false
    internal var editMode = false
    /**
     * Raw search text as typed. It is trimmed only when filterData reads it.
     */
    private var searchQuery = ""

    /**
     * Lazy, so the view binding and context already exist when filterData first touches the
     * adapter during onFragmentCreated.
     */
    private val adapter by lazy {
        SquareWorkDelegate(
            this,
            mViewBinding.rvWorks,
            ItemSquareWorkBinding::inflate,
            GridLayoutManager(requireContext(), 2)
        )
    }

    companion object {
        /** 为 true 时，onResume 会切换到模板页（已在模板页则刷新模板列表） */
        var pendingRefresh = false

        /**
         * Does nothing when the fragment is already on the requested tab, so a repeat tap keeps
         * the search text, edit mode and list as they are.
         */
        fun switchTab(fragment: SquareFragment, showTemplates: Boolean) {
            if (fragment.showingTemplates != showTemplates) fragment.applyTabState(showTemplates)
        }
        /**
         * These forwarding functions give code outside the class access to the private tab, edit
         * and delete methods.
         */
        fun isEditModeFor(fragment: SquareFragment) = fragment.editMode
        fun getSelectedIdsFor(fragment: SquareFragment) = fragment.selectedIds
        fun enterEditModeFor(fragment: SquareFragment) = fragment.enterEditMode()
        fun exitEditModeFor(fragment: SquareFragment) = fragment.exitEditMode()
        fun showDeleteConfirmFor(fragment: SquareFragment) = fragment.showDeleteConfirmDialog()
        fun openTemplateFor(fragment: SquareFragment, template: TemplateBean) = fragment.openTemplate(template)
    }

    override val statusBarInsetView: View?
        get() = mViewBinding.llContent

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.rvWorks.addItemDecoration(
            SpacingItemDecoration(DensityUtils.dpToPx(15), DensityUtils.dpToPx(15))
        )

        mViewBinding.tvTabWork.setOnClickListener(SquareClickListener(this, 0))
        mViewBinding.tvTabTemplate.setOnClickListener(SquareClickListener(this, 1))

        // 初始状态：我的作品
        applyTabState(false)

        mViewBinding.tvEditToggle.setOnClickListener(SquareClickListener(this, 2))

        // Refilters on every text change, with no delay. The setText("") in applyTabState also
        // fires this listener.
        mViewBinding.etSearch.doAfterTextChanged { text ->
            searchQuery = text?.toString().orEmpty()
            filterData()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before acting, so the request is handled once. On the template tab
        // only the templates reload; otherwise applyTabState(true) switches tabs and loads them.
        if (pendingRefresh) {
            pendingRefresh = false
            if (showingTemplates) loadTemplates() else applyTabState(true)
        } else if (!showingTemplates) {
            loadWorks()
        }
    }

    private fun applyTabState(showTemplates: Boolean) {
        showingTemplates = showTemplates

        // Leaving edit mode first empties selectedIds, so ids picked on one tab never carry over
        // to the other.
        if (editMode) exitEditMode()

        // The mutate() calls below keep each color change on that view's own background instead of
        // on drawable state shared with other views.
        val yellow = Color.parseColor("#FEDD52")
        val transparent = Color.parseColor("#00FFFFFF")
        (mViewBinding.tvTabWork.background.mutate() as? GradientDrawable)
            ?.setColor(if (showTemplates) transparent else yellow)
        (mViewBinding.tvTabTemplate.background.mutate() as? GradientDrawable)
            ?.setColor(if (showTemplates) yellow else transparent)
        mViewBinding.tvTabWork.setTypeface(null, if (showTemplates) Typeface.NORMAL else Typeface.BOLD)
        mViewBinding.tvTabTemplate.setTypeface(null, if (showTemplates) Typeface.BOLD else Typeface.NORMAL)

        mViewBinding.tvEditToggle.visibility = View.VISIBLE

        mViewBinding.etSearch.hint = if (showTemplates) "搜索模板名称" else "搜索作品名称"
        searchQuery = ""
        mViewBinding.etSearch.setText("")

        if (showTemplates) loadTemplates() else loadWorks()
    }

    private fun loadWorks() {
        works.clear()
        works.addAll(AppUtils.getSavedWorks())
        filterData()
    }

    internal fun loadTemplates() {
        templates.clear()
        // Local templates come first, so they appear above the default ones in the grid.
        templates.addAll(TemplateRepository.getLocalTemplates() + TemplateRepository.defaultTemplates)
        filterData()
    }

    internal fun filterData() {
        // A query made only of spaces counts as empty and shows everything. For example, " cat "
        // matches "Big Cat", since the comparison ignores case.
        val query = searchQuery.trim()
        if (showingTemplates) {
            // An empty query passes the backing list itself rather than a copy.
            val filtered = if (query.isEmpty()) templates
                else templates.filter { it.name.contains(query, ignoreCase = true) }
            adapter.setData(filtered.map { TemplateLocalItem(it) })
            updateEmptyState(filtered.isEmpty())
        } else {
            val filtered = if (query.isEmpty()) works
                else works.filter { it.name.contains(query, ignoreCase = true) }
            adapter.setData(filtered.map { PinDouWorkItem(it) })
            updateEmptyState(filtered.isEmpty())
        }
    }

    /**
     * The same empty view appears both when nothing is saved and when the search matches nothing.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        mViewBinding.layoutEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mViewBinding.rvWorks.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun openTemplate(template: TemplateBean) {
        // A local template opens by its id alone. Any other template must first be copied out of
        // the assets.
        if (template.isLocal) {
            startTemplateDetail(requireContext(), template.id)
            return
        }
        // 非本地模板需先在 IO 线程取得模板文件
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                TemplateRepository.copyAssetTemplate(requireContext(), template.assetPath)
            }
            startDetail(
                requireContext(),
                file.absolutePath,
                template.name,
                template.column,
                template.line,
                template.maxColors
            )
        }
    }

    private fun enterEditMode() {
        editMode = true
        mViewBinding.tvEditToggle.text = "删除"
        // Rebinds the items so they reflect the new editMode value.
        adapter.notifyDataChanged()
    }

    internal fun exitEditMode() {
        editMode = false
        mViewBinding.tvEditToggle.text = "编辑"
        // Clearing the selection here means every new edit session starts with nothing selected.
        selectedIds.clear()
        adapter.notifyDataChanged()
    }

    private fun showDeleteConfirmDialog() {
        BaseDialog.show(this, DialogFactory.createDialog<DialogSquareDeleteConfirmBinding> {
            layoutRes = R.layout.dialog_square_delete_confirm
            widthPercent = 0.8f
            // Cancel only dismisses the dialog. Confirm is handed to DeleteClickListener together
            // with this fragment and the dialog.
            onBound = { binding: DialogSquareDeleteConfirmBinding, dialog ->
                binding.tvCancel.setOnClickListener { dialog?.dismiss() }
                binding.tvConfirm.setOnClickListener(DeleteClickListener(this@SquareFragment, dialog))
            }
        })
    }

}
