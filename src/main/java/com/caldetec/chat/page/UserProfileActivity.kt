/*
 * Shows the signed-in user's profile and lets the user change avatar, name and gender, and copy
 * the uid or device ID by long press. An avatar change runs as a chain of callbacks. The option
 * dialog asks for permission, then opens the camera or gallery, and `startCrop` hands the chosen
 * file to UCrop. `onActivityResult` then passes the cropped file to `viewModel.uploadAvatar`, and
 * `initEvent` collects the outcome. `cameraFilePath` and `cropPath` carry file paths across these
 * callbacks. `refreshProfile` rereads `UserStore` on resume, after a gender choice and after a
 * successful upload.
 */
package com.caldetec.chat.page

import WantsReleaseServices.UserStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.request.RequestOptions
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.ElonChatApplication
import com.caldetec.chat.base.util.AppPhotoDir
import com.caldetec.chat.base.util.UriUtils
import com.caldetec.chat.base.util.ClipboardHelper
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.databinding.ActivityUserProfileBinding
import com.caldetec.chat.model.Gender
import com.caldetec.chat.ui.dialog.UserGenderSelectDialog
import com.caldetec.chat.util.PermissionHelper
import com.caldetec.chat.util.PickImageContract
import com.caldetec.chat.viewmodel.UserProfileViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.caldetec.chat.widgets.LoadingDialogHelper
import com.mimico.chat.apk.R
import com.yalantis.ucrop.UCrop
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager

