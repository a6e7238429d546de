package com.caldetec.chat.ui.fragment

import WantsReleaseServices.RoleDraftRepository
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.base.util.UriUtils
import com.caldetec.chat.databinding.FragmentAddCustomRole5Binding
import com.caldetec.chat.page.CustomRoleActivity
import com.caldetec.chat.ui.adapter.CustomPhotoListAdapter
import com.caldetec.chat.ui.role.AddCustomRoleActivity
import com.caldetec.chat.util.PermissionHelper
import com.caldetec.chat.util.PhotoDirUtil
import com.caldetec.chat.util.PickImageContract
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import com.caldetec.chat.widgets.ToastHelper as ToastUtil
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.mimico.chat.apk.R
import com.yalantis.ucrop.UCrop
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The wizard's last step: the role's photos (picked and cropped 1:2 as on CustomRoleActivity), then
 * the save of everything the steps collected, which uploads the avatar and photos first.
 */
class AddCustomRole5Fragment : BaseFragment() {

    companion object {
        fun newInstance(): AddCustomRole5Fragment = AddCustomRole5Fragment()
    }

    private lateinit var binding: FragmentAddCustomRole5Binding
    private val viewModel: AddCustomRoleViewModel by activityViewModels()
    private val adapter = CustomPhotoListAdapter()
    private var cropPath: String? = null
    private var loadingDialog: LoadingDialog? = null

    private val pickImageLauncher = registerForActivityResult(PickImageContract()) { uri ->
        val path = UriUtils.getPath(BaseApplication.appContext, uri)
        if (!path.isNullOrEmpty()) startCrop(path)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddCustomRole5Binding.inflate(inflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.avatars.forEach { adapter.addPhoto(it) }
        adapter.setOnAddClick {
            PermissionHelper.requestReadImages(true) { pickImageLauncher.launch(Unit) }
        }
        binding.recyclerView.addItemDecoration(CustomRoleActivity.PhotoDecoration())
        binding.recyclerView.adapter = adapter
        binding.btnBack.setOnClickListener { (activity as? AddCustomRoleActivity)?.goToStep(3) }
        binding.saveButton.setOnClickListener { onSaveClick() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultFlow.collect {
                loadingDialog?.dismiss()
                // A saved role leaves no draft behind; a failure keeps the wizard open to retry.
                if (it.first) {
                    RoleDraftRepository.clear()
                    activity?.finish()
                }
            }
        }
    }

    private fun startCrop(srcPath: String) {
        val output = File(PhotoDirUtil.getPhotoDir(BaseApplication.appContext), "IMG_" + System.currentTimeMillis() + ".jpg")
        cropPath = output.absolutePath
        val options = UCrop.Options().apply {
            setCropFrameColor(Color.WHITE)
            setHideBottomControls(true)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setToolbarTitle("")
        }
        UCrop.of(Uri.fromFile(File(srcPath)), Uri.fromFile(output))
            .withAspectRatio(1f, 2f)
            .withOptions(options)
            .start(requireContext(), this)
    }

    @Deprecated("uCrop answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            cropPath?.let {
                adapter.addPhoto(it)
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.show(getString(R.string.error_tip))
        }
    }

    /** Name and avatar were checked by their steps; here at least one photo is required. */
    private fun onSaveClick() {
        val photos = adapter.getPhotos().filter { it.isNotEmpty() }
        if (photos.isEmpty()) {
            ToastUtil.show(getString(R.string.custom_photo_error1))
            return
        }
        viewModel.saveAvatars(photos)
        loadingDialog = LoadingDialog.newInstance()
        loadingDialog?.show(cancelable = false)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.uploadAndSave()
        }
    }
}
