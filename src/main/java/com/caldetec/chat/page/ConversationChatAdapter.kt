/*
 * Turns a list of chat messages into RecyclerView rows: getItemViewType maps each item's type
 * string to one of seven view-type codes, onCreateViewHolder inflates the matching binding and
 * holder, and onBindViewHolder fills that holder from the item at its position. Text rows pass
 * content through setFormattedText, which lays bold and italic spans over the ranges two regexes
 * find. Photo and video rows start a Glide bitmap load, keep its Target in the image view's tag so
 * the next bind on that view cancels it first, and run a countdown for items whose status is
 * "empty". User actions leave through the public listener lambdas, which are read when a click
 * happens, so replacing one takes effect on rows already bound.
 */
package com.caldetec.chat.page

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.caldetec.chat.base.util.setRadius
import com.caldetec.chat.databinding.ItemChatNewConversationBinding
import com.caldetec.chat.databinding.ItemChatRetryResponseBinding
import com.caldetec.chat.databinding.ItemChatServerPhotoBinding
import com.caldetec.chat.databinding.ItemChatServerVideoBinding
import com.caldetec.chat.databinding.ItemChatWaitBinding
import com.caldetec.chat.databinding.ItemConversationServerMessageBinding
import com.caldetec.chat.databinding.ItemConversationUserMessageBinding
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.ThemeUtil
import com.mimico.chat.apk.R
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import YearsKelvinProvisioning.ChatMessageInfo
import YearsKelvinProvisioning.isChained
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import java.util.regex.Pattern

/**
 * Renders each ChatMessageInfo by position, choosing a layout from its type string. Every bind reads
 * straight from items, so callers must notify the adapter after changing that list.
 */
