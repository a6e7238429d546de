/*
 * Runs a feedback chat screen: the user types text or picks a photo, and FeedbackViewModel sends
 * it, uploads it and streams the message list back into a RecyclerView. onCreate inflates the
 * binding and then wires the views, starts loading data and subscribes to results, in that order.
 * initData shows a loading dialog that the feedbackList observer hides once messages arrive. Back
 * presses may open a quit-confirmation dialog, and a global layout listener pads the input bar to
 * sit above the soft keyboard.
 */
package com.caldetec.chat.page

import WantsReleaseServices.UserStore
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.databinding.ActivityUserFeedbackBinding
import com.caldetec.chat.ui.adapter.FeedbackListAdapter
import com.caldetec.chat.ui.dialog.FeedbackQuitTipDialog
import com.caldetec.chat.ui.dialog.LoadingDialog
import com.caldetec.chat.util.ClickUtils
import com.caldetec.chat.util.PickImageContract
import com.caldetec.chat.viewmodel.FeedbackViewModel
import com.bribeza.base.app.BaseApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackActivity : BaseActivity() {

    lateinit var binding: ActivityUserFeedbackBinding
    /**
     * Holds only the most recently shown loading dialog; each showLoadingDialog call replaces it.
     */
    private var loadingDialog: LoadingDialog? = null

    val viewModel : FeedbackViewModel by viewModels()
    /**
     * Created on first access, which happens in initView before the adapter is attached to the
     * list.
     */
    val adapter by lazy {
        FeedbackListAdapter()
    }

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    /**
     * Left empty; the real view setup is the private no-argument initView that onCreate calls.
     */
    override fun initView(savedInstanceState: Bundle?) {}


    /**
     * commitAllowingStateLoss lets the removal run even after the state is saved, for example when
     * results arrive while the screen is in the background.
     */
    fun hideLoadingDialog() {
        loadingDialog?.let {
            supportFragmentManager.beginTransaction().apply {
                remove(it)
            }.commitAllowingStateLoss()
        }
    }

    private fun initView(){

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.ivPhoto.setOnClickListener {
            imagePicker.launch(Unit)
        }

        binding.llBanner.setOnClickListener {
            LazyPointsResolved.MarketUtil.openMarket(BaseApplication.appContext, "com.mimico.chat.apk")
        }

        // Only a completely empty message is ignored, so a message of spaces is still sent; the
        // field is cleared and the keyboard hidden before sending.
        binding.tvSend.setOnClickListener {
            val msg = binding.etMessage.text.toString()
            if (msg.isEmpty()) {
                return@setOnClickListener
            }
            binding.etMessage.setText("")
            KeyboardUtils.hideSoftInput(binding.etMessage)
            binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
            viewModel.sendMessage(msg, false, systemTime = -1L, isDislike = false)
        }

        // stackFromEnd keeps a short conversation anchored to the bottom, as in a chat.
        binding.rvMessages.layoutManager = LinearLayoutManager(applicationContext).also {
            it.stackFromEnd = true
        }
        binding.rvMessages.addItemDecoration(FeedbackItemDecoration())
        adapter.onPhotoClick = {
            ChatRolePhotoActivity.start(this, it, "", "FROM_FEEDBACK_PHOTO")
        }
        // A resend reuses the message's own text and rowId in place of the -1 time a fresh send
        // passes, and gives typeNumber == 1 as the second argument.
        adapter.onResendClick = {
            KeyboardUtils.hideSoftInput(binding.etMessage)
            viewModel.sendMessage(it.text, it.typeNumber == 1, it.rowId(), isDislike = false)
            binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
        }
        // A tapped suggested question is sent as a normal message with isDislike set to true.
        adapter.questionClickListener = { _, text ->
            binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
            viewModel.sendMessage(text, false, systemTime = -1L, isDislike = true)
        }
        // Ratings are submitted in lifecycleScope, so a submission still running is cancelled when
        // the activity is destroyed.
        adapter.rateGoodListener = {
            this@FeedbackActivity.lifecycleScope.launch {
                FeedbackGoodRateSubmitter(this@FeedbackActivity, it).submit()
            }
        }
        adapter.rateBadListener = {
            this@FeedbackActivity.lifecycleScope.launch {
                FeedbackBadRateSubmitter(this@FeedbackActivity, it).submit()
            }
        }
        binding.rvMessages.adapter = adapter
        
        // 标题文字横向渐变色
        val colors = intArrayOf(0xFFCBFFD0.toInt(), 0xFFF7B8F9.toInt(), 0xFFB4F1FF.toInt())
        // The gradient width is textSize times the character count, computed once from the text
        // present at this point. CLAMP holds the end colours past that width, and setTitle does
        // not rebuild the shader.
        val gradientPositions = floatArrayOf(0f, 0.5f, 1f)
        binding.tvBanner.paint.shader = LinearGradient(
            0f, 0f,
            binding.tvBanner.paint.textSize * binding.tvBanner.text.length,
            0f,
            colors, gradientPositions, Shader.TileMode.CLAMP
        )
    }

    private fun setTitle(title : String) {
        // An empty tip hides the whole banner.
        binding.llBanner.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.tvBanner.text = title
    }

    private fun initEvent(){
        // Each flow gets its own coroutine because collect suspends for as long as the flow runs,
        // so a second collect in the same coroutine would never start.
        lifecycleScope.launch {
            viewModel.photoUploadResults().collect(FeedbackPhotoUploadCollector(this@FeedbackActivity))
        }
        lifecycleScope.launch {
            viewModel.messages.collect(FeedbackMessagesCollector(this@FeedbackActivity))
        }
        lifecycleScope.launch {
            viewModel.sendResults.collect(FeedbackRatingCollector(this@FeedbackActivity))
        }
        // Ends the loading started in initData, hands the messages to the view model and records
        // the read time in seconds.
        viewModel.feedbackList.observe(this) {
            hideLoadingDialog()
            viewModel.onMessagesLoaded(it.messages, it.isSolved)
            UserStore.saveFeedbackReadTime(System.currentTimeMillis() / 1000)
        }
        setTitle( ChatConfigManager.unreadFeedbackTip.value ?: "")
        ChatConfigManager.unreadFeedbackTip.observe(this) {
            setTitle(title= it)
        }

        // This enabled callback also catches ivBack taps, because onBackPressed goes through the
        // dispatcher. When the view model asks for confirmation, a quit dialog is added instead of
        // finishing.
        onBackPressedDispatcher.addCallback {
            if (viewModel.shouldConfirmLeave()) {
                val dialog = FeedbackQuitTipDialog.newInstance(viewModel.conversationId)
                dialog.callback = FeedbackCloseAction(this@FeedbackActivity)
                supportFragmentManager.beginTransaction().apply {
                    add(dialog, dialog.toString())
                }.commitAllowingStateLoss()
            } else {
                UserStore.setFeedbackQuitTip(false)
                finish()
            }
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires; a null Uri from a cancelled pick does nothing.
     */
    private val imagePicker : ActivityResultLauncher<Unit> = registerForActivityResult(PickImageContract()) { imageUri ->
        imageUri?.run {
            showLoadingDialog()
            viewModel.uploadPhoto(this@run)
        }
    }

    private fun initData(){
        // The FAQ list is read on the IO dispatcher and applied on Main. Local messages load at
        // once while the loading dialog covers the network fetch.
        lifecycleScope.launch(Dispatchers.IO) {
            val faqList = UserStore.getAutoFaq()
            withContext(Dispatchers.Main) {
                FeedbackDataApplier(this@FeedbackActivity, faqList).apply()
            }
        }
        viewModel.loadLocalMessages()
        showLoadingDialog()
        viewModel.fetchNewMessages()
    }

    private fun showLoadingDialog() {
        LoadingDialog.newInstance().also {
            loadingDialog = it
            supportFragmentManager.beginTransaction().apply {
                add(it, it.toString())
            }.commitAllowingStateLoss()
        }
    }

    /**
     * The binding must exist before initView uses it, and initView attaches the adapter before
     * initEvent starts collecting messages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(this, 0)
        ClickUtils.addPressEffect(binding.statusBar, true)
        initView()
        initData()
        initEvent()
        registerLayoutListener()
    }

    private var contentView: View? = null
    /**
     * The content view is kept so onDestroy can remove the listener from the same observer.
     */
    private fun registerLayoutListener() {
        contentView = window.decorView.findViewById(android.R.id.content)
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private val contentRect = Rect()
    /**
     * Lazy so the same listener instance is added and later removed. screenH is captured once,
     * from the first layout's visible bottom. Example: with screenH 2340, a visible frame from top
     * 80 to bottom 1400 (height 1320), status bar 80 and an offset of 30 px, keyboardHeight = 2340
     * − 1320 − 80 + 30 = 970. With a decor height of 2400 the rate is 1320/2400 = 0.55, below 0.8,
     * so the input bar gets 970 px of bottom padding. Otherwise it gets 25 dp.
     */
    private val layoutListener by lazy {
        val defSmallViewHeight = SizeUtils.dp2px(25f)
        val smallViewHeightOffset = SizeUtils.dp2px(10f)
        var screenH = 0
        val statusBarHeight = BarUtils.getStatusBarHeight()

        ViewTreeObserver.OnGlobalLayoutListener {
            //观察布局变化
            contentView?.let { view ->
                view.getWindowVisibleDisplayFrame(contentRect)
                if (screenH <= 0) {
                    screenH = contentRect.bottom
                }
                //键盘高度
                val keyboardHeight = screenH - contentRect.height() - statusBarHeight + smallViewHeightOffset

                val rate = (contentRect.bottom - contentRect.top).toDouble() / window.decorView.height
                if (rate < 0.8) {
                    binding.llInput.setPadding(0, 0, 0, keyboardHeight)
                } else {
                    binding.llInput.setPadding(0, 0, 0, defSmallViewHeight)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        // The read time is also stamped on exit, so leaving the screen marks the feedback as read.
        UserStore.saveFeedbackReadTime(System.currentTimeMillis() / 1000)
    }

    /**
     * Compares the event point with the EditText's bounds in window coordinates, edges inclusive.
     * When the focused view is not an EditText, or nothing is focused, it returns false.
     */
    private fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.width
            val bottom = top + view.height
            val x = event.x.toInt()
            val y = event.y.toInt()
            return !(x in left..right && y in top..bottom)
        }
        return false // 焦点不在EditText上时不处理
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed, so the keyboard is hidden
     * only for such taps outside the focused field.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isTouchOutsideEditText(view, event)) {
                view?.let { v -> hideKeyboard(v) }
            }
        }
        return super.onTouchEvent(event)
    }
}
