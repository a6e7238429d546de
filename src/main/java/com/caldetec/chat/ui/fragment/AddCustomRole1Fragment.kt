/*
 * Runs the first step of a custom-role setup: it collects a name and a male or female choice and
 * writes them into the view model shared with the host activity. On view creation it restores any
 * saved name and gender, wires up the gender buttons and the name field, and then focuses the
 * field after a short wait. The confirm button checks the name, saves it with the chosen gender
 * and asks AddCustomRoleActivity to show step 1.
 */
package com.caldetec.chat.ui.fragment

import JalvaFen.ActionEvents
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.databinding.FragmentAddCustomRole1Binding
import com.caldetec.chat.model.Gender
import com.caldetec.chat.ui.role.AddCustomRoleActivity
import com.caldetec.chat.util.ClickUtils
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddCustomRole1Fragment : BaseFragment(R.layout.fragment_add_custom_role1) {

    companion object {
        fun newInstance(): AddCustomRole1Fragment {
            return AddCustomRole1Fragment()
        }
    }

    private lateinit var binding: FragmentAddCustomRole1Binding
    /**
     * Scoped to the host activity, so the saved name and gender outlive this fragment's view.
     */
    private val viewModel: AddCustomRoleViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddCustomRole1Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickUtils.setViewEnabled(binding.IdiomIssuingKilocalorie, true)

        // Female is the default selection, and this call also fires the gender tracking event
        // without any tap.
        setGenderSelected(false)

        // Gender is restored only when a name was saved; with an empty saved name the female
        // default stays.
        if (viewModel.name.isNotEmpty()) {
            binding.FormsIterateEnumeration.setText(viewModel.name)
            setGenderSelected(viewModel.gender == Gender.MALE.value)
        }

        binding.FormsIterateEnumeration.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Saves on every edit, pairing the text with whichever gender button is currently
            // selected.
            override fun afterTextChanged(s: Editable?) {
                val gender = if (binding.HomeBundleGranularity.isSelected) Gender.MALE else Gender.FEMALE
                viewModel.saveNameAndGender(s.toString(), gender.value)
            }
        })

        // The two buttons act as a pair: setGenderSelected always leaves exactly one of them
        // selected.
        binding.HomeBundleGranularity.setOnClickListener { setGenderSelected(true) }
        binding.GramsTransitFeedback.setOnClickListener { setGenderSelected(false) }

        binding.FormsIterateEnumeration.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ActionEvents.track("ud_costom_role_input_name", "20_input_name")
            }
        }

        binding.IdiomIssuingKilocalorie.setOnClickListener {
            // An empty field is refused before its text is read.
            if (binding.FormsIterateEnumeration.length() <= 0) {
                ToastHelper.show(getString(R.string.custom_name_error1))
                return@setOnClickListener
            }

            val name = binding.FormsIterateEnumeration.text.toString()
            if (name.contains("#")) {
                ToastHelper.show("Error, can not contain #")
                return@setOnClickListener
            }

            KeyboardUtils.hideSoftInput(binding.FormsIterateEnumeration)

            val gender = if (binding.HomeBundleGranularity.isSelected) Gender.MALE else Gender.FEMALE
            // Saving here also captures a gender tap made after the last text edit, since the
            // gender buttons do not save on their own.
            viewModel.saveNameAndGender(name, gender.value)

            goToNextStep()
        }

        // 让键盘状态正常延迟弹出，显示软键盘
        lifecycleScope.launch {
            // Launched in the fragment's lifecycleScope, so the wait and the focus request are
            // cancelled if the fragment is destroyed first.
            delay(400)
            binding.FormsIterateEnumeration.apply {
                isFocusable = true
                requestFocus()
                KeyboardUtils.showSoftInput(this)
            }
        }
    }

    private fun goToNextStep() {
        // Nothing happens when the fragment is detached (activity is null) or is hosted by another
        // activity.
        val activity = activity
        if (activity is AddCustomRoleActivity) {
            activity.goToStep(1)
        }
    }

    /**
     * Touches binding, so it may run only after onCreateView has assigned it.
     */
    private fun setGenderSelected(isMale: Boolean) {
        ActionEvents.track("ud_costom_role_sel_gender", "21_sel_gender")
        binding.HomeBundleGranularity.isSelected = isMale
        binding.GramsTransitFeedback.isSelected = !isMale
    }

    override fun initView(bundle: Bundle?) {}
}
