/*
 * Runs a four-page setup flow in a ViewPager2 whose swiping is disabled, so pages move only
 * through nextStep and previousStep. Those methods keep currentStep equal to the pager position
 * and refresh the title, back arrow and indicator dots. The page fragments call back into the
 * activity to move on, set the greeting, show a role image and finish the flow. finishStep starts
 * a progress animation and submits the setup through the view model. The collector started in
 * initEvent then routes a success to chat, home or purchase, or restores the last page after a
 * failure.
 */
package com.caldetec.chat.page

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivitySetupBinding
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.help.ActivityHelper
import com.caldetec.chat.page.setup.Setup1Fragment
import com.caldetec.chat.page.setup.Setup2Fragment
import com.caldetec.chat.page.setup.Setup4Fragment
import com.caldetec.chat.page.setup.SetupGenderFragment
import com.caldetec.chat.ui.dialog.NetworkErrorDialog
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.ClickUtils
import com.caldetec.chat.viewmodel.SetupViewModel
import com.mimico.chat.apk.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import JalvaFen.GuideEvents
import WantsReleaseServices.UserStore

class SetupActivity : BaseActivity() {

    companion object {
        /**
         * A null name is stored as an absent extra, which the name property turns into an empty
         * string for the first page.
         */
        fun start(context: Context, name: String? = null) {
            context.startActivity(Intent(context, SetupActivity::class.java).putExtra("name", name))
        }
    }

    private lateinit var binding: ActivitySetupBinding

    private val name by lazy { intent?.getStringExtra("name") ?: "" }

    private val viewModel: SetupViewModel by viewModels()

    /**
     * Index of the shown page; with four pages it is meant to run from 0 to 3, and only the step
     * methods change it.
     */
    private var currentStep = 0

    private val adapter by lazy {
        StepsAdapter(this)
    }

    private var canGoBack = true
    /**
     * Kept so an arriving setup result can cancel the running animation.
     */
    private var progressAnimator: ValueAnimator? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.loadRoles()

        ClickUtils.addPressEffect(binding.ivBack, true)
        ClickUtils.addPressEffect(binding.tvTitle, true)

        BarUtils.setStatusBarColor(this, 0)

        initViews()
        initEvent()

