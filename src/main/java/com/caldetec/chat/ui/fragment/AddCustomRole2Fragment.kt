/*
 * Collects the greeting text for a custom role as one step of a multi-step flow. It shares that
 * text with the host activity through an activity-scoped view model. On view creation it restores
 * any saved prologue and then copies every edit into the view model. The save button checks the
 * text, hides the keyboard and asks the activity to go to step 2. The binding is made in
 * onCreateView, which must run before onViewCreated and onResume use it.
 */
package com.caldetec.chat.ui.fragment

import JalvaFen.EventTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.databinding.FragmentAddCustomRole2Binding
import com.caldetec.chat.ui.role.AddCustomRoleActivity
import com.caldetec.chat.util.ViewUtils
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R

class AddCustomRole2Fragment : BaseFragment(R.layout.fragment_add_custom_role2) {

    /**
     * Scoped to the activity, so the host and its other fragments get this same instance and the
     * greeting outlives this fragment.
     */
    private val viewModel: AddCustomRoleViewModel by activityViewModels()

    private lateinit var binding: FragmentAddCustomRole2Binding

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddCustomRole2Binding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this step refocuses the field and reopens the
        // keyboard.
        binding.greetingEdit.isFocusable = true
        binding.greetingEdit.requestFocus()
        KeyboardUtils.showSoftInput(binding.greetingEdit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setViewEnabled(binding.saveButton, true)
        
        // The text is restored before the watcher is attached, so restoring it does not trigger a
        // save.
        if (viewModel.prologue.isNotEmpty()) {
            binding.greetingEdit.setText(viewModel.prologue)
        }

        // 添加文本监听器，保存用户输入
        binding.greetingEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                // 当用户输入时实时保存到ViewModel
                viewModel.saveGreeting(s.toString())
            }
        })

        // 添加焦点变化监听器
        binding.greetingEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Fires every time the field gains focus, including the focus requested in
                // onResume.
                EventTracker.trackEvent("ud_costom_role_input_greeting", "30_input_greeting")
            }
        }

        binding.saveButton.setOnClickListener {
            // Only an empty field is rejected here; text made only of spaces has a nonzero length
            // and passes.
            if (binding.greetingEdit.length() <= 0) {
                ToastHelper.show(getString(R.string.custom_greeting_error1))
                return@setOnClickListener
            }
            val greeting = binding.greetingEdit.text.toString()
            // A "#" anywhere rejects the whole greeting, for example "Hi #1".
            if (greeting.contains("#")) {
                ToastHelper.show("Error, can not contain #")
                return@setOnClickListener
            }

            KeyboardUtils.hideSoftInput(binding.greetingEdit)
            // 保存输入的文本
            viewModel.saveGreeting(greeting)
            // 通知Activity进入下一步
            notifyActivityStep()
        }

        // While the finger is down, the parent is told not to intercept touches, so the field can
        // scroll its own text. On ACTION_UP interception is allowed again, and returning false
        // lets the field handle the event as usual.
        binding.greetingEdit.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
            ) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
        binding.greetingEdit.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * 通知Activity进入下一步
     */
    private fun notifyActivityStep() {
        (activity as? AddCustomRoleActivity)?.goToStep(2)
    }

    companion object {
        /**
         * Takes no arguments, since the greeting comes from the shared view model.
         */
        fun newInstance() = AddCustomRole2Fragment()
    }
}
