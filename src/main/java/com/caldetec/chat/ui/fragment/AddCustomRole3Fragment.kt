/*
 * Lets the user pick an image, crop it to a square, show it as an avatar and store its path in the
 * shared view model before moving on. A tap on the avatar asks for image read permission and then
 * opens a picker. The picked content URI is turned into a local path, which is handed to UCrop. On
 * a successful crop, the output path becomes filePath and is shown in the view. Next saves
 * filePath to the activity-scoped view model, and opening the view again reloads it from there.
 */
package com.caldetec.chat.ui.fragment

import JalvaFen.EventTracker
import com.bribeza.base.util.LogUtils
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.base.util.UriUtils
import com.caldetec.chat.databinding.FragmentAddCustomRole3Binding
import com.caldetec.chat.ui.role.AddCustomRoleActivity
import com.caldetec.chat.util.PermissionHelper
import com.caldetec.chat.util.PhotoDirUtil
import com.caldetec.chat.util.PickImageContract
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import com.caldetec.chat.widgets.ToastHelper as ToastUtil
import com.mimico.chat.apk.R
import com.yalantis.ucrop.UCrop
import com.bribeza.base.app.BaseApplication
import java.io.File

class AddCustomRole3Fragment : BaseFragment(R.layout.fragment_add_custom_role3) {

    /**
     * Confirmed avatar path. It is set only by a successful crop or by loadSavedAvatar, and Next
     * refuses to continue while it is null or empty.
     */
    private var filePath: String? = null
    /** Where the running crop writes; it becomes filePath only once the crop succeeded. */
    private var cropPath: String? = null
    private lateinit var binding: FragmentAddCustomRole3Binding
    private val viewModel by activityViewModels<AddCustomRoleViewModel>()

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, which AndroidX requires. A URI that resolves to no local path is only logged, and
     * no crop starts.
     */
    private val pickImageLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(
            PickImageContract()
        ) { uri ->
            val localPath = UriUtils.getPath(
                BaseApplication.appContext,
                uri
            )
            if (localPath.isNullOrEmpty()) {
                runCatching { LogUtils.logError("file is null: $uri") }
            } else {
                startCrop(localPath)
            }

        }


    companion object {
        fun newInstance(): AddCustomRole3Fragment {
            return AddCustomRole3Fragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        // The binding is always set by onCreateView before onResume, so it is initialized here.
        // This hides the soft keyboard every time the fragment resumes.
        KeyboardUtils.hideSoftInput(binding.root)
    }

    private fun startCrop(path: String) {
        // The millisecond timestamp gives each crop a fresh output file. Its path is stored in
        // cropPath before the crop starts so that onActivityResult can find the output.
        val outputPath = File(
            PhotoDirUtil.getPhotoDir(BaseApplication.appContext),
            "IMG_" + System.currentTimeMillis() + ".jpg"
        ).also {
            cropPath = it.absolutePath
        }

        val option = UCrop.Options().apply {
            setCropFrameColor(Color.TRANSPARENT)
            setDimmedLayerColor(Color.parseColor("#99000000"))
            setRootViewBackgroundColor(Color.WHITE)
            setHideBottomControls(true)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setStatusBarColor(Color.WHITE)
            setActiveControlsWidgetColor(Color.WHITE)
            setDimmedLayerColor(Color.parseColor("#99000000"))
            setToolbarTitle("")
            setCropGridColor(Color.TRANSPARENT)
        }
        // With no attached activity, no crop starts, but cropPath has already been set. Passing
        // this fragment routes the result to its onActivityResult.
        activity?.let {
            // The crop frame is square, and the output is capped at 200 by 200 pixels. For
            // example, a 900 by 900 pixel selection is scaled down to 200 by 200.
            UCrop.of(Uri.fromFile(File(path)), Uri.fromFile(outputPath))
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(200, 200)
                .withOptions(option)
                .start(it, this)
        }
    }

    private fun showAvatar(path: String) {
        Glide.with(binding.ivAvatar)
            .asBitmap()
            .load(File(path))
            .into(binding.ivAvatar)
        binding.ivAvatarMark.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled crop matches neither branch and leaves filePath unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            val cropFile = cropPath
            // Without a known output path, the earlier avatar stays, and the user is asked to
            // retry.
            if (cropFile == null) {
                LogUtils.logError("crop error: cropFile is null")
                ToastUtil.show("Oops, error when crop the photo, please try again.")
                return
            }
            filePath = cropFile
            showAvatar(cropFile)
            EventTracker.trackEvent("ud_costom_role_upload_avatar", "40_upload_avatar")
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.show(getString(R.string.error_tip))
            // runCatching is inline, so this return leaves onActivityResult. A failed cast of the
            // error extra is swallowed.
            runCatching {
                if (data == null) {
                    return
                }
                val throwable = data.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable
                LogUtils.logError("crop error: ${throwable.message}")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddCustomRole3Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // This runs after the listeners are set. It restores the avatar saved in the view model,
        // so Next passes without picking again.
        loadSavedAvatar()
    }

    private fun setupClickListeners() {
        binding.ivAvatar.setOnClickListener {
            PermissionHelper.requestReadImages(isForce = true) {
                pickImageLauncher.launch(Unit)
            }
        }

        binding.btnBack.setOnClickListener {
            (activity as? AddCustomRoleActivity)?.goToStep(1)
        }

        binding.btnNext.setOnClickListener {
            // The avatar reaches the view model only here. A crop alone does not update it.
            if (filePath.isNullOrEmpty()) {
                ToastUtil.show(getString(R.string.custom_avatar_error1))
                return@setOnClickListener
            }

            // Save avatar
            viewModel.saveAvatar(filePath!!)

            (activity as? AddCustomRoleActivity)?.goToStep(3)
        }
    }

    private fun loadSavedAvatar() {
        // An empty avatarFile means nothing was saved, so the view keeps its default image.
        if (viewModel.avatarFile.isNotEmpty()) {
            filePath = viewModel.avatarFile
            showAvatar(viewModel.avatarFile)
        }
    }
}
