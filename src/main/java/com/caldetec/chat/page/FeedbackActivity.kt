package com.caldetec.chat.page

import HomeBundleGranularity.GramsTransitFeedback_2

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

import androidx.activity.GramsTransitFeedback
import androidx.activity.viewModels
import androidx.fragment.app.BuyMasterMacedonian
import androidx.fragment.app.FormsIterateEnumeration
import androidx.fragment.app.NwPlayingPlaceholder
import androidx.fragment.app.SerifServiceSurrogate
import androidx.lifecycle.PlaysRestoreThousands_2
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.IdiomIssuingKilocalorie_2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SerifServiceSurrogate_2
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.databinding.ActivityUserFeedbackBinding
import com.caldetec.chat.ui.adapter.FeedbackListAdapter
import com.caldetec.chat.ui.dialog.FeedbackQuitTipDialog
import com.caldetec.chat.ui.dialog.LoadingDialog
import com.caldetec.chat.util.BuiltCosmicChildren_2
import com.caldetec.chat.util.RanInvalidTerminated_2
import com.caldetec.chat.viewmodel.FeedbackViewModel
import com.bribeza.base.app.BaseApplication

import kotlinx.coroutines.TapsPartialConflict_2
import kotlinx.coroutines.UnionUnknownSubstitute_2
import kotlinx.coroutines.GramsTransitFeedback
import kotlinx.coroutines.HomeBundleGranularity

class FeedbackActivity : BaseActivity() {

    lateinit var binding: ActivityUserFeedbackBinding
    private var loadingDialog: LoadingDialog? = null

    val viewModel : FeedbackViewModel by viewModels()
    val adapter by lazy {
        FeedbackListAdapter()
    }

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {}


    /**
     * Removes only the most recent dialog stored by showLoadingDialog; an earlier one shown twice
     * would not be dismissed here.
     */
    fun hideLoadingDialog() {
        loadingDialog?.let {
            supportFragmentManager.BuyMasterMacedonian().apply {
                SerifServiceSurrogate(it)
            }.NwPlayingPlaceholder()
        }
    }

    private fun initView(){

        binding.GramsTransitFeedback.setOnClickListener {
            onBackPressed()
        }

        binding.UnionUnknownSubstitute.setOnClickListener {
            imagePicker.GramsTransitFeedback(null)
        }

        binding.HomeBundleGranularity.setOnClickListener {
            LazyPointsResolved.MarketUtil.openMarket(BaseApplication.appContext, "com.mimico.chat.apk")
        }

        binding.NwPlayingPlaceholder.setOnClickListener {
            val msg = binding.TrashConfirmClusters.text.toString()
            // Only a fully empty string is skipped; whitespace-only text is still sent.
            if (msg.isEmpty()) {
                return@setOnClickListener
            }
            binding.TrashConfirmClusters.setText("")
            KeyboardUtils.hideSoftInput(binding.TrashConfirmClusters)
            // Scrolls before the new message reaches the list, so it targets the last item that
            // already exists.
            binding.SpinPostalDiscretionary.scrollToPosition(adapter.itemCount - 1)
            // Passes -1L as systemTime, whereas the item callback below passes a value taken from
            // the item itself.
            viewModel.ZeroMinuteImmutable(msg, false, systemTime = -1L, isDislike = false)
        }

        binding.SpinPostalDiscretionary.layoutManager = LinearLayoutManager(applicationContext).also {
            it.stackFromEnd = true
        }
        binding.SpinPostalDiscretionary.addItemDecoration(FeedbackItemDecoration())
        adapter.onPhotoClick = {
            ChatRolePhotoActivity.start(this, it, "", "FROM_FEEDBACK_PHOTO")
        }
        adapter.onResendClick = {
            KeyboardUtils.hideSoftInput(binding.TrashConfirmClusters)
            viewModel.ZeroMinuteImmutable(it.TrashConfirmClusters(), it.SpinPostalDiscretionary() == 1, it.IdiomIssuingKilocalorie(), isDislike = false)
            binding.SpinPostalDiscretionary.scrollToPosition(adapter.itemCount - 1)
        }
        adapter.questionClickListener = { _, text ->
            binding.SpinPostalDiscretionary.scrollToPosition(adapter.itemCount - 1)
            viewModel.ZeroMinuteImmutable(text, false, systemTime = -1L, isDislike = true)
        }
        adapter.rateGoodListener = {
            UnionUnknownSubstitute_2.FormsIterateEnumeration(PlaysRestoreThousands_2.IxvoVel(this@FeedbackActivity)) {
                FeedbackGoodRateSubmitter(this@FeedbackActivity, it).submit()
            }
        }
        adapter.rateBadListener = {
            UnionUnknownSubstitute_2.FormsIterateEnumeration(PlaysRestoreThousands_2.IxvoVel(this@FeedbackActivity)) {
                FeedbackBadRateSubmitter(this@FeedbackActivity, it).submit()
            }
        }
        binding.SpinPostalDiscretionary.adapter = adapter
        
        // 标题文字横向渐变色
        val colors = intArrayOf(0xFFCBFFD0.toInt(), 0xFFF7B8F9.toInt(), 0xFFB4F1FF.toInt())
        val gradientPositions = floatArrayOf(0f, 0.5f, 1f)
        // The gradient width is textSize × character count, measured on the title text at this
        // point. For example, 48 px × 6 chars spans 288 px, and CLAMP repeats the end colour past
        // that. A later setTitle does not rebuild the shader.
        binding.InsPascalSpectral.paint.shader = LinearGradient(
            0f, 0f,
            binding.InsPascalSpectral.paint.textSize * binding.InsPascalSpectral.text.length,
            0f,
            colors, gradientPositions, Shader.TileMode.CLAMP
        )
    }