import androidx.activity.result.contract.ActivityResultContracts

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityUserProfileBinding
    private val viewModel by viewModels<UserProfileViewModel>()
    private var loadingDialog: LoadingDialogHelper?=null
    /**
     * Set in `startCrop` before UCrop opens and read in `onActivityResult`, which uploads from
     * this path rather than from the returned Intent.
     */
    private var cropPath :String? = null
    /**
     * Registered while the activity is constructed, as the Activity Result API requires
     * registration before the activity is started.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { onCameraResult(it) }

    /**
     * Set just before the camera opens so `onCameraResult`, which only receives a success flag,
     * can find the captured file.
     */
    private var cameraFilePath: String? = ""

    private val galleryLauncher = registerForActivityResult(PickImageContract()) {
        onImagePicked(it)
    }


    /**
     * The binding must be inflated first, because `initUserInfo` and `refreshProfile` write into
     * its views; `initEvent` then starts collecting upload results.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUserInfo()
        initEvent()
        ChatConfigManager.checkLoginState()
    }

    private fun initUserInfo() {
        val user = BaseAuthManager.user()
        // The uid row appears only for a present user with a non-empty uid; when it is hidden, its
        // long-press copy cannot be reached.
        if (user != null) {
            if (user.uid.isNotEmpty()) {
                binding.uidLayout.visibility =
                    View.VISIBLE
                binding.uidText.text = user.uid
            } else {
                binding.uidLayout.visibility = View.GONE
            }
        } else {
            binding.uidLayout.visibility = View.GONE
        }

        binding.deviceIdText.text =
            com.bribeza.networklibrary.common.util.DeviceInfo.getAndroidId(applicationContext)
        refreshProfile()
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.avatarLayout.setOnClickListener { showAvatarOptions() }
        binding.nameLayout.setOnClickListener {
            UserNameEditActivity.start(this)
        }
        binding.genderLayout.setOnClickListener { showGenderDialog() }
        // The listener returns true to consume the long press; the Boolean returned by `copyUid`
        // is discarded.
        binding.uidLayout.setOnLongClickListener{
            copyUid()
            true
        }
        binding.deviceIdLayout.setOnLongClickListener{
            copyId()
            true
        }
    }

    private fun copyId():Boolean{
        ClipboardHelper.copy(this, binding.deviceIdText.text.toString())
        ToastHelper.show(getString(R.string.toast_copied))
        return true
    }

    private fun showGenderDialog() {
        val dialog = UserGenderSelectDialog.newInstance()
        // Refreshes after a choice so the gender row shows the value just selected.
        dialog.setOnSelected { refreshProfile() }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, dialog.toString())
        transaction.commit()
    }

    private fun copyUid():Boolean{
        ClipboardHelper.copy(this, binding.uidText.text.toString())
        ToastHelper.show(getString(R.string.toast_copied))
        return true
    }
    private fun showAvatarOptions() {
        val options = arrayOf(getString(R.string.camera), getString(R.string.gallery))
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setItems(options) { _, which -> onAvatarOptionSelected(which) }
            .create()
            .show()
    }

    // 0 = camera, 1 = gallery
    private fun onAvatarOptionSelected(which: Int) {
        // `which` is the index into the options array built in `showAvatarOptions`, so 0 is camera
        // and 1 is gallery; any other value does nothing.
        when (which) {
            0 -> PermissionHelper.requestCamera { launchCamera() }
            1 -> PermissionHelper.requestReadImages(true) {
                galleryLauncher.launch(Unit)
            }
        }
    }

    private fun launchCamera() {
        // Any failure while creating the file or URI, or while launching, is swallowed, and the
        // camera simply does not open.
        runCatching {
            // Cleared before leaving for the camera and set back in `onCameraResult`.
            ElonChatApplication.setAppVisible(false)
            val photoFile = File(AppPhotoDir.getPhotoDir(), "IMG_${System.currentTimeMillis()}.jpg")
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(this, "com.mimico.chat.apk.provider", photoFile)
            } else {
                Uri.fromFile(photoFile)
            }
            cameraFilePath = photoFile.absolutePath
            cameraLauncher.launch(uri)
        }
    }

    private fun onCameraResult(success: Boolean) {
        ElonChatApplication.setAppVisible(true)
        // A cancelled or failed capture leaves the path unused, and no crop starts.
        if (success) cameraFilePath?.let { startCrop(it) }
    }

    private fun onImagePicked(uri: Uri?) {
        val path = UriUtils.getPath(BaseApplication.appContext, uri)
        // A null URI from a cancelled pick, or one that yields no path, ends the flow here.
        if (!path.isNullOrEmpty()) startCrop(path)
    }

    private fun startCrop(path: String) {
        // Named by the current milliseconds, so each crop writes a new file in the cache
        // directory.
        val dest = File(BaseApplication.appContext.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        val options = UCrop.Options().apply {
            setCircleDimmedLayer(true)
            setCropFrameColor(Color.TRANSPARENT)
            setHideBottomControls(true)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setStatusBarColor(Color.WHITE)
            setActiveControlsWidgetColor(Color.WHITE)
            setDimmedLayerColor(Color.parseColor("#99000000"))
            setToolbarTitle("")
            setRootViewBackgroundColor(Color.WHITE)
            setCropGridColor(Color.TRANSPARENT)
        }
        cropPath = dest.absolutePath
        // A square crop capped at 200 by 200 pixels; `start(this)` returns here through
        // `onActivityResult` with `UCrop.REQUEST_CROP`.
        UCrop.of(Uri.fromFile(File(path)), Uri.fromFile(dest))
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(200, 200)
            .withOptions(options)
            .start(this)
    }

    private fun refreshProfile() {
        val manager = UserStore
        binding.nameText.text = manager.nickname
        val avatar = manager.getAvatar()
        // An empty avatar string skips Glide and shows the default icon, which is also Glide's
        // placeholder and error image.
        if (avatar.isNotEmpty()) {
            com.bumptech.glide.Glide.with(binding.avatarImage)
                .asBitmap()
                .load(avatar)
                .placeholder(R.mipmap.chat_ic_me_11)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.chat_ic_me_11)
                .into(binding.avatarImage)
        } else {
            binding.avatarImage.setImageResource(R.mipmap.chat_ic_me_11)
        }

        // A stored gender that matches none of the three `Gender` values leaves the previous text
        // in place.
        when (manager.gender) {
            Gender.FEMALE.value->{
                binding.genderText.text = getString(R.string.gender_female)
            }
            Gender.MALE.value->{
                binding.genderText.text = getString(R.string.gender_male)
            }
            Gender.NONBINARY.value->{
                binding.genderText.text = getString(R.string.gender_other)
            }
        }
    }

    private fun initEvent() {
        // Collection lasts for the lifetime of `lifecycleScope`; `result.first` is the success
        // flag.
        lifecycleScope.launch {
            viewModel.resultFlow.collect { result ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // The dialog is null if no upload has been started from this screen, so the
                    // safe call skips it.
                    loadingDialog?.dismiss()
                    if (result.first) {
                        ToastHelper.show(getString(R.string.success))
                        refreshProfile()
                    } else {
                        ToastHelper.show(getString(R.string.error_tip))
                    }
                }
            }
        }
    }

    // Result of the UCrop screen: upload the cropped avatar or report the crop error
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions are required; a non-null `cropPath` then gets a new loading dialog,
        // which `initEvent` dismisses when the result arrives.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            cropPath?.let {
                loadingDialog = LoadingDialogHelper.newInstance()
                loadingDialog?.show()
                viewModel.uploadAvatar(it)
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastHelper.show(getString(R.string.error_tip))
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereads the stored profile each time the screen returns, for example after the name
        // editor opened from the name row closes.
        refreshProfile()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserProfileActivity::class.java))
        }
    }
}
