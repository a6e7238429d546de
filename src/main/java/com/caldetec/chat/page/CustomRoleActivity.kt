/*
 * Screen for creating or editing a custom chat role: an intent "role_id" selects an existing role
 * from UserRoleListManager, whose fields fill the form, while an empty id starts a blank one.
 * Avatar and gallery photos share one pipeline: permission request, then PickImageContract, then a
 * UCrop crop, with isAvatarPicking choosing both the crop shape and where the result goes. Saving
 * validates the form, pushes every field into AddCustomRoleViewModel and runs uploadAndSave on the
 * IO dispatcher; results flow back through saveResults into CustomRoleEditCollector. Deleting
 * confirms first, runs CustomRoleDeleteRoleAction off the main thread, then closes the screen.
 */
package com.caldetec.chat.page

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.base.util.UriUtils
import com.caldetec.chat.base.util.setRadius
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.ActivityCustomRoleBinding
import com.caldetec.chat.model.Gender
import com.caldetec.chat.ui.adapter.CustomPhotoListAdapter
import com.caldetec.chat.ui.dialog.CommonAlertDialogBuilder
import com.caldetec.chat.util.ClickUtils
import com.caldetec.chat.util.PermissionHelper
import com.caldetec.chat.util.PhotoDirUtil
import com.caldetec.chat.util.PickImageContract
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import com.mimico.chat.apk.R
import com.yalantis.ucrop.UCrop
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.caldetec.chat.widgets.ToastHelper as Toaster
import androidx.core.view.WindowInsetsCompat

class CustomRoleActivity : BaseActivity() {