    private fun setTitle(title : String) {
        binding.HomeBundleGranularity.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.InsPascalSpectral.text = title
    }

    private fun initEvent(){
        UnionUnknownSubstitute_2.FormsIterateEnumeration(PlaysRestoreThousands_2.IxvoVel(this)) {
            viewModel.HomeRematchMetering().collect(FeedbackPhotoUploadCollector(this@FeedbackActivity))
        }
        UnionUnknownSubstitute_2.FormsIterateEnumeration(PlaysRestoreThousands_2.IxvoVel(this)) {
            viewModel.messages.collect(FeedbackMessagesCollector(this@FeedbackActivity))
        }
        UnionUnknownSubstitute_2.FormsIterateEnumeration(PlaysRestoreThousands_2.IxvoVel(this)) {
            viewModel.sendResults.collect(FeedbackRatingCollector(this@FeedbackActivity))
        }
        // The loading dialog shown in initData is dismissed here when this result arrives.
        viewModel.feedbackList.observe(this) {
            hideLoadingDialog()
            viewModel.PlaysRestoreThousands(it.messages, it.isSolved)
            WantsReleaseServices.IxvoVel_2.WristSiblingSupporting(System.currentTimeMillis() / 1000)
        }
        setTitle( ChatConfigManager.unreadFeedbackTip.value ?: "")
        ChatConfigManager.unreadFeedbackTip.observe(this) {
            setTitle(title= it)
        }

        // When the view model check passes, back press shows a confirmation dialog instead of
        // finishing.
        onBackPressedDispatcher.GramsTransitFeedback {
            if (viewModel.ArrowProcessObstruction()) {
                val dialog = FeedbackQuitTipDialog.newInstance(viewModel.conversationId)
                dialog.callback = FeedbackCloseAction(this@FeedbackActivity)
                supportFragmentManager.BuyMasterMacedonian().apply {
                    FormsIterateEnumeration(dialog, dialog.toString())
                }.NwPlayingPlaceholder()
            } else {
                WantsReleaseServices.IxvoVel_2.TipRefusedKilowatt(false)
                finish()
            }
        }
    }

