/*
 * Shows a full-width dialog at the bottom of the screen where the user edits a message's text and
 * saves it through ChatRepository.answerFlow. newInstance stores the text and two ids in the
 * fragment arguments, and lazy properties read them back. initView fills the input and wires the
 * buttons. Saving builds a request, shows a loading dialog and collects the flow. On success it
 * closes the dialog and passes the new text to the listener set with setOnAnswerEdited.
 */
package com.caldetec.chat.ui.dialog

import DortaNo.EditRoleAnswerParams
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.databinding.DialogEditRoleAnswerBinding
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.caldetec.chat.widgets.ToastHelper as ToastUtils
import com.mimico.chat.apk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class EditAnswerDialog : DialogFragment() {

    companion object {
        /**
         * The bundle keys must match the ones the lazy properties read. Unlike constructor
         * arguments, the bundle survives when the fragment is recreated.
         */
        fun newInstance(content: String, conversationId: String, messageId: String): EditAnswerDialog {
            val dialog = EditAnswerDialog()
            val bundle = Bundle()
            bundle.putString("content", content)
            bundle.putString("conversation_id", conversationId)
            bundle.putString("message_id", messageId)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * The listener is kept outside the arguments, so a recreated dialog falls back to this no-op
     * until it is set again.
     */
    private var callback: (String) -> Unit = {}

    fun setOnAnswerEdited(listener: (String) -> Unit) {
        callback = listener
    }

    private lateinit var binding: DialogEditRoleAnswerBinding

    /**
     * A missing argument becomes an empty string. The value is read once, on first access.
     */
    private val content: String by lazy { arguments?.getString("content") ?: "" }
    private val conversationId: String by lazy { arguments?.getString("conversation_id") ?: "" }
    private val messageId: String by lazy { arguments?.getString("message_id") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogEditRoleAnswerBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Window settings are applied here, when the dialog window exists: full width, content height,
     * anchored to the bottom, with a transparent background.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        if (dialogWindow != null) {
            dialogWindow.statusBarColor = Color.TRANSPARENT
            val params = dialogWindow.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow.setWindowAnimations(R.style.animate_dialog)
            // The attributes object is assigned back so the changed gravity and size take effect.
            dialogWindow.attributes = params
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.answerEdit.setText(content)
        // Puts the caret at the end of the text, so "Hello" leaves it at index 5.
        binding.answerEdit.setSelection(content.length)

        binding.cancelButton.setOnClickListener { dismissDialog(it) }
        binding.saveButton.setOnClickListener { onSendClick(it) }

        // Give the dialog time to appear before focusing the input and opening the keyboard
        lifecycleScope.launch {
            delay(500)
            binding.answerEdit.isFocusable = true
            binding.answerEdit.requestFocus()
            KeyboardUtils.showSoftInput(binding.answerEdit)
        }
    }

    private fun dismissDialog(v: View) {
        // Allowing state loss avoids an exception if this runs after the fragment's state was
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onSendClick(v: View) {
        // Only length is checked, so empty input is ignored while whitespace-only text is still
        // sent.
        if (binding.answerEdit.length() <= 0) {
            return
        }
        updateAnswer()
    }

    private fun updateAnswer() {
        val content = binding.answerEdit.text.toString()
        val reqAnswer = EditRoleAnswerParams()
        reqAnswer.content = content
        reqAnswer.conversationId = conversationId
        reqAnswer.messageId = messageId

        val loadingDialog = LoadingDialog.newInstance()
        // Using the child manager keeps the loading dialog tied to this dialog.
        loadingDialog.show(childFragmentManager)

        lifecycleScope.launch {
            // On an error the loading dialog closes but no message is shown and this dialog stays
            // open. Every emitted value repeats the toast, the dismiss and the callback.
            ChatRepository.provide().answerFlow(reqAnswer)
                .catch { loadingDialog.dismiss() }
                .collect { chatInfo ->
                    loadingDialog.dismiss()
                    ToastUtils.show(getString(R.string.success))
                    dismissAllowingStateLoss()
                    // Here content is the local edited text, which shadows the original argument.
                    callback.invoke(content)
                }
        }
    }
}