    companion object {
        /**
         * The default empty roleId opens the screen for a new role, because initView only looks a
         * role up when the extra is non-empty.
         */
        fun start(context: Context, roleId: String = "") {
            val intent = Intent(context, CustomRoleActivity::class.java)
            intent.putExtra("role_id", roleId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityCustomRoleBinding
    private val viewModel: AddCustomRoleViewModel by viewModels()
    /**
     * Holds only the save dialog; the delete flow keeps its own local dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    private val adapter by lazy {
        CustomPhotoListAdapter()
    }

    /**
     * Empty when the extra is absent, so a missing extra behaves like creating a new role.
     */
    internal val roleId by lazy {
        intent.getStringExtra("role_id") ?: ""
    }

    /**
     * Set only by showAvatar; an empty value means no avatar was chosen and blocks saving. It may
     * hold an http URL or a local file path.
     */
    private var avatarPath = ""
    /**
     * Null for a new role or when the lookup finds nothing; fillRole is then skipped and
     * deleteRole does nothing.
     */
    private var roleItem: RoleItem? = null

    /**
     * The role is looked up before loadRole so fillRole has data, and listeners are attached
     * before fillRole so its setText calls already fire the text watchers that show the clear
     * buttons.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityCustomRoleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (roleId.isNotEmpty()) {
            roleItem = UserRoleListManager.findUserRole(roleId)
        }

        // A colour value of 0 is fully transparent ARGB.
        BarUtils.setStatusBarColor(this, 0)
        ClickUtils.addPressEffect(binding.backButton, true)
        initView()
        loadRole()

        observeEvents()
    }

    private fun observeEvents() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; it starts
        // here so that every save result is received.
        lifecycleScope.launch {
            viewModel.saveResults().collect(CustomRoleEditCollector(this@CustomRoleActivity))
        }
    }

    private fun loadRole() {
        roleItem?.let { fillRole(it) }
    }

    /**
     * Wires every control; called once from the lifecycle initView above.
     */
    private fun initView() {
        binding.inputTipView.setRadius(SizeUtils.dp2px(12f))
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.clearNameView.setOnClickListener {
            binding.nameEdit.setText("")
        }

        binding.avatarLayout.setOnClickListener {
            PermissionHelper.requestReadImages(true) {
                // The flag must be set before launching, because startCrop and onActivityResult
                // read it later to decide crop shape and destination.
                isAvatarPicking = true
                pickImageLauncher.launch(Unit)
            }
        }

        binding.maleButton.setOnClickListener {
            setGender(true)
        }
        binding.femaleButton.setOnClickListener {
            setGender(false)
        }
        binding.deleteButton.setOnClickListener(this::onDeleteClick)

        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each clear button is visible only while its field holds text.
                binding.clearNameView.visibility =
                    if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding.clearGreetingView.setOnClickListener {
            binding.greetingEdit.setText("")
        }
        binding.greetingEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.clearGreetingView.visibility =
                    if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding.clearDescriptionView.setOnClickListener {
            binding.descriptionEdit.setText("")
        }
        binding.descriptionEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.clearDescriptionView.visibility =
                    if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        binding.saveButton.setOnClickListener {
            // Guards against a double tap starting two uploads.
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            onSaveClick()
        }

        binding.userTagButton.setOnClickListener(this::insertUserTag)
        binding.charTagButton.setOnClickListener(this::insertCharTag)

        adapter.setOnAddClick {
            PermissionHelper.requestReadImages(true) {
                // The adapter's add tile reuses the avatar pipeline with the flag false, so the
                // cropped image is appended to the photo list.
                isAvatarPicking = false
                pickImageLauncher.launch(Unit)
            }
        }
        binding.recyclerView.addItemDecoration(
            PhotoDecoration()
        )
        binding.recyclerView.adapter = adapter

        // keep the input tip above the soft keyboard, visible only while the keyboard is open
        ViewCompat.setOnApplyWindowInsetsListener(binding.inputTipView) { v, insets ->
            val height = insets.getInsets(
                WindowInsetsCompat.Type.ime()
            ).bottom
            // The bottom margin is the keyboard height minus 10dp, e.g. a 900px keyboard at 3x
            // density gives 870px; with the keyboard closed the margin goes negative but the view
            // is hidden anyway, and the insets are returned unchanged.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                height - SizeUtils.dp2px(10f)
            )
            v.layoutParams = params
            if (height > 0) {
                v.visibility = View.VISIBLE
            } else {
                v.visibility = View.GONE
            }
            insets
        }

        // Lets the multi-line fields scroll their own text instead of the parent scroll container
        // taking the drag.
        binding.descriptionEdit.setOnTouchListener { v, event ->
            onEditTouch(v, event)
        }
        binding.descriptionEdit.movementMethod = ScrollingMovementMethod.getInstance()

        binding.greetingEdit.setOnTouchListener { v, event ->
            onEditTouch(v, event)
        }
        binding.greetingEdit.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires.
     */
    private val pickImageLauncher =
        registerForActivityResult(PickImageContract(), this::onImagePicked)

    /**
     * Output file of the most recent crop, read back in onActivityResult; a new pick overwrites
     * it.
     */
    private var imagePath: String? = null
    private var isAvatarPicking = false

    /**
     * An unresolvable or empty path ends the flow silently with no crop and no message.
     */
    private fun onImagePicked(uri: Uri?) {
        val path = UriUtils.getPath(
            BaseApplication.appContext,
            uri
        )
        if (path.isNullOrEmpty()) return
        startCrop(path)
    }

    /**
     * Each crop writes to a fresh IMG_<millis>.jpg in the photo directory. Avatars are cropped
     * square and capped at 200x200 px; gallery photos use a 1:2 width-to-height ratio with no size
     * cap. UCrop.start(this) returns through onActivityResult with UCrop.REQUEST_CROP.
     */
    private fun startCrop(srcPath: String) {
        imagePath = File(
            PhotoDirUtil.getPhotoDir(BaseApplication.appContext),
            "IMG_" + System.currentTimeMillis() + ".jpg"
        ).absolutePath
        // imagePath was assigned just above, so the non-null assertion holds here.
        val outputUri = Uri.fromFile(File(imagePath!!))
        val sourceUri = Uri.fromFile(File(srcPath))
        val options = UCrop.Options()
        if (isAvatarPicking) {
            options.setCircleDimmedLayer(false)
            options.setCropFrameColor(Color.TRANSPARENT)
            options.setDimmedLayerColor(Color.parseColor("#99000000"))
            options.setRootViewBackgroundColor(Color.WHITE)
        } else {
            options.setCircleDimmedLayer(false)
            options.setCropFrameColor(Color.WHITE)
            options.setCropFrameStrokeWidth(SizeUtils.dp2px(3f))
            options.setRootViewBackgroundColor(Color.BLACK)
        }
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setStatusBarColor(Color.WHITE)
        options.setActiveControlsWidgetColor(Color.WHITE)
        options.setDimmedLayerColor(Color.parseColor("#99000000"))
        options.setToolbarTitle("")
        options.setCropGridColor(Color.TRANSPARENT)
        if (isAvatarPicking) {
            UCrop.of(sourceUri, outputUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(200, 200)
                .withOptions(options)
                .start(this)
        } else {
            UCrop.of(sourceUri, outputUri)
                .withAspectRatio(1f, 2f)
                .withOptions(options)
                .start(this)
        }
    }

    /**
     * Checks run in order name, avatar, photos, and the first failure shows a toast and stops.
     * Empty entries are dropped first, so a list holding only empty strings counts as no photos.
     * If neither gender button was ever selected, the role is saved as female.
     */
    private fun onSaveClick() {
        KeyboardUtils.hideSoftInput(this)

        val photos = adapter.getPhotos().filter {
            it.isNotEmpty()
        }

        if (binding.nameEdit.length() <= 0) {
            Toaster.show(getString(R.string.custom_name_error1))
            return
        }

        if (avatarPath.isEmpty()) {
            Toaster.show(getString(R.string.custom_avatar_error1))
            return
        }

        if (photos.isEmpty()) {
            Toaster.show(getString(R.string.custom_photo_error1))
            return
        }

        val gender = if (binding.maleButton.isSelected) {
            Gender.MALE.value
        } else {
            Gender.FEMALE.value
        }

        // Every field is handed to the view model before uploadAndSave, which runs after these
        // calls.
        viewModel.saveRoleId(roleId)
        viewModel.saveNameAndGender(binding.nameEdit.text.toString(), gender)
        viewModel.saveGreeting(binding.greetingEdit.text.toString())
        viewModel.updateDescription(binding.descriptionEdit.text.toString())
        viewModel.saveAvatar(avatarPath)
        viewModel.saveAvatars(photos)

        loadingDialog = LoadingDialog.newInstance()
        // Not cancelable, so the user cannot act while the upload runs; it is dismissed through
        // loadingDialogKit.
        loadingDialog?.show(cancelable = false)

        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.uploadAndSave()
        }
    }

    /**
     * The negative button does nothing, so cancelling simply closes the confirmation.
     */
    private fun onDeleteClick(v: View) {
        if (ClickUtils.isFastClick(v)) return
        CommonAlertDialogBuilder(this)
            .setTitle(getString(R.string.delete_custom_role_tip))
            .setPositiveButton(getString(R.string.delete)) {
                deleteRole()
            }.setNegativeButton(getString(R.string.cancel)) {

            }.build()
    }

    /**
     * The action runs on the IO dispatcher, then control returns to Main because dismissing the
     * dialog and finishing must happen on the UI thread; the screen closes once run() returns.
     */
    private fun deleteRole() {
        val item = roleItem ?: return
        val dialog = LoadingDialog.newInstance()
        dialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            CustomRoleDeleteRoleAction(item, dialog, this@CustomRoleActivity).run()
            withContext(Dispatchers.Main) {
                dialog.dismiss()
                finish()
            }
        }
    }

    private fun fillRole(roleItem: RoleItem) {
        binding.nameEdit.setText(roleItem.roleName)
        binding.greetingEdit.setText(roleItem.prologue.text)

        if (roleItem.roleSystem != getString(R.string.description_tip2)) {
            binding.descriptionEdit.setText(roleItem.roleSystem)
        } else {
            binding.descriptionEdit.setText("")
        }

        showAvatar(roleItem.roleIcon.replace("file://", ""))

        roleItem.roleAvatars.forEach {
            if (it.isNotEmpty()) {
                adapter.addPhoto(it.replace("file://", ""))
            }
        }

        setGender(roleItem.gender == Gender.MALE.value)
    }

    private fun setGender(isMale: Boolean) {
        binding.maleButton.isSelected = isMale
        binding.femaleButton.isSelected = !isMale
    }

    /**
     * Anything starting with "http", including https, loads as a URL, and everything else loads as
     * a local File; the same icon shows while loading and on failure.
     */
    private fun showAvatar(path: String) {
        avatarPath = path
        val data = if (path.startsWith("http")) {
            path
        } else {
            File(path)
        }
        Glide.with(binding.avatarView)
            .load(data)
            .placeholder(R.mipmap.chat_ic_avatar_light)
            .error(R.mipmap.chat_ic_avatar_light)
            .into(binding.avatarView)
    }

    /**
     * The parent is told not to intercept for the whole gesture and released on ACTION_UP;
     * returning false leaves cursor and scrolling handling to the EditText.
     */
    private fun onEditTouch(v: View, ev: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        if ((ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    private fun insertUserTag(v: View) {
        // selectionEnd is -1 when the field has no selection, so nothing is inserted; otherwise
        // the tag lands after any selected text, which stays in place. Insert failures are
        // swallowed.
        val cursorPosition = binding.descriptionEdit.selectionEnd
        if (cursorPosition < 0) return
        try {
            binding.descriptionEdit.editableText.insert(cursorPosition, "{{user}}")
        } catch (e: Throwable) {
        }
    }

    private fun insertCharTag(v: View) {
        // Same rule as insertUserTag, inserting the character tag instead.
        val cursorPosition = binding.descriptionEdit.selectionEnd
        if (cursorPosition < 0) return
        try {
            binding.descriptionEdit.editableText.insert(cursorPosition, "{{char}}")
        } catch (e: Throwable) {
        }
    }

    /**
     * Only ACTION_DOWN is checked, and the event is still passed to super, so the tap also reaches
     * whatever it landed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val focus = currentFocus
            if (isOutsideEditText(focus, ev)) {
                if (focus != null) {
                    hideKeyboard(focus)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point with the EditText's box in window coordinates, edges counting as
     * inside. For a field at (40, 300) sized 600x120, the box is x 40..640 and y 300..420, so a
     * touch at y 450 is outside. A focused view that is not an EditText returns false, leaving the
     * keyboard open.
     */
    private fun isOutsideEditText(target: View?, event: MotionEvent): Boolean {
        if (target is EditText) {
            val location = IntArray(2)
            target.getLocationInWindow(location)

            val left = location[0]
            val top = location[1]
            val bottom = top + target.height
            val right = left + target.width

            val x = event.x.toInt()
            val y = event.y.toInt()
            return x < left || x > right || y < top || y > bottom
        }
        return false
    }

    /**
     * Only successful crop results are handled, and they use the stored imagePath rather than the
     * returned intent's data. A cancelled crop shows nothing, while UCrop.RESULT_ERROR shows a
     * toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && intent != null) {
            imagePath?.also {
                if (isAvatarPicking) {
                    showAvatar(it)
                } else {
                    adapter.addPhoto(it)
                    // Scrolls so the photo just appended, always the last item, is on screen.
                    binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toaster.show(getString(R.string.error_tip))
        }
    }

    /** The loading dialog of a running save, for CustomRoleEditCollector to dismiss. */
    internal val loadingDialogKit: LoadingDialog?
        get() = loadingDialog

    /**
     * Gives the first photo a 20dp left inset and every photo a 10dp right gap, with no vertical
     * spacing.
     */
    class PhotoDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            outRect.left = if (position == 0) SizeUtils.dp2px(20f) else 0
            outRect.right = SizeUtils.dp2px(10f)
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