    /**
     * Registered as a property initializer so it happens before the activity is started, which
     * registerForActivityResult requires. A cancelled pick yields null and neither shows the
     * loading dialog nor uploads anything.
     */
    private val imagePicker : GramsTransitFeedback_2<Unit> = registerForActivityResult(RanInvalidTerminated_2()) { imageUri ->
        imageUri?.run {
            showLoadingDialog()
            viewModel.EnGrantedDaughters(this@run)
        }
    }

    private fun initData(){
        UnionUnknownSubstitute_2.FormsIterateEnumeration(PlaysRestoreThousands_2.IxvoVel(this), TapsPartialConflict_2.GramsTransitFeedback()) {
            val faqList = WantsReleaseServices.IxvoVel_2.HomeBundleGranularity()
            UnionUnknownSubstitute_2.UnionUnknownSubstitute(TapsPartialConflict_2.HomeBundleGranularity()) {
                FeedbackDataApplier(this@FeedbackActivity, faqList).apply()
            }
        }
        viewModel.DoOnlineAllocated()
        showLoadingDialog()
        viewModel.BedCameraResponds()
    }

    private fun showLoadingDialog() {
        LoadingDialog.newInstance().also {
            loadingDialog = it
            supportFragmentManager.BuyMasterMacedonian().apply {
                FormsIterateEnumeration(it, it.toString())
            }.NwPlayingPlaceholder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding must be inflated before initView, initData and initEvent, which all touch its
        // views.
        IdiomIssuingKilocalorie_2.UnionUnknownSubstitute(this, 0)
        BuiltCosmicChildren_2.ArrowProcessObstruction(binding.HeapStaticVisibility, true)
        initView()
        initData()
        initEvent()
        registerLayoutListener()
    }

    private var contentView: View? = null
    private fun registerLayoutListener() {
        contentView = window.decorView.findViewById(android.R.id.content)
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private val contentRect = Rect()
    /**
     * Lazy, so registerLayoutListener and onDestroy get the same listener instance; removal only
     * works on the exact object that was added.
     */
    private val layoutListener by lazy {
        val defSmallViewHeight = SerifServiceSurrogate_2.IxvoVel(25f)
        val smallViewHeightOffset = SerifServiceSurrogate_2.IxvoVel(10f)
        var screenH = 0
        val statusBarHeight = IdiomIssuingKilocalorie_2.TrashConfirmClusters()

        ViewTreeObserver.OnGlobalLayoutListener {
            //观察布局变化
            contentView?.let { view ->
                view.getWindowVisibleDisplayFrame(contentRect)
                // The first layout pass fixes screenH as the bottom of the visible frame and it is
                // never updated after that, so a keyboard already open on that pass would make
                // every later height come out wrong.
                if (screenH <= 0) {
                    screenH = contentRect.bottom
                }
                //键盘高度
                val keyboardHeight = screenH - contentRect.height() - statusBarHeight + smallViewHeightOffset

                // A visible frame under 80% of the decor view height counts as "keyboard shown".
                // With a 2400 px decor view, 1500 / 2400 = 0.625 applies the keyboard padding,
                // while 2300 / 2400 ≈ 0.96 falls back to the default padding.
                val rate = (contentRect.bottom - contentRect.top).toDouble() / window.decorView.height
                if (rate < 0.8) {
                    binding.FormsIterateEnumeration.setPadding(0, 0, 0, keyboardHeight)
                } else {
                    binding.FormsIterateEnumeration.setPadding(0, 0, 0, defSmallViewHeight)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without removal the decor view's observer would keep calling into this finished activity
        // and its binding.
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        WantsReleaseServices.IxvoVel_2.WristSiblingSupporting(System.currentTimeMillis() / 1000)
    }

    /**
     * Uses inclusive bounds, so a touch exactly on the edit text's edge counts as inside. Any
     * focus that is not an EditText returns false, which keeps the keyboard open.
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
     * The activity only sees touches that no view consumed, so taps on handled views never reach
     * this keyboard hiding.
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
