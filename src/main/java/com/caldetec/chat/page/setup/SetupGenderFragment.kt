/*
 * Shows gender choices as the children of llOptions. A tap selects only that child, maps its
 * position to a Gender value, logs a selection event with a pronoun label, stores the value in the
 * activity-shared SetupViewModel and tells SetupActivity to move on. Click listeners and the show
 * event are set up in onViewCreated, after onCreateView has inflated binding. resetSelection
 * clears the highlighted choice and does not touch the view model.
 */
package com.caldetec.chat.page.setup

import JalvaFen.GuideEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.databinding.FragmentSetupGenderBinding
import com.caldetec.chat.model.Gender
import com.caldetec.chat.page.SetupActivity
import com.caldetec.chat.viewmodel.SetupViewModel

class SetupGenderFragment : BaseFragment() {
    private lateinit var binding: FragmentSetupGenderBinding
    /**
     * Shared with the host activity, so the gender saved here stays visible to later setup steps.
     */
    private val viewModel: SetupViewModel by activityViewModels()

    override fun initView(bundle: Bundle?) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSetupGenderBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GuideEvents.track("ud_guide_gender_show", "20_show_gender")
        // Each direct child of llOptions is a choice, and its position decides the gender that
        // gets saved.
        for (i in 0 until binding.llOptions.childCount) {
            binding.llOptions.getChildAt(i).setOnClickListener { v ->
                onOptionSelected(v)
            }
        }
    }

    private fun onOptionSelected(view: View) {
        for (i in 0 until binding.llOptions.childCount) {
            val child = binding.llOptions.getChildAt(i)
            // The identity comparison keeps exactly one child selected, so selectedGender sees
            // only the tapped one.
            child.isSelected = view === child
        }
        // "she" is kept if the selected value matches none of the three Gender constants.
        var value = "she"
        when (selectedGender()) {
            Gender.MALE.value -> value = "he"
            Gender.FEMALE.value -> value = "she"
            Gender.NONBINARY.value -> value = "they"
        }
        // This event is logged before the host check, so it fires even when the host is not a
        // SetupActivity and nothing gets saved.
        GuideEvents.track("ud_guide_gender_sel", "21_sel_gender", gender = value)
        activity ?: return
        if (activity is SetupActivity) {
            // selectedGender is computed a second time here. It returns the same value as before,
            // because the selection has not changed since then.
            viewModel.saveGender(selectedGender())
            (activity as SetupActivity).nextStep()
        }
    }

    private fun selectedGender(): Int {
        // The last selected child wins, and under the single-selection rule at most one child is
        // selected.
        var index = 0
        for (i in 0 until binding.llOptions.childCount) {
            if (binding.llOptions.getChildAt(i).isSelected) {
                index = i
            }
        }
        // Index 0 gives MALE, 1 FEMALE and 2 NONBINARY. With no selection the index stays 0,
        // giving MALE. A fourth or later child gives FEMALE.
        var gender = Gender.FEMALE.value
        if (index != 0) {
            if (index == 1) {
                gender = Gender.FEMALE.value
            } else if (index == 2) {
                gender = Gender.NONBINARY.value
            }
        } else {
            gender = Gender.MALE.value
        }
        return gender
    }

    /**
     * Clears every highlighted choice without logging or saving anything.
     */
    fun resetSelection() {
        for (i in 0 until binding.llOptions.childCount) {
            binding.llOptions.getChildAt(i).isSelected = false
        }
    }

    companion object {

        fun newInstance(): SetupGenderFragment {
            return SetupGenderFragment()
        }
    }
}
