/*
 * Runs the mine tab. On creation it runs the base setup, shows a native ad in flAd and binds
 * itself as the layout's page. Each of the six entry handlers forwards to one base-class action.
 */
package com.galnolin.xinli.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galnolin.xinli.databinding.FragmentMineBinding
import com.ixvivan.biz.fragment.XHMineFragment
import com.ixvivan.biz.util.AdDisplayHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.EditViewModel

class TabMineFragment : XHMineFragment<FragmentMineBinding, EditViewModel>() {
    private val viewModelLazy = viewModel<EditViewModel>()

    override val mViewModel: EditViewModel
        get() = viewModelLazy.value

    override val statusBarInsetView: View
        get() = mViewBinding.contentPanel

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        val context = requireContext()
        // The ad is placed into the flAd container using the fragment's context.
        AdDisplayHelper.showNativeAd(mViewBinding.flAd, context)
        // Binding this fragment as page lets the layout's click bindings reach the entry handlers
        // below.
        mViewBinding.page = this
    }

    /**
     * Hands the base class the tvVersion view it uses for the version text.
     */
    override fun createVersionView(): TextView {
        return mViewBinding.tvVersion
    }

    /** 隐私设置 */
    fun onFirstEntryClick(view: View) = onClickProfile(view)

    /** 检查更新 */
    fun onSecondEntryClick(view: View) = onClickCheckUpdate(view)

    /** 清除缓存 */
    fun onThirdEntryClick(view: View) = onClickClearCache(view)

    /** 给个好评 */
    fun onFourthEntryClick(view: View) = onClickGoodReview(view)

    /** 联系我们（复制邮箱） */
    fun onFifthEntryClick(view: View) = onClickCopyEmail(view)

    /** 关于我们 */
    fun onSixthEntryClick(view: View) = onClickHelp(view)
}
