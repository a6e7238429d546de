/*
 * Runs one step of a multi-step custom-role form, where the user writes a role description. Each
 * edit is copied into a view model shared with the host activity, and the text is reloaded from it
 * when the view is rebuilt. Next rejects text with '#', hides the keyboard, saves the text and
 * asks the activity to go to step 4; another control goes back to step 2. While the soft keyboard
 * is open, a tip bar rides above it, and its two buttons insert placeholder tags at the cursor.
 */
package com.caldetec.chat.ui.fragment

import JalvaFen.ActionEvents
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.base.util.ViewHelper
import com.caldetec.chat.databinding.FragmentAddCustomRole4Binding
import com.caldetec.chat.ui.role.AddCustomRoleActivity
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import androidx.core.view.WindowInsetsCompat

class AddCustomRole4Fragment : BaseFragment(R.layout.fragment_add_custom_role4) {

    private lateinit var binding: FragmentAddCustomRole4Binding
    /**
     * Scoped to the activity, so the description outlives this fragment as the user moves between
     * steps.
     */
    private val viewModel: AddCustomRoleViewModel by activityViewModels()

    companion object {
        fun newInstance(): AddCustomRole4Fragment = AddCustomRole4Fragment()
    }

    override fun initView(bundle: Bundle?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding exists only after this runs, and onViewCreated relies on it being set.
        binding = FragmentAddCustomRole4Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Runs after the listeners are attached, so setText fires afterTextChanged, which writes
        // the same text back to the view model.
        restoreDescription()
    }

    override fun onResume() {
        super.onResume()
        //获取焦点并显示软键盘
        binding.descEdit.isFocusable = true
        // Runs on every resume, including the first, so the keyboard opens whenever this step
        // comes back into view.
        binding.descEdit.requestFocus()
        KeyboardUtils.showSoftInput(binding.descEdit)
    }

    private fun setupViews() {
        ViewHelper.setRadius(binding.inputTipView, SizeUtils.dp2px(12f))
        binding.stepTwoView.setOnClickListener {
            openStepTwo(it)
        }
        binding.descEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every keystroke, so the view model holds the text even if Next is never
                // pressed.
                viewModel.updateDescription(s.toString())
            }
        })
        binding.descEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Also fires when onResume requests focus, not only when the user taps the box.
                ActionEvents.track("ud_costom_role_input_discription", "50_input_discription")
            }
        }
        binding.nextButton.setOnClickListener {
            onNextClick(it)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.inputTipView) { v, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            // The bottom margin is the keyboard height minus 10dp: a 900px keyboard at 3x density
            // gives 900 - 30 = 870px, so the bar overlaps the keyboard's top by 10dp. With no
            // keyboard the margin goes negative, but the bar is then hidden.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                imeHeight - SizeUtils.dp2px(10f)
            )
            v.layoutParams = params

            if (imeHeight > 0) {
                v.visibility = View.VISIBLE
            } else {
                v.visibility = View.GONE
            }
            // Returned unconsumed, so other views still get the insets.
            insets
        }
        binding.userTagButton.setOnClickListener {
            insertUserTag(it)
        }
        binding.charTagButton.setOnClickListener {
            insertCharTag(it)
        }
        binding.descEdit.setOnTouchListener { v, event ->
            onDescTouch(v, event)
        }
        // Lets long text scroll inside the box; onDescTouch keeps the parent from taking that
        // drag.
        binding.descEdit.movementMethod = ScrollingMovementMethod.getInstance()

    }

    private fun restoreDescription() {
        // An empty saved value leaves the field untouched.
        if (viewModel.roleSystem.isNotEmpty()) {
            binding.descEdit.setText(viewModel.roleSystem)
        }
    }

    private fun onNextClick(view: View) {
        val text = binding.descEdit.text.toString()
        // A single '#' anywhere blocks the step and saves nothing.
        if (text.contains("#")) {
            ToastHelper.show("Error, can not contain #")
            return
        }
        //关闭软键盘
        KeyboardUtils.hideSoftInput(binding.descEdit)
        viewModel.updateDescription(text)
        openStepFour()
    }

    private fun openStepTwo(view: View) {
        // The as? cast gives null under any other activity, and then the click does nothing.
        val activity = activity as? AddCustomRoleActivity
        activity?.goToStep(2)
    }

    private fun openStepFour() {
        val activity = activity as? AddCustomRoleActivity
        activity?.goToStep(4)
    }

    private fun insertUserTag(view: View) {
        // A negative selectionEnd means there is no cursor, so nothing is inserted. With "Hi |"
        // the result is "Hi {{user}}". Any failure inside runCatching is dropped.
        val cursor = binding.descEdit.selectionEnd
        if (cursor < 0) return
        runCatching {
            binding.descEdit.editableText.insert(cursor, "{{user}}")
        }
    }

    private fun insertCharTag(view: View) {
        val cursor = binding.descEdit.selectionEnd
        if (cursor < 0) return
        runCatching {
            binding.descEdit.editableText.insert(cursor, "{{char}}")
        }
    }

    // Keeps the parent from stealing the scroll gesture while the description is touched
    private fun onDescTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        val action = event.action
        // The mask strips the pointer-index bits, so the check still matches when several fingers
        // are down. Returning false lets the EditText handle the touch as usual.
        if ((action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
