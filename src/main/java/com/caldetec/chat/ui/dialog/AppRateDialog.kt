/*
 * Shows a five-star-style rating prompt. When the view is created it reports a show event, wires
 * each child of ratingStars and the close icon, and reveals the stars one after another. Tapping a
 * star selects it and every star before it. After 500 ms, the number of selected stars decides
 * where the user goes: three or fewer opens FeedbackActivity, and more opens the Play Store
 * listing. In either case UserStore.setAppRated(true) runs and the dialog dismisses. Both
 * coroutines run in the fragment's lifecycleScope and are cancelled when the fragment is
 * destroyed.
 */
package com.caldetec.chat.ui.dialog

import JalvaFen.VisibilityEvents
import WantsReleaseServices.UserStore
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.caldetec.chat.databinding.DialogAppRateBinding
import com.caldetec.chat.page.FeedbackActivity
import com.mimico.chat.apk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppRateDialog : DialogFragment() {

    companion object {
        fun newInstance(): AppRateDialog {
            return AppRateDialog()
        }
    }

    /**
     * Set in onCreateView; onViewCreated and the click handlers depend on it being assigned first.
     */
    private lateinit var binding: DialogAppRateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DarkDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAppRateBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            val params = window.attributes
            params.gravity = Gravity.CENTER
            // The width is 90% of the screen width, truncated; for example, 720 gives 648.
            params.width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.animate_dialog)
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view reports the show event again.
        VisibilityEvents.track("ud_rate_popup_show", "10_show_popup")

        for (i in 0 until binding.ratingStars.childCount) {
            val star = binding.ratingStars.getChildAt(i)
            // Each loop iteration captures its own i, so every listener passes the position of its
            // own star.
            star.setOnClickListener { onRatingClicked(i, it) }
        }

        binding.ivClose.setOnClickListener {
            dismissDialog(it)
        }

        // Reveal the stars one by one with an animation
        lifecycleScope.launch {
            // With five stars, the first appears at 150 ms and the last at 750 ms.
            delay(150)
            for (i in 0 until binding.ratingStars.childCount) {
                val star = binding.ratingStars.getChildAt(i)
                star.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(star.context, R.anim.rate_star_anim)

                star.startAnimation(animation)
                delay(150)
            }
        }
    }

    private fun onRatingClicked(selectedIndex: Int, clickedView: View) {
        for (i in 0 until binding.ratingStars.childCount) {
            val star = binding.ratingStars.getChildAt(i)
            // For example, tapping index 2 selects stars 0 to 2 and clears stars 3 and 4.
            star.isSelected = i <= selectedIndex
        }

        lifecycleScope.launch {
            delay(500)

            // The selection is contiguous from 0, so this count equals selectedIndex + 1.
            val rating = selectedStarCount()

            // Low ratings open the in-app feedback, high ratings the store page
            if(rating <= 3) {
                activity?.let {
                    FeedbackActivity.start(it)
                }
            } else if (activity != null) {
                try {
                    val uri = Uri.parse("market://details?id=com.mimico.chat.apk")
                    val goMarket = Intent(Intent.ACTION_VIEW, uri)
                    // This restricts the intent to the Play Store app. If that app is missing, the
                    // exception is caught and nothing is opened.
                    goMarket.setPackage("com.android.vending")
                    startActivity(goMarket)
                } catch (e: Exception) {
                }
            }

            // This is reached after either branch, even when no screen was opened.
            UserStore.setAppRated(true)
            dismissAllowingStateLoss()
        }
    }

    // Counts the selected stars from the first one up to the first unselected star
    private fun selectedStarCount(): Int {
        var count = 0
        for (i in 0 until binding.ratingStars.childCount) {
            val star = binding.ratingStars.getChildAt(i)
            if (star.isSelected) {
                count++
            } else {
                break
            }
        }
        return count
    }

    private fun dismissDialog(view: View) {
        dismissAllowingStateLoss()
    }
}
