/*
 * Shows a bottom-anchored sheet that asks whether to leave a feedback conversation, and records
 * the answer. newInstance puts the conversation id in the arguments bundle, and conversationId
 * reads it back lazily. Each button dismisses the sheet, writes the choice to
 * UserStore.setFeedbackQuitTip and then calls callback. The leave button also starts a
 * closeSession request first. callback is a plain property that is not in the bundle, so the
 * caller assigns it after newInstance and before showing the sheet.
 */
package com.caldetec.chat.ui.dialog

import WantsReleaseServices.UserStore
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.data.repository.FeedbackRepository
import DortaNo.FeedbackSolvedParams
import com.caldetec.chat.databinding.DialogFeedbackQuitTipBinding
import com.mimico.chat.apk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class FeedbackQuitTipDialog : DialogFragment() {

    private lateinit var binding: DialogFeedbackQuitTipBinding
    
    /**
     * Read on first use, which is in onLeaveClick, after newInstance has set the arguments. If the
     * key is missing it falls back to an empty id.
     */
    private val conversationId: String by lazy {
        arguments?.getString("conversation_id") ?: ""
    }

    /**
     * The default is a no-op, so a tap still dismisses and stores the flag even when no callback
     * was assigned.
     */
    var callback: () -> Unit = {}

    companion object {
        fun newInstance(conversationId: String): FeedbackQuitTipDialog {
            val dialog = FeedbackQuitTipDialog()
            val args = Bundle().apply {
                putString("conversation_id", conversationId)
            }
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transparent style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing container with attachToParent false lets the root's layout params resolve
        // without adding the view twice.
        binding = DialogFeedbackQuitTipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built. onStart runs after that, so these
        // attributes are applied on every start.
        dialog?.window?.let {
            it.statusBarColor = Color.TRANSPARENT
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setWindowAnimations(R.style.animate_dialog)
            it.attributes = params
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Neither taps outside nor the back key close it, so the buttons decide the quit flag.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.cancelButton.setOnClickListener {
            onNotNowClick(it)
        }
        
        binding.saveButton.setOnClickListener {
            onLeaveClick(it)
        }
    }

    private fun onNotNowClick(view: View) {
        dismissAllowingStateLoss()
        // false records that the user chose to stay.
        UserStore.setFeedbackQuitTip(false)
        callback()
    }

    private fun onLeaveClick(view: View) {
        // 在后台结束当前会话，出错时忽略
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            FeedbackRepository.provide()
                .closeSession(FeedbackSolvedParams(conversationId))
                .catch { }
                .collect { }
        }
        
        // Dismissal does not wait for closeSession, so the sheet closes at once whatever the
        // request returns.
        dismissAllowingStateLoss()
        UserStore.setFeedbackQuitTip(true)
        callback()
    }
}
