/*
 * Runs the first setup step, where the user picks a display name or signs in instead. initView
 * fills the field from an optional preset argument, setupInput wires the text watcher and the
 * clear, next and sign-in buttons, and a delayed coroutine focuses the field. Next stores the
 * typed name, or a random fallback, in the activity-scoped SetupViewModel and asks the hosting
 * SetupActivity to advance. Sign-in returns a name through loginLauncher, and hideGuideIfNamed
 * hides the guide and sign-in links once UserStore holds a non-empty user id.
 */
package com.caldetec.chat.page.setup

import JalvaFen.GuideEvents
import WantsReleaseServices.UserStore
import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.content.Intent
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
import com.caldetec.chat.databinding.FragmentSetup1Binding
import com.caldetec.chat.page.SetupActivity
import com.caldetec.chat.page.common.LoginActivity
import com.caldetec.chat.viewmodel.SetupViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class Setup1Fragment : BaseFragment() {

    private lateinit var binding: FragmentSetup1Binding
    private val viewModel: SetupViewModel by activityViewModels()
    private val presetName: String by lazy { arguments?.getString(ARG_NAME) ?: "" }
    private var defaultName: String = ""
    /**
     * Makes the name-input event fire once per fragment instance; a programmatic setText, such as
     * the preset fill, also counts as the first input.
     */
    private var nameInputTracked = false

    private fun trackNameInput() {
        if (nameInputTracked) return
        nameInputTracked = true
        GuideEvents.track("ud_guide_name_input","11_input_name")
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts. An
     * empty "name" extra leaves the field as it was, but the guide is still re-checked.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val userName = result.data?.getStringExtra("name") ?: ""
            if (userName.isNotEmpty()) {
                binding.etName.setText(userName)
                binding.etName.setSelection(userName.length)
            }
            hideGuideIfNamed()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        GuideEvents.track("ud_guide_name_show","10_show_page")
        setupInput()

        // The upper bound is exclusive, so the suffix is 1000 to 9998, e.g. "Mimico4821". It is
        // used only if the field is empty when Next is tapped.
        defaultName = "Mimico${Random(System.currentTimeMillis()).nextInt(1000, 9999)}"

        // setText here runs the text watcher, so the clear button and the Next label update right
        // away.
        if (presetName.isNotEmpty()) {
            binding.etName.setText(presetName)
            binding.etName.setSelection(presetName.length)
        }

        hideGuideIfNamed()
    }

    private fun setupInput() {
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val hasInput = (s?.length ?: 0) > 0
                binding.tvClear.visibility = if (hasInput) View.VISIBLE else View.GONE
                // An empty field still proceeds with defaultName, so the button reads as skipping
                // rather than blocking.
                binding.tvNext.text = getString(if (hasInput) R.string.next else R.string.tell_you_later)
                trackNameInput()
            }
        })

        binding.tvClear.setOnClickListener {
            binding.etName.setText("")
        }

        binding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etName)

            // A detached fragment or a host other than SetupActivity makes the click do nothing
            // beyond hiding the keyboard.
            val activity = activity ?: return@setOnClickListener
            if (activity is SetupActivity) {
                var username = binding.etName.text.toString().ifEmpty { defaultName }

                // A name containing '#' stops the step with a toast and saves nothing. The
                // generated default never contains '#'.
                if (username.contains("#")) {
                    ToastHelper.show("Error, can not input #")
                    return@setOnClickListener
                }

                // Saving comes first so the value is in the shared view model before the next step
                // reads it.
                viewModel.saveName(username)
                activity.setGreeting(username)
                activity.nextStep()
            }
        }

        // click sign in
        binding.tvSignIn.setOnClickListener {
            GuideEvents.track("ud_guide_name_cli_sign","12_cli_sign_in")
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("from_source","setup")
            loginLauncher.launch(intent)
        }

        // focus the input and show the keyboard after a short delay
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so the delayed focus is cancelled if the
            // fragment is destroyed first.
            delay(500)
            binding.etName.isFocusable = true
            binding.etName.isFocusableInTouchMode = true
            binding.etName.requestFocus()  // 请求获取焦点
            KeyboardUtils.showSoftInput(binding.etName)
        }
    }

    private fun hideGuideIfNamed() {
        // Only hides the links; nothing in this fragment shows them again.
        if (UserStore.getLoginInfo().userId().isNotEmpty()) {
            binding.tvGuide.visibility = View.GONE
            binding.tvSignIn.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here before any listener or initView code touches the views.
        binding = FragmentSetup1Binding.inflate(inflater)
        return binding.root
    }

    companion object {
        private const val ARG_NAME = "name"
        /**
         * The name is stored under ARG_NAME; presetName reads it lazily and falls back to "" when
         * it is absent.
         */
        fun newInstance(name: String) = Setup1Fragment().apply {
            arguments = Bundle().apply {
                putString(ARG_NAME, name)
            }
        }
    }
}