class ConversationChatAdapter(
    private val items: List<ChatMessageInfo>,
    private val adaptTheme: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType. TYPE_USER has no explicit branch in
     * onCreateViewHolder; it falls into the else branch, which builds the user message row.
     */
    companion object {
        private const val TYPE_USER = 1
        private const val TYPE_SERVER = 2
        private const val TYPE_WAIT = 3
        private const val TYPE_NEW_CONVERSATION = 4
        private const val TYPE_SERVER_PHOTO = 5
        private const val TYPE_RETRY_RESPONSE = 6
        private const val TYPE_SERVER_VIDEO = 7
    }

    // 在 Adapter 内编译 Pattern（多行模式）
    private var boldPattern = Pattern.compile("([\\*_]{2})(.*?)\\1", Pattern.MULTILINE)
    /**
     * The bold pattern above needs two marker characters and closes on the same pair through the
     * backreference, so "**a**" and "__a__" match; "." stops at a line break, so bold never spans
     * lines. This italic pattern takes one * or _ that does not follow another marker, then
     * marker-free text, then the same marker: in "x *b* y" it matches "*b*", and the lookbehind
     * keeps it from starting on the second character of a "**" pair.
     */
    private var italicPattern = Pattern.compile("(?<![\\*_])(\\*|_)([^\\*_]+?)\\1", Pattern.MULTILINE)

    /**
     * Each default does nothing. Click handlers call these properties at click time rather than
     * capturing the lambda, so a listener assigned after binding still receives the event.
     */
    var resendListener: (ChatMessageInfo) -> Unit = {}
    var retryResponseListener: (ChatMessageInfo) -> Unit = {}
    var editResponseListener: (ChatMessageInfo) -> Unit = {}
    var userEditResponseListener: (ChatMessageInfo) -> Unit = {}
    var copyMessageListener: (ChatMessageInfo) -> Unit = {}
    var photoClickListener: (ChatMessageInfo) -> Unit = {}
    var videoClickListener: (ChatMessageInfo) -> Unit = {}
    /**
     * Count-end callbacks take no argument, so the receiver is not told which item's countdown
     * ended.
     */
    var photoCountEndListener: () -> Unit = {}
    var videoCountEndListener: () -> Unit = {}
    var userResendListener: (ChatMessageInfo) -> Unit = {}

    // The setters ConversationChatActivity assigns the listeners by.
    fun setOnResendListener(listener: (ChatMessageInfo) -> Unit) { resendListener = listener }
    fun setOnRetryResponseListener(listener: (ChatMessageInfo) -> Unit) { retryResponseListener = listener }
    fun setOnEditResponseListener(listener: (ChatMessageInfo) -> Unit) { editResponseListener = listener }
    fun setOnUserEditResponseListener(listener: (ChatMessageInfo) -> Unit) { userEditResponseListener = listener }
    fun setOnCopyMessageListener(listener: (ChatMessageInfo) -> Unit) { copyMessageListener = listener }
    fun setOnPhotoClickListener(listener: (ChatMessageInfo) -> Unit) { photoClickListener = listener }
    fun setOnVideoClickListener(listener: (ChatMessageInfo) -> Unit) { videoClickListener = listener }
    fun setOnPhotoCountEndListener(listener: () -> Unit) { photoCountEndListener = listener }
    fun setOnVideoCountEndListener(listener: () -> Unit) { videoCountEndListener = listener }
    fun setOnUserResendListener(listener: (ChatMessageInfo) -> Unit) { userResendListener = listener }


    //处理加粗与斜体
    private fun setFormattedText(content: String, textView: TextView, italicColor: Int){
        // Builds spans over a copy of content and assigns the result. Markers are not removed:
        // "**hi**" still shows all six characters, with bold over the whole range. Any exception
        // from matching or span setting leaves the view with the plain content instead.
        try {
            val spannable = SpannableStringBuilder(content) // 可变的 SpannableStringBuilder
            // 处理加粗
            val boldMatcher = boldPattern.matcher(content)
            // Each span runs from start() to end() of the whole match, so the marker characters
            // are styled along with the text between them.
            while (boldMatcher.find()) {
                val start: Int = boldMatcher.start()
                val end: Int = boldMatcher.end()
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // 处理斜体
            val italicMatcher = italicPattern.matcher(content)
            // Italic matching runs over the original content, not over the bold result, so one
            // range can carry both spans. For "_x_" the three characters get italic style and
            // italicColor.
            while (italicMatcher.find()) {
                val start: Int = italicMatcher.start()
                val end: Int = italicMatcher.end()
                spannable.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The colour span shares the italic range, so only italic text takes italicColor;
                // bold and plain text keep whatever colour the view already had.
                spannable.setSpan(
                    ForegroundColorSpan(italicColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = spannable
        }catch (e: Throwable) {
            // 纯文本
            textView.text = content
        }
    }

    //显示lottie
    private fun showLottie(animationView: LottieAnimationView) {
        // The animation starts before the view is shown; hideLottie undoes both steps, pausing
        // rather than cancelling.
        animationView.playAnimation()
        animationView.isVisible = true
    }

    //隐藏lottie
    private fun hideLottie(animationView: LottieAnimationView) {
        // isGone takes the view out of layout, so the space the loader used is freed once the
        // image arrives or fails.
        animationView.pauseAnimation()
        animationView.isGone = true
    }






    /**
     * Each view type gets its own binding, inflated with attachToParent false as RecyclerView
     * requires, and its own holder; only NewConversationViewHolder receives adaptTheme. Every
     * listed branch returns directly, while the else branch supplies the value of the when.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_WAIT -> {
                val binding = ItemChatWaitBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return WaitViewHolder(binding)
            }
            TYPE_SERVER -> {
                val binding = ItemConversationServerMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ServerMessageViewHolder(binding)
            }
            TYPE_NEW_CONVERSATION -> {
                val binding = ItemChatNewConversationBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return NewConversationViewHolder(binding, adaptTheme)
            }
            TYPE_SERVER_PHOTO -> {
                val binding = ItemChatServerPhotoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ServerPhotoViewHolder(binding)
            }
            TYPE_RETRY_RESPONSE -> {
                val binding = ItemChatRetryResponseBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return RetryResponseViewHolder(binding)
            }
            TYPE_SERVER_VIDEO -> {
                val binding = ItemChatServerVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return ServerVideoViewHolder(binding)
            }
            else -> {
                // Any code not listed above, including TYPE_USER, inflates the user message
                // layout.
                val binding = ItemConversationUserMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                UserMessageViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * "preset", "server" and "auto_greeting" share the server text layout. Any string not listed
     * falls to TYPE_USER, so a new type string shows as a user bubble until it is added here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            "preset", "server", "auto_greeting" -> TYPE_SERVER
            "wait" -> TYPE_WAIT
            "new_conversation" -> TYPE_NEW_CONVERSATION
            "photo" -> TYPE_SERVER_PHOTO
            "retry_response" -> TYPE_RETRY_RESPONSE
            "video" -> TYPE_SERVER_VIDEO
            else -> TYPE_USER
        }
    }

    /**
     * Dispatches on the holder's class, not on the view type; WaitViewHolder and
     * NewConversationViewHolder have no branch, so those rows show only what their layouts inflate
     * with. Branches set every visibility they touch because a recycled holder keeps state from
     * the item it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is RetryResponseViewHolder -> {
                //上一条消息为连续消息且未成功时，上边距为0
                val lastItem = items.getOrNull(position - 1)
                // The top margin depends on the previous item: 0 when that item is chained and its
                // status is not "success", otherwise 10dp. A previous item that is chained with
                // status "fail" gives 0; the first row has no previous item and gets 10dp.
                holder.binding.clRetryResponse.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = if (
                        lastItem != null
                            && lastItem.isChained
                            && lastItem.status != "success"
                    ){
                        0
                    }else{
                        SizeUtils.dp2px(10f)
                    }
                }


                // Click handlers capture the item of this bind; a rebind replaces them, so a
                // recycled row never reports an older item.
                holder.binding.tvTryAgain.setOnClickListener {
                    retryResponseListener(item)
                }

                holder.binding.tvEdit.setOnClickListener {
                    editResponseListener(item)
                }

            }

            is UserMessageViewHolder -> {
                holder.binding.run {
                    // Reads the first chat item, so a user row needs a non-empty chatItems list.
                    val userContent = item.chatItems[0].content

                    setFormattedText(userContent, tvServerMessage, "#80FFFFFF".toColorInt())

                    // The failure area shows only for status "fail"; tapping it sends the item to
                    // userResendListener.
                    llFail.isVisible = item.status == "fail"

                    // Edit visibility follows item.text, not the displayed chat item content.
                    llEdit.isVisible = item.text.isNotEmpty()

                    llEdit.setOnClickListener {
                        userEditResponseListener(item)
                    }

                    // Returning true consumes the long press, so nothing else handles it after the
                    // copy callback.
                    tvServerMessage.setOnLongClickListener {
                        copyMessageListener(item)
                        true
                    }

                    llFail.setOnClickListener {
                        userResendListener(item)
                    }
                }

            }
            is ServerMessageViewHolder -> {

                holder.binding.run {
                    // Raw content is set first, so statuses other than "success" show the text
                    // with its markers; only the "success" branch below replaces it with formatted
                    // spans.
                    tvMessage.text = item.chatItems[0].content

                    llSend.isGone = item.text.isEmpty()

                    // The failure box and retry link appear only on the last row and only for type
                    // "server", so "preset" and "auto_greeting" rows never show them. The check
                    // uses the position of this bind, so the row changes only when it is bound
                    // again.
                    clFail.isVisible = position == items.size - 1 && item.type == "server"
                    tvTryAgain.isVisible = position == items.size - 1 && item.type == "server"

                    when(item.status){
                        "fail" -> {
                            // A failed message gets a fixed text colour and a visible ivFail,
                            // whose tap hands the item to resendListener.
                            tvMessage.setTextColor(Color.parseColor("#C63150"))
                            ivFail.isVisible = true
                            ivFail.setOnClickListener {
                                resendListener(item)
                            }
                        }
                        "success" -> {
                            // White is set before formatting; the italic colour span then
                            // overrides it only inside italic ranges.
                            tvMessage.setTextColor(Color.WHITE)
                            ivFail.isGone = true

                            setFormattedText(item.chatItems[0].content, tvMessage, "#80FFFFFF".toColorInt())
                        }
                        else -> {
                            tvMessage.setTextColor(Color.WHITE)
                            ivFail.isGone = true
                        }
                    }

                    tvMessage.setOnLongClickListener {
                        copyMessageListener(item)
                        true
                    }
                    // llGame hands the item to editResponseListener, the same callback as tvEdit
                    // on retry rows.
                    llGame.setOnClickListener {
                        editResponseListener(item)
                    }
                    tvTryAgain.setOnClickListener {
                        retryResponseListener(item)
                    }
                }

            }

            is ServerPhotoViewHolder -> {

                holder.binding.run {

                    // Resets what an earlier bind may have left: the fail icon is hidden, the
                    // bitmap cleared, the loader shown and the 120dp square restored, so a
                    // recycled row never shows the previous item's photo or height.
                    ivFail.isGone = true


                    // The photo URL comes from the last chat item, whereas text rows read the
                    // first.
                    val photoUrl = item.chatItems.last().content

                    this.ivPhoto.setImageBitmap(null)

                    showLottie(lottieLoading)
                    this.ivPhoto.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = SizeUtils.dp2px(120f)
                        height = SizeUtils.dp2px(120f)
                    }

                    // VIP users and "success" items load the URL with every "_preview" removed,
                    // others load it unchanged: ".../a_preview.jpg" becomes ".../a.jpg".
                    val url = if (
                        VipInfoManager.getInstance().isVip()
                        || item.status == "success"
                    ) photoUrl.replace("_preview", "")
                    else photoUrl
                    // The same 120dp value as the starting layout, passed to CustomTarget as the
                    // requested width and height.
                    val size = SizeUtils.dp2px(120f)
                    // The row's earlier load is cancelled, so its photo cannot land on this item.
                    (ivPhoto.getTag(R.id.iv_photo) as? Target<*>)?.let { com.bumptech.glide.Glide.with(ivPhoto).clear(it) }
                    // The Target that into() returns is stored under R.id.iv_photo, which is where
                    // the clear call above looks for it on the next bind.
                    ivPhoto.setTag(R.id.iv_photo, com.bumptech.glide.Glide.with(ivPhoto)
                        .asBitmap()
                        .load(url)
                        .apply(
                            RequestOptions()
                                .transform(RoundedCorners(SizeUtils.dp2px(16f)))
                        )
                        .into(object : CustomTarget<Bitmap>(size, size) {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                hideLottie(lottieLoading)
                                // The width stays 120dp and the height follows the bitmap's aspect
                                // ratio: with size 360px and a 300×600 bitmap, scale is 1.2 and
                                // the height becomes 720px.
                                val intrinsicWidth = resource.width
                                val intrinsicHeight = resource.height

                                // 计算缩放比例
                                val scale = size.toFloat() / intrinsicWidth

                                // 调整 ImageView 的宽高
                                val layoutParams = ivPhoto.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.width = SizeUtils.dp2px(120f)
                                layoutParams.height = (scale * intrinsicHeight).toInt()
                                ivPhoto.layoutParams = layoutParams

                                // 设置图片
                                ivPhoto.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}

                            // On failure the loader stops, a fixed fail image replaces the photo,
                            // and ivFail becomes visible so a tap can retry.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                ivFail.isVisible = true
                                hideLottie(lottieLoading)
                                ivPhoto.setImageResource(R.mipmap.gpt_img_load_fail)
                            }
                        }))


                    // Only "empty" starts a countdown of item.countdownMillis, keyed by the URL
                    // that was loaded; when it ends, cpvSeenPhoto hides and photoCountEndListener
                    // fires. Every other status hides both views and stops any countdown left by
                    // an earlier bind.
                    when(item.status){
                        "empty" -> {
                            cpvSeenPhoto.isVisible = true
                            tvPhotoWillDisappearSoone.text = tvPhotoWillDisappearSoone.context.getString(R.string.photo_will_disappear)
                            llCountdown.isVisible = true

                            tvCountDown.start(item.countdownMillis, url){
                                cpvSeenPhoto.isVisible = false
                                photoCountEndListener()
                            }

                        }
                        "expire" -> {
                            cpvSeenPhoto.isVisible = false
                            llCountdown.isVisible = false
                            tvCountDown.stop()
                        }
                        else -> {
                            cpvSeenPhoto.isVisible = false
                            llCountdown.isVisible = false
                            tvCountDown.stop()
                        }
                    }


                    this.ivPhoto.setOnClickListener {
                        photoClickListener(item)
                    }
                    ivFail.setOnClickListener {
                        // Rebinding this row's current position repeats the reset, the load and
                        // the countdown setup.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }

            }

            is ServerVideoViewHolder -> {

                holder.binding.run {

                    // Corners are rounded on the view as well as by the RoundedCorners transform
                    // on the bitmap.
                    ivPhoto.setRadius(SizeUtils.dp2px(16f))

                    // The thumbnail URL replaces every ".mp4" with "_preview.jpg", so ".../v.mp4"
                    // becomes ".../v_preview.jpg".
                    val thumbnailUrl = item.chatItems.last().content.replace(".mp4", "_preview.jpg")

                    // Resets error, seen marker, bitmap and play icon before loading, so a
                    // recycled row starts from the loading state.
                    clError.isVisible = false
                    cpvSeenVideo.isVisible = false

                    ivPhoto.setImageBitmap(null)
                    ivPlay.isVisible = true
                    showLottie(lottieLoading)

                    // The row's earlier thumbnail load is cancelled, so it cannot land on this item.
                    (ivPhoto.getTag(R.id.iv_photo) as? Target<*>)?.let { com.bumptech.glide.Glide.with(ivPhoto).clear(it) }
                    // As in photo rows, the returned Target is stored under R.id.iv_photo so the
                    // next bind can clear it first.
                    ivPhoto.setTag(R.id.iv_photo, com.bumptech.glide.Glide.with(ivPhoto)
                        .asBitmap()
                        .load(thumbnailUrl)
                        .apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(SizeUtils.dp2px(16f))
                            )
                        )
                        .listener(object : RequestListener<Bitmap> {
                            // Returning true tells Glide the failure is handled, so the target
                            // below gets no failure callback; the error box and fail image are set
                            // here instead.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                clError.isVisible = true
                                hideLottie(lottieLoading)
                                ivPhoto.setImageResource(R.mipmap.gpt_img_load_fail)
                                return true
                            }

                            // Returning false lets Glide deliver the bitmap to the CustomTarget
                            // below, which sets it; this listener only hides the loader.
                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                hideLottie(lottieLoading)
                                return false
                            }
                        })
                        .into(object : CustomTarget<Bitmap>() {
                            // With no size given, CustomTarget asks for the original size, unlike
                            // the photo row's 120dp target; the view keeps its own layout size.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                ivPhoto.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        }))

                    // "empty" starts a countdown keyed by thumbnailUrl; when it ends, llCountdown
                    // hides and videoCountEndListener fires. Other statuses hide llCountdown and
                    // stop any running countdown.
                    when(item.status){
                        "empty" -> {

                            llCountdown.isVisible = true
                            tvPhotoWillDisappearSoone.text = tvPhotoWillDisappearSoone.context.getString(R.string.video_will_disappear)
                            clCountdown.isVisible = true

                            tvCountDown.start(item.countdownMillis, thumbnailUrl){
                                llCountdown.isVisible = false
                                videoCountEndListener()
                            }

                        }
                        "expire" -> {
                            llCountdown.isVisible = false
                            tvCountDown.stop()
                        }
                        else -> {
                            llCountdown.isVisible = false
                            tvCountDown.stop()
                        }
                    }






                    this.ivPhoto.setOnClickListener {
                        videoClickListener(item)
                    }

                    clError.setOnClickListener {
                        // Rebinding the row's current position retries the thumbnail load from
                        // scratch.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }

                }

            }
        }
    }


    class RetryResponseViewHolder(val binding: ItemChatRetryResponseBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The binding stays private because no bind branch reads it; the wait row shows only what its
     * layout defines.
     */
    class WaitViewHolder(private val binding: ItemChatWaitBinding) : RecyclerView.ViewHolder(binding.root)

    class ServerPhotoViewHolder(val binding: ItemChatServerPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ServerVideoViewHolder(val binding: ItemChatServerVideoBinding) :
        RecyclerView.ViewHolder(binding.root)


    class ServerMessageViewHolder(val binding: ItemConversationServerMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // 只设置最大宽度
            binding.tvMessage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Max width is 0.85 of ScreenUtils.getScreenWidth(). It is set
                // once per holder in init, since it does not depend on the message.
                matchConstraintMaxWidth = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f).toInt()
            }
        }
    }

    /**
     * Uses the same cap as server rows, 0.85 of screen width, set once per holder: a 1080px screen
     * gives 918px.
     */
    class UserMessageViewHolder(val binding: ItemConversationUserMessageBinding) : RecyclerView.ViewHolder(binding.root){
        init {

            // 只设置最大宽度
            binding.tvServerMessage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxWidth = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f).toInt()
            }
        }
    }

    class NewConversationViewHolder(private val binding: ItemChatNewConversationBinding, adaptTheme: Boolean) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder. When adaptTheme is on and the context is not in dark mode, the
         * text gets a fixed dark colour and both blocks share one fixed background colour;
         * otherwise the layout's own colours stay. These rows are never rebound with item data.
         */
        init {
            if (adaptTheme && !ThemeUtil.isDarkMode(binding.tvContextCleaned.context)){
                val alpha20 = "#33000000".toColorInt()
                binding.tvContextCleaned.setTextColor("#333333".toColorInt())
                binding.llCommon.setBackgroundColor(alpha20)
                binding.llMatch.setBackgroundColor(alpha20)
            }
        }
    }
}
