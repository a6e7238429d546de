package com.caldetec.chat.ui.dialog

import WantsReleaseServices.UserStore
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.data.repository.UserRepository
import com.caldetec.chat.databinding.DialogSelectUserGenderBinding
import com.caldetec.chat.model.Gender
import com.caldetec.chat.widgets.ToastHelper
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.mimico.chat.apk.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The user's own gender (she / he / they, as model.Gender). An unchanged choice just closes; a
 * changed one is sent to the server, and only after it succeeded stored locally and reported to
 * the listener.
 */
class UserGenderSelectDialog : DialogFragment() {

    private lateinit var binding: DialogSelectUserGenderBinding
    private var onSelected: () -> Unit = {}
    private val options by lazy { listOf(binding.sheButton to Gender.FEMALE, binding.heButton to Gender.MALE, binding.theyButton to Gender.NONBINARY) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectUserGenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = UserStore.gender
        options.forEach { (button, gender) ->
            button.isSelected = gender.value == current
            button.setOnClickListener { options.forEach { (other, _) -> other.isSelected = other === button } }
        }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.saveButton.setOnClickListener {
            val chosen = options.firstOrNull { it.first.isSelected }?.second?.value ?: return@setOnClickListener
            if (chosen == current) dismissAllowingStateLoss() else save(chosen)
        }
    }

    private fun save(gender: Int) {
        val loading = LoadingDialog.newInstance()
        loading.show(childFragmentManager)
        lifecycleScope.launch {
            UserRepository.getInstance().updateGender(gender)
                .catch {
                    loading.dismiss()
                    ToastHelper.show(getString(R.string.network_error))
                }
                .collect {
                    loading.dismiss()
                    UserStore.saveGender(gender)
                    dismissAllowingStateLoss()
                    onSelected()
                }
        }
    }

    fun setOnSelected(listener: () -> Unit) {
        onSelected = listener
    }

    companion object {
        fun newInstance(): UserGenderSelectDialog = UserGenderSelectDialog()
    }
}
