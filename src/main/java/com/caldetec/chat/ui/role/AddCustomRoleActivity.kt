/*
 * Runs a five-step wizard for creating a custom chat role, with one fragment per step in a
 * ViewPager2 that the user cannot swipe. On creation it copies a saved RoleDraft from
 * RoleDraftRepository into the activity's AddCustomRoleViewModel. On back, empty input exits at
 * once. Otherwise a dialog either writes the same six fields back as a draft or clears the stored
 * draft, then exits.
 */
package com.caldetec.chat.ui.role

import com.caldetec.chat.analytics.Analytics

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.blankj.utilcode.util.BarUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityAddCustomRoleBinding
import com.caldetec.chat.ui.dialog.CommonAlertDialogBuilder
import com.caldetec.chat.ui.fragment.AddCustomRole1Fragment
import com.caldetec.chat.ui.fragment.AddCustomRole2Fragment
import com.caldetec.chat.ui.fragment.AddCustomRole3Fragment
import com.caldetec.chat.ui.fragment.AddCustomRole4Fragment
import com.caldetec.chat.ui.fragment.AddCustomRole5Fragment
import com.caldetec.chat.util.ViewUtils
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import com.mimico.chat.apk.R

import BasalSuffixGrandson.RoleDraft
import WantsReleaseServices.RoleDraftRepository

class AddCustomRoleActivity : BaseActivity(R.layout.activity_add_custom_role) {
    private lateinit var binding: ActivityAddCustomRoleBinding
    /**
     * viewModels() scopes the model to this activity, so its field values survive configuration
     * changes until the activity finishes.
     */
    private val viewModel: AddCustomRoleViewModel by viewModels()


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddCustomRoleActivity::class.java))
        }
    }

    private val stepAdapter by lazy {
        RoleStepAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCustomRoleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        ViewUtils.applyRipple(binding.backButton, rounded = true)
        ViewUtils.applySystemInsets(binding.root, applyPadding = true)

        Analytics.trackEvent("ud_costom_role_show", "10_show_custom_role")

        // The six draft fields map one-to-one onto view model fields, and the save branch in
        // onBackPressed writes the same six back, so a new field must be added in both places.
        val draft = RoleDraftRepository.load()
        viewModel.name=draft.roleName
        viewModel.avatarFile=draft.avatarUrl
        viewModel.roleSystem=draft.description
        viewModel.prologue=draft.greeting
        viewModel.prompt=draft.prompt
        viewModel.tag=draft.tag

        setupViewPager()
    }

    private fun setupViewPager() {
        binding.backButton.setOnClickListener { onCloseClicked(it) }
        // With a limit of 5 on each side, every one of the five step pages stays created once
        // loaded, so a step keeps its views when the user moves away from it.
        binding.viewPager.offscreenPageLimit = 5
        // Swiping is off, so the page changes only through programmatic setCurrentItem calls such
        // as goToStep.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = stepAdapter
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    private fun onCloseClicked(view: View) {
        Analytics.trackEvent("ud_costom_role_click_close", "80_click_close")
        onBackPressed()
    }

    /**
     * step is the zero-based page index, valid from 0 to 4, and the change is animated.
     */
    fun goToStep(step: Int) {
        binding.viewPager.setCurrentItem(step, true)
    }

    private class RoleStepAdapter(context: FragmentActivity) : FragmentStateAdapter(context) {

        /**
         * The else branch returns an empty Fragment for positions above 4, but getItemCount of 5
         * means the pager only requests positions 0 to 4.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> AddCustomRole1Fragment.newInstance()
                1 -> AddCustomRole2Fragment.newInstance()
                2 -> AddCustomRole3Fragment.newInstance()
                3 -> AddCustomRole4Fragment.newInstance()
                4 -> AddCustomRole5Fragment.newInstance()
                else -> Fragment()
            }
        }

        override fun getItemCount(): Int = 5
    }
    override fun onBackPressed() {


        // When the view model reports no input, the activity exits without a dialog and leaves any
        // stored draft as it is.
        if (viewModel.isInputEmpty()) {
            clearDraft()
            super.onBackPressed()
        } else {
            CommonAlertDialogBuilder(this)
                .setTitle(getString(R.string.save_draft_title))
                .setDescription(getString(R.string.save_draft_tip))
                .setPositiveButton(getString(R.string.save_draft_positive_button)) {
                    // Saving takes a snapshot of the current view model values into a new
                    // RoleDraft, so the next onCreate load restores them.
                    val draft = RoleDraft().also {
                        it.roleName=viewModel.name
                        it.avatarUrl=viewModel.avatarFile
                        it.description=viewModel.roleSystem
                        it.greeting=viewModel.prologue
                        it.prompt=viewModel.prompt
                        it.tag=viewModel.tag
                    }
                    RoleDraftRepository.save(draft)
                    clearDraft()
                    // super.onBackPressed calls the parent implementation, skipping this override
                    // so the dialog is not shown again.
                    super.onBackPressed()
                }
                .setNegativeButton(getString(R.string.save_draft_negative_button)) {
                    clearDraft()
                    // Discarding calls RoleDraftRepository.clear instead of save before exiting.
                    RoleDraftRepository.clear()
                    super.onBackPressed()
                }
                .build()
        }
    }



    private fun clearDraft() {
    }

}
