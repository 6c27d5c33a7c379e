/*
 * Edits the stored user's profile: it fills the avatar, id, nickname and gender views from the
 * saved user and gives each tappable view its own UserInfoClickListener with a distinct integer
 * code. Avatar picks upload at once and keep the returned URL in avatarUrl. Nickname edits only
 * change the on-screen label, and gender changes only change the gender field. Saving reads those
 * three back, sends them through the view model in one call, and closes the page once the update
 * succeeds.
 */
package com.ixvivan.biz.fragment

import android.content.Context
import com.hjq.permissions.ActivityStarter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.galnolin.xinli.R
import com.ixvivan.biz.UserManager
import com.ixvivan.biz.data.UserData
import com.ixvivan.biz.databinding.DialogEditNicknameBinding
import com.ixvivan.biz.databinding.FragmentUpdateUserInfoBinding
import com.ixvivan.biz.viewmodel.UpdateUserInfoViewModel
import com.ixvivan.common.base.BaseVmFragment
import com.ixvivan.common.dialog.BaseDialog
import com.ixvivan.pictureselector.FileSelectUtils
import dialogs.DialogFactory
import util.loadImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.sdk.AppUtils
import app.ui.UserInfoClickListener

class UpdateUserInfoFragment :
    BaseVmFragment<FragmentUpdateUserInfoBinding, UpdateUserInfoViewModel>() {

    /**
     * Public entry points into private handlers. setGender only stores the value, so onGenderClick
     * has to follow it before the check boxes show the change.
     */
    companion object {
        /** 打开页面 */
        fun go(context: Context) {
            ActivityStarter(context).startFragment(UpdateUserInfoFragment::class.java)
        }

        fun onAvatarClick(fragment: UpdateUserInfoFragment) = fragment.openAvatarPicker()

        fun setGender(fragment: UpdateUserInfoFragment, gender: String) {
            fragment.gender = gender
        }

        fun onGenderClick(fragment: UpdateUserInfoFragment) = fragment.refreshGenderViews()

        fun onNicknameClick(fragment: UpdateUserInfoFragment) = fragment.showNicknameDialog()

        fun onSaveClick(fragment: UpdateUserInfoFragment) = fragment.saveProfile()
    }

    override val mViewModel: UpdateUserInfoViewModel by viewModel()

    /**
     * Holds the display labels "男" or "女". saveProfile sends "女" as 2 and any other value as 1.
     */
    private var gender: String = "男"
    /**
     * Set from the saved user or by a finished upload, and sent unchanged by saveProfile.
     */
    private var avatarUrl: String = ""

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.baseTitle.setTitle("我的账户")
        // Binds the saved user before the listeners are attached. A null user leaves the texts
        // blank and the gender male.
        bindUser(UserManager.getSavedUserInfo())
        bindClickListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun bindUser(user: UserData?) {
        with(mViewBinding) {
            avatarUrl = user?.avatar.orEmpty()
            // Loads an image only when there is a URL, so the layout's default image stays
            // otherwise.
            avatarUrl.takeIf { it.isNotEmpty() }?.let { ivAvatar.loadImage(it) }
            tvUserId.text = user?.id.orEmpty()
            tvNickname.text = user?.nickname.orEmpty()
            // For example, sex " F " trims and lowercases to "f", which counts as female. Null or
            // "1" gives male.
            gender = if (user?.sex.isFemale()) "女" else "男"
            refreshGenderViews()
        }
    }

    private fun bindClickListeners() {
        with(mViewBinding) {
            ivAvatar.setOnClickListener(UserInfoClickListener(this@UpdateUserInfoFragment, 0))
            tvChangeAvatar.setOnClickListener(UserInfoClickListener(this@UpdateUserInfoFragment, 1))
            llMale.setOnClickListener(UserInfoClickListener(this@UpdateUserInfoFragment, 2))
            llFemale.setOnClickListener(UserInfoClickListener(this@UpdateUserInfoFragment, 3))
            llNickname.setOnClickListener(UserInfoClickListener(this@UpdateUserInfoFragment, 4))
            btnSave.setOnClickListener(UserInfoClickListener(this@UpdateUserInfoFragment, 5))
        }
    }

    private fun openAvatarPicker() {
        // Only the first selected path is uploaded. On success the URL replaces avatarUrl and the
        // image. On failure a toast shows the message and the previous URL is kept.
        FileSelectUtils.selectImage(requireActivity(), { paths ->
            (paths as List<*>).firstOrNull()?.let { path ->
                mViewModel.uploadAvatar(path as String?, { url ->
                    avatarUrl = url
                    mViewBinding.ivAvatar.loadImage(url)
                }, { message -> AppUtils.showToast(message) })
            }
        })
    }

    private fun showNicknameDialog() {
        BaseDialog.show(this, DialogFactory.createDialog<DialogEditNicknameBinding> {
            layoutRes = R.layout.dialog_edit_nickname
            setWidthPercent(0.82f)
            elevation = 14f
            needsSoftInput = true
            focusView = null
            focusDelay = 200
            // Prefills the field with the current nickname and puts the cursor at its end.
            onBound = { binding, dialog ->
                binding.etNickname.setText(mViewBinding.tvNickname.text)
                binding.etNickname.setSelection(binding.etNickname.text?.length ?: 0)
                binding.tvCancel.setOnClickListener { dialog?.dismiss() }
                binding.tvConfirm.setOnClickListener {
                    val newNickname = binding.etNickname.text?.toString()?.trim().orEmpty()
                    // A nickname that is blank after trimming is rejected, and the dialog stays
                    // open.
                    if (newNickname.isEmpty()) {
                        AppUtils.showToast("请输入昵称")
                        return@setOnClickListener
                    }
                    // Changes only the label. Nothing is stored until saveProfile reads the label
                    // back.
                    mViewBinding.tvNickname.text = newNickname
                    dialog?.dismiss()
                }
            }
        })
    }

    private fun saveProfile() {
        // Reads the label rather than the dialog, so a confirmed dialog edit is what gets saved.
        val nickname = mViewBinding.tvNickname.text?.toString()?.trim().orEmpty()
        if (nickname.isEmpty()) {
            AppUtils.showToast("请输入昵称")
            return
        }
        val sex = if (gender == "女") 2 else 1
        mViewModel.updateUserInfo(nickname, avatarUrl, sex, {
            AppUtils.showToast("保存成功")
            // Leaves the page only on success. On failure the page stays open and shows the error
            // message.
            onToolbarBackPress()
        }, { AppUtils.showToast(it) })
    }

    private fun refreshGenderViews() {
        val female = gender == "女"
        // The two images are set as opposites, so exactly one box shows as checked.
        mViewBinding.cbMale.setImageResource(
            if (female) R.drawable.icon_check_box_unable else R.drawable.icon_check_box_checked
        )
        mViewBinding.cbFemale.setImageResource(
            if (female) R.drawable.icon_check_box_checked else R.drawable.icon_check_box_unable
        )
    }

    private fun String?.isFemale(): Boolean {
        // Accepts "2", "f", "female" or "女" in any case and with surrounding spaces. Every other
        // value, null included, returns false.
        return when (this?.trim()?.lowercase()) {
            "2", "f", "female", "女" -> true
            else -> false
        }
    }
}
