/*
 * Turns the children of llOptions into a single-choice list. Tapping one marks only that child
 * selected, maps its position to a stored preference number, logs a selection event, saves the
 * number in the activity-scoped SetupViewModel and tells the hosting SetupActivity to advance.
 * initView reads binding when wiring the clicks, so onCreateView must have inflated it before
 * initView runs.
 */
package com.caldetec.chat.page.setup

import JalvaFen.GuideEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.databinding.FragmentSetup2Binding
import com.caldetec.chat.page.SetupActivity
import com.caldetec.chat.viewmodel.SetupViewModel

class Setup2Fragment : BaseFragment() {
    private lateinit var binding: FragmentSetup2Binding
    /**
     * Scoped to the activity, so every setup step hosted by the same activity shares this instance
     * and its saved values.
     */
    private val viewModel: SetupViewModel by activityViewModels()


    override fun initView(bundle: Bundle?) {
        GuideEvents.track("ud_guide_like_show", "30_show_like")
        setupOptionClicks()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSetup2Binding.inflate(inflater)
        return binding.root
    }

    private fun setupOptionClicks() {
        // Every direct child of llOptions becomes a choice, so adding a child to the layout adds
        // an option with no code change.
        for (i in 0 until binding.llOptions.childCount) {
            binding.llOptions.getChildAt(i).setOnClickListener { v ->
                onOptionSelected(v)
            }
        }
    }

    private fun onOptionSelected(view: View) {
        for (i in 0 until binding.llOptions.childCount) {
            val child = binding.llOptions.getChildAt(i)
            // The identity check leaves exactly one child selected, the tapped one, which
            // selectedOption relies on.
            child.isSelected = view === child
        }
        activity ?: return
        // If the host is not a SetupActivity, the choice is shown but nothing is tracked, saved or
        // advanced.
        if (activity is SetupActivity) {
            val gender = selectedOption()
            trackSelection(gender)
            viewModel.saveLike(gender)
            (activity as SetupActivity).nextStep()
        }
    }

    // Maps the last selected option index to the stored preference value
    private fun selectedOption(): Int {
        var selectedOption = 0
        for (i in 0 until binding.llOptions.childCount) {
            if (binding.llOptions.getChildAt(i).isSelected) {
                selectedOption = i
            }
        }
        // Example: tapping the first child gives index 0, which is stored as 2, so trackSelection
        // logs "girl". A fourth or later child also maps to 2.
        return when (selectedOption) {
            0 -> 2
            1 -> 1
            2 -> 0
            else -> 2
        }
    }

    private fun trackSelection(option: Int) {
        // The keys are stored values, not child positions, so the first child (stored 2) gets
        // "girl" and the third (stored 0) gets "both".
        val selSuffix = when(option) {
            0 -> "both"
            1 -> "boy"
            2 -> "girl"
            else -> ""
        }
        GuideEvents.track("ud_guide_like_sel", "31_sel_like", selSuffix)
    }

    /**
     * Clears only the visual choice; the value already saved in the view model is left unchanged.
     */
    fun resetSelection() {
        for (i in 0 until binding.llOptions.childCount) {
            binding.llOptions.getChildAt(i).isSelected = false
        }
    }

    companion object {

        fun newInstance(): Setup2Fragment {
            return Setup2Fragment()
        }
    }
}
