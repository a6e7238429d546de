/*
 * Lets the user edit their nickname. The field is prefilled from UserStore, a clear icon shows
 * only while there is text, and input is checked when Save is pressed. The trimmed name is then
 * sent as a NameRequest through UserRepository on the IO dispatcher. Results switch back to the
 * main thread to dismiss the loading dialog, show a toast and, on success, store the name in
 * UserStore and close the screen.
 */
package com.caldetec.chat.page

import DortaNo.NameRequest
import WantsReleaseServices.UserStore
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.data.repository.UserRepository
import com.caldetec.chat.databinding.ActivityUserNameEditBinding
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class UserNameEditActivity : BaseActivity() {

    companion object {
        /**
         * No extras are passed, because the current name is read from UserStore when the view is
         * set up.
         */
        fun start(context: Context) {
            val intent = Intent(context, UserNameEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var loadingDialog: LoadingDialog? = null

    private lateinit var binding: ActivityUserNameEditBinding

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityUserNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Calls the private no-argument overload below, not this override again.
        initView()
    }

    private fun initView() {
        val currentName = UserStore.nickname
        if (currentName.isNotEmpty()) {
            binding.nameEdit.setText(currentName)
            // Moves the cursor to the end of the text, so "Ann" gets selection index 3.
            binding.nameEdit.setSelection(currentName.length)
        }
        // At start an empty field takes the icon out of the layout with GONE, while the watcher
        // below only hides it with INVISIBLE, so the icon keeps its space.
        binding.clearIcon.visibility = if (binding.nameEdit.length() <= 0) View.GONE else View.VISIBLE
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.clearIcon.visibility = if ((s?.length ?: 0) <= 0) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.clearIcon.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the icon.
            binding.nameEdit.setText("")
        }
        binding.saveButton.setOnClickListener {
            hideKeyboard(binding.nameEdit)
            // Empty or blank input is ignored without a message, while a '#' is rejected with a
            // toast before any request is made.
            if (binding.nameEdit.text.toString().isBlank()) {
                return@setOnClickListener
            }
            if (binding.nameEdit.text.toString().contains("#")) {
                ToastHelper.show("Error, can not input #")
                return@setOnClickListener
            }
            updateName()
        }
        // Give the screen a moment before focusing the field and opening the keyboard
        lifecycleScope.launch {
            delay(500)
            binding.nameEdit.isFocusable = true
            binding.nameEdit.isFocusableInTouchMode = true
            binding.nameEdit.requestFocus()
            KeyboardUtils.showSoftInput(binding.nameEdit)
        }
    }


    private fun updateName() {
        // Trimming means "  Bob " is both sent and stored as "Bob". The blank check above
        // guarantees a non-empty result.
        val name = binding.nameEdit.text.toString().trim()
        // Each save makes a new dialog, and the field keeps it so both callbacks can dismiss it.
        loadingDialog = LoadingDialog.newInstance()
        loadingDialog?.show(supportFragmentManager)
        lifecycleScope.launch(Dispatchers.IO) {
            val request = NameRequest()
            request.setName(name)
            UserRepository.getInstance().updateName(request)
                .catch {
                    lifecycleScope.launch(Dispatchers.Main) {
                        loadingDialog?.dismiss()
                        ToastHelper.show(getString(R.string.error_tip))
                    }
                }
                .collect {
                    // The nickname is stored locally only after an emitted value, so a failed
                    // request leaves UserStore unchanged.
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastHelper.show(getString(R.string.success))
                        loadingDialog?.dismiss()
                        UserStore.saveNickname(name)
                        onBackPressed()
                    }
                }
        }
    }
}