        ActivityHelper.prepare(this)
    }

    private fun initViews() {
        // The dots follow the selected page, including the animated moves made by nextStep and
        // previousStep.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectIndicator(position)
            }
        })
        // With swiping off, the pager cannot drift away from currentStep.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter

        binding.ivBack.setOnClickListener(::onBackClicked)
        // Marks the first dot directly so the indicator is right before any page change is
        // reported.
        selectIndicator(0)
    }

    private fun selectIndicator(index: Int) {
        val indicatorWrap = binding.llIndicator
        // Only the dot whose index matches is selected; for example, index 2 with four dots
        // selects only the third dot.
        for (i in 0..<indicatorWrap.childCount) {
            indicatorWrap.getChildAt(i).isSelected = index == i
        }
    }

    private fun onBackClicked(view: View) {
        // A quick repeat tap is dropped, so one tap moves back only one step.
        if (ClickUtils.isFastClick(view)) return
        // Each step logs its own back event and clears the choice on the page being left; step 0
        // has no branch because the arrow is hidden there.
        when (currentStep) {
            1 -> {
                GuideEvents.track("ud_guide_gender_back", "22_cli_back")
                adapter.genderFragment?.resetSelection()
            }

            2 -> {
                GuideEvents.track("ud_guide_like_back", "33_cli_back")
                adapter.step2Fragment?.resetSelection()
            }

            3 -> {
                GuideEvents.track("ud_guide_role_back", "42_cli_back")
                // Leaving the role page also removes the role image shown behind it.
                clearRoleImage()
                adapter.step4Fragment?.resetRoles()
            }
        }
        previousStep()
    }

    /**
     * The index changes first, then the pager scrolls with animation, then the title and arrow are
     * redrawn for the new index.
     */
    fun previousStep() {
        currentStep--
        binding.viewPager.setCurrentItem(currentStep, true)
        updateStepUi()
    }

    fun nextStep() {
        currentStep++
        binding.viewPager.setCurrentItem(currentStep, true)
        updateStepUi()
    }

    fun setGreeting(userName: String) {
        binding.tvTitle.text = "Hi, $userName"
    }

    /**
     * Looks up the mipmap by name, so roleType "x" asks for role_x_1; the result is 0 when no such
     * image exists.
     */
    fun roleImageRes(roleType: String): Int =
        resources.getIdentifier("role_${roleType}_1", "mipmap", packageName)

    fun showRoleImage(roleType: String) {
        val resId = roleImageRes(roleType)
        // A result of 0 means no image, so the current one stays.
        if (resId == 0) return

        Glide.with(binding.ivRole)
            .load(resId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivRole)
    }

    fun clearRoleImage() {
        binding.ivRole.setImageDrawable(null)
    }

    /** The role is picked: the setup is generated. */
    fun finishStep() = startProgress()

    /** How many images the role named roleType has (role_<name>_1, _2, ... in a row); 0 for none. */
    fun countMatches(roleType: String): Int {
        var count = 0
        // Counting stops at the first gap: with role_a_1 and role_a_2 but no role_a_3, the count
        // is 2 even if role_a_4 exists.
        while (resources.getIdentifier("role_${roleType}_${count + 1}", "mipmap", packageName) != 0) count++
        return count
    }

    private fun updateStepUi() {
        binding.tvTitle.setTextColor(resources.getColor(R.color.white))
        // Step 2 leaves the arrow visible, because it can only be reached through step 1, which
        // shows it.
        when (currentStep) {
            0 -> {
                binding.ivBack.visibility = View.GONE
                binding.tvTitle.text = getString(R.string.nice_to_meet_you)
            }

            1 -> {
                binding.ivBack.visibility = View.VISIBLE
                binding.ivBack.imageTintList = ColorStateList.valueOf(Color.BLACK)

                binding.tvTitle.text = "Hi, ${viewModel.userName()}"
            }

            2 -> {
                binding.ivBack.imageTintList = ColorStateList.valueOf(Color.BLACK)

                binding.tvTitle.text = "Hi, ${viewModel.userName()}"
            }

            3 -> {
                binding.ivBack.imageTintList = ColorStateList.valueOf(Color.WHITE)
                // A value other than 0, 1 or 2 leaves the previous title text in place.
                when (viewModel.likedGender()) {
                    0 -> binding.tvTitle.text = getString(R.string.select_they)
                    1 -> binding.tvTitle.text = getString(R.string.select_he)
                    2 -> binding.tvTitle.text = getString(R.string.select_your_girl)
                }
                binding.tvTitle.setTextColor(Color.WHITE)
            }
        }
    }

    fun startProgress() {
        // Set false here; a failed result sets it back, so system back is ignored only while the
        // setup is being generated.
        canGoBack = false
        binding.tvTitle.visibility = View.GONE
        binding.llIndicator.visibility = View.GONE
        binding.llProgress.visibility = View.VISIBLE

        // The count runs from 1 to 99 over 8 seconds and never reaches 100 by itself; only a
        // success result shows 100%.
        val animator = ValueAnimator.ofInt(1, 99).apply {
            duration = 8_000L
            addUpdateListener {
                val percent = it.animatedValue as Int
                binding.progressBar.updateProgress(percent.toFloat())
                binding.tvProgress.text = "$percent%"
            }
        }
        animator.start()
        progressAnimator = animator

        // The result comes back through setupResults, which is collected in initEvent.
        viewModel.submitSetup()
    }

    // Back is blocked while the setup is being generated.
    override fun onBackPressed() {
        if (canGoBack) {
            super.onBackPressed()
        }
    }

    private fun initEvent() {
        // The collector runs on the main thread for the activity's lifecycle scope, so it can
        // update views directly.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.setupResults().collect {
                // Either outcome stops the animation first, so a late frame cannot overwrite the
                // final 100% or 0%.
                progressAnimator?.cancel()
                // first is the success flag, and second is the error message logged on failure.
                if (it.first) {
                    GuideEvents.track("ud_guide_gen_page_show", "50_show_generate_page", status = "success")
                    UserStore.setSetupDone(true)
                    GuideEvents.track("ud_guide_setting_success", "80_setting_success")
                    binding.progressBar.updateProgress(100F)
                    binding.tvProgress.text = "100%"
                    val roleId = UserStore.getSetupRoleId()
                    // A VIP user opens chat with the role found by the stored id, or home if no
                    // role matches; anyone else goes to purchase with that id.
                    if (VipInfoManager.getInstance().isVip()) {
                        val role = UserRoleListManager.findChatRole(roleId)
                        if (role == null) {
                            GuideEvents.track("ud_guide_enter_home_page", "90_enter_home")
                            HomeActivity.start(this@SetupActivity)
                        } else {
                            ConversationChatActivity.start(this@SetupActivity, role, true, "Guide", false)
                        }
                    } else {
                        PurchaseActivity.start(this@SetupActivity, "guide_page", roleId)
                    }
                    // Finishing on every success path takes the setup screen off the back stack.
                    finish()
                } else {
                    GuideEvents.track("ud_guide_gen_page_show", "50_show_gen", status = "fail", errorMessage = it.second)
                    val dialog = NetworkErrorDialog.newInstance()
                    val transaction = supportFragmentManager.beginTransaction()
                    // The dialog is added without a container, using its own string form as the
                    // tag.
                    transaction.add(dialog, dialog.toString())
                    transaction.commit()

                    // Restores the step screen: progress is reset and hidden, the title and dots
                    // come back, back works again, and the last page shows its content for another
                    // try.
                    binding.progressBar.updateProgress(0F)
                    binding.tvProgress.text = "0%"
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.llIndicator.visibility = View.VISIBLE
                    binding.llProgress.visibility = View.GONE
                    canGoBack = true

                    adapter.step4Fragment?.showContent()
                }
            }
        }
    }

    /**
     * Builds one fragment per page and keeps the fragments for pages 1 to 3 so back handling can
     * reset them.
     */
    private class StepsAdapter(private val activity: SetupActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    Setup1Fragment.newInstance(activity.name)
                }

                1 -> {
                    SetupGenderFragment.newInstance().apply {
                        genderFragment = this
                    }
                }

                2 -> {
                    Setup2Fragment.newInstance().apply {
                        step2Fragment = this
                    }
                }

                3 -> {
                    Setup4Fragment.newInstance().apply {
                        step4Fragment = this
                    }
                }

                else -> {
                    // Not reached for positions 0 to 3, since the item count is 4.
                    Fragment()
                }
            }
        }

        override fun getItemCount(): Int =
            4

        /**
         * These references are set only in createFragment, so each stays null until its page has
         * been built and then points to the latest instance.
         */
        var step4Fragment: Setup4Fragment? = null
            private set
        var genderFragment: SetupGenderFragment? = null
            private set
        var step2Fragment: Setup2Fragment? = null
            private set
    }
}
