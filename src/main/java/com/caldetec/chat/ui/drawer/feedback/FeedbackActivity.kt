/*
 * Collects a feedback message, a contact email and picked pictures, and hands them to
 * FeedbackViewModel for submission. The picture list belongs to the view model and is given by
 * reference to FeedbackImgAdapter, so picker results and adapter deletions edit the same list and
 * then notify the adapter. The submit button validates the text fields in order, shows a loading
 * mask, and closes the screen from the view model's completion callback. Touches outside the
 * focused EditText hide the keyboard.
 */
package com.caldetec.chat.ui.drawer.feedback

import JalvaFen.ProfileEvents
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.blankj.utilcode.util.RegexUtils
import com.caldetec.chat.databinding.ActivityFeedBackBinding
import com.caldetec.chat.ui.ToolbarCommonActivity
import com.caldetec.chat.ui.view.LoadingMaskView
import com.caldetec.chat.util.PickImageContract
import com.caldetec.chat.viewmodel.FeedbackViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackActivity :
    ToolbarCommonActivity(R.layout.activity_feed_back) {

    companion object {
        /**
         * Shown as the limit beside the current length in the character counter.
         */
        const val MAX_CONTENT_LENGTH = 300
    }

    /**
     * Binds to the layout passed to the superclass constructor instead of inflating a new one.
     */
    private val binding: ActivityFeedBackBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: FeedbackViewModel by viewModels()
    /**
     * Assigned in the private initView() before any picker result or delete callback can reach it.
     */
    private lateinit var imgAdapter: FeedbackImgAdapter

    /**
     * Registered as a field initializer, so it exists before the activity starts; a null uri is
     * ignored by addImage.
     */
    private val pickImageLauncher =
        registerForActivityResult(PickImageContract()) { uri ->
            addImage(uri)
        }

    override fun initView(savedInstanceState: Bundle?) {
        ProfileEvents.track(0, 3)
        // Calls the private no-argument overload, not this override.
        initView()
        initEvent()
    }

    private fun initEvent() {
        binding.etProblemContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Refreshes the counter on every edit; a null sequence counts as 0.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvCount.text =
                    String.format(getString(R.string.feedback_text_size, s?.length ?: 0, MAX_CONTENT_LENGTH))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        // Checks stop at the first failure, so only one toast shows: empty text, fewer than 20
        // characters, empty email, then an email RegexUtils rejects.
        binding.btnSubmit.setOnClickListener {
            if (binding.etProblemContent.text.isEmpty()) {
                ToastHelper.show(getString(R.string.feedback_content_empty))
                return@setOnClickListener
            }

            if (binding.etProblemContent.text.length < 20) {
                ToastHelper.show(getString(R.string.feedback_words_limited))
                return@setOnClickListener
            }

            if (binding.etEmail.text.isEmpty()) {
                ToastHelper.show(getString(R.string.feedback_email_empty))
                return@setOnClickListener
            }


            if (!RegexUtils.isEmail(binding.etEmail.text.toString())) {
                ToastHelper.show(getString(R.string.input_email_tip))
                return@setOnClickListener
            }


            // A new mask is created on each tap that passes validation; the callback below
            // dismisses this instance.
            val loadingMaskView = LoadingMaskView(this)
            loadingMaskView.setShowText(getString(R.string.send_feedback_tip))
            loadingMaskView.showPopupWindow()

            viewModel.submitFeedback(
                it.context,
                binding.etProblemContent.text.toString(),
                binding.etEmail.text.toString(),
            ) {
                // Posting to the main dispatcher runs the dismiss and finish on the UI thread
                // whichever thread calls back, and lifecycleScope cancels them with the activity.
                lifecycleScope.launch(Dispatchers.Main) {
                    loadingMaskView.dismiss()
                    finish()
                }
            }
        }
    }

    /**
     * True only when view is an EditText and the touch lies outside its window rectangle, edges
     * included. Example: a field at (40, 200), 300 wide and 50 tall, gives bottom 250, so a touch
     * at (100, 260) returns true. Null focus yields false.
     */
    private fun isOutsideEditText(view: View?, e: MotionEvent): Boolean {
        if (view is EditText) {
            val rect = intArrayOf(0, 0)
            view.getLocationInWindow(rect)
            val bottom = rect[1] + view.height
            val right = rect[0] + view.width
            return !(e.x > rect[0] && e.x < right && e.y > rect[1] && e.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so a gesture hides the keyboard at most once.
        if (ev?.action == MotionEvent.ACTION_DOWN && isOutsideEditText(currentFocus, ev)) {
            hideKeyboard(binding.etProblemContent)
        }
        return super.dispatchTouchEvent(ev)
    }


    private fun initView() {
        setToolbarTitle(getString(R.string.feedback))

        // The adapter shares the view model's list, so its positions follow the list contents.
        imgAdapter = FeedbackImgAdapter(viewModel.pickedPictures()).apply {
            onAddImage = {
                pickImageLauncher.launch(Unit)
            }

            // A -1 position is ignored; otherwise the item leaves the shared list and everything
            // is redrawn, since later positions shift.
            onDeleteImage = {
                if (it != -1) {
                    viewModel.pickedPictures().removeAt(it)
                    notifyDataSetChanged()
                }
            }
        }
        binding.rvImages.adapter = imgAdapter
        binding.rvImages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // The string is parsed as HTML so its markup renders as styled text.
        binding.tvProblemDescription.text = BaseApplication.appContext.let {
            HtmlCompat.fromHtml(
                it.getString(R.string.feedback_problem_description),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }

        binding.tvContactEmail.text = BaseApplication.appContext.let {
            HtmlCompat.fromHtml(
                it.getString(R.string.feedback_contact_email),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    }

    private fun addImage(uri: Uri?) {
        uri?.let {
            viewModel.pickedPictures().add(uri)
            // The add cell's slot now shows the picture; below three pictures a new add cell
            // follows it.
            val size = viewModel.pickedPictures().size
            // Adding a second picture gives size 2: position 1 is rebound as that picture and an
            // add cell is inserted at 2. Adding a third changes only position 2.
            imgAdapter.notifyItemChanged(size - 1)
            if (size < 3) imgAdapter.notifyItemInserted(size)
        }
    }
}
