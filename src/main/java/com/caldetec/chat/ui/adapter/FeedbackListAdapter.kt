/*
 * Renders a feedback chat as a RecyclerView list of user and server text bubbles, photos, an FAQ
 * question list with category tabs, and a rating row. getItemViewType maps each message's sender
 * and typeNumber to one of six view-type ints, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder fills the holder by its class. Three pieces of state are shared: the
 * message list, one list of FAQ categories used by every question-list row, and a map remembering
 * which tab each question-list row has selected. Taps go out through lambda properties, and every
 * data change calls notifyDataSetChanged, so all visible rows are rebound.
 */
package com.caldetec.chat.ui.adapter

import DaldeVik.AutoFaqCategory
import YearsKelvinProvisioning.FeedbackMessageEntity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.caldetec.chat.base.util.ViewHelper
import com.caldetec.chat.databinding.ItemFeedbackAnswerRateBinding
import com.caldetec.chat.databinding.ItemFeedbackQuestionListBinding
import com.caldetec.chat.databinding.ItemFeedbackServerMessageBinding
import com.caldetec.chat.databinding.ItemFeedbackServerPhotoBinding
import com.caldetec.chat.databinding.ItemFeedbackUserMessageBinding
import com.caldetec.chat.databinding.ItemFeedbackUserPhotoBinding

class FeedbackListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list indexed directly by adapter position; only addItems appends to it.
     */
    private var items: MutableList<FeedbackMessageEntity> = mutableListOf()
    /**
     * FAQ categories shared by every question-list row and replaced wholesale by setQuestions.
     */
    private var questionItems: MutableList<AutoFaqCategory> = mutableListOf()
    /**
     * Maps a message rowId to its selected tab index, so a recycled holder restores the right tab;
     * a missing entry means tab 0.
     */
    private val selectedIndexes: MutableMap<Long, Int> = mutableMapOf()

    /**
     * These ints only need to be distinct, since getItemViewType returns them and
     * onCreateViewHolder matches on them.
     */
    private val viewTypeServerMessage = 0
    private val viewTypeServerPhoto = 1
    private val viewTypeUserMessage = 2
    private val viewTypeUserPhoto = 3
    private val viewTypeQuestionList = 4
    private val viewTypeAnswerRate = 5

    class ServerMessageViewHolder(val binding: ItemFeedbackServerMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Limit the bubble to 85% of the screen width
            binding.tvContent.run {
                // The cast needs tvContent's parent to be a ConstraintLayout, or holder creation
                // throws ClassCastException.
                val lp = layoutParams as ConstraintLayout.LayoutParams
                // Computed once per holder; on a 1080 px wide screen this is (1080 × 0.85).toInt()
                // = 918 px.
                lp.matchConstraintMaxWidth = (ScreenUtils.getScreenWidth() * 0.85f).toInt()
            }
        }
    }

    class UserMessageViewHolder(val binding: ItemFeedbackUserMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Limit the bubble to 85% of the screen width
            binding.tvContent.run {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                lp.matchConstraintMaxWidth = (ScreenUtils.getScreenWidth() * 0.85f).toInt()
            }
        }
    }

    class ServerPhotoViewHolder(val binding: ItemFeedbackServerPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    class UserPhotoViewHolder(val binding: ItemFeedbackUserPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Each holder builds its own tab and question adapters once and keeps them across rebinds;
     * onBindViewHolder only swaps their data and callbacks.
     */
    class QuestionListViewHolder(val binding: ItemFeedbackQuestionListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tabAdapter = FeedbackTabListAdapter()
        val questionAdapter = FeedbackQuestionListAdapter()

        init {
            // Added in init so each holder gets one decoration; adding it during bind would stack
            // a new decoration on every rebind.
            binding.rvTabs.addItemDecoration(
                QuestionItemDecoration()
            )
            binding.rvTabs.adapter = tabAdapter
            binding.rvQuestions.adapter = questionAdapter
        }
    }

    class AnswerRateViewHolder(val binding: ItemFeedbackAnswerRateBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Message type 1 is a photo, 11 a question list
    override fun getItemViewType(position: Int): Int {
        /**
         * Branch order matters: the photo checks must come before the plain sender checks. Sender
         * "server" with typeNumber 11 gives viewTypeQuestionList, with typeNumber 5 gives
         * viewTypeServerMessage, and an unrecognised sender falls back to viewTypeUserMessage.
         */
        return when {
            items[position].sender == "user"
                    && items[position].typeNumber == 1 -> viewTypeUserPhoto
            items[position].sender == "user" -> viewTypeUserMessage
            items[position].sender == "server"
                    && items[position].typeNumber == 1 -> viewTypeServerPhoto
            items[position].sender == "server"
                    && items[position].typeNumber == 11 -> viewTypeQuestionList
            items[position].sender == "server" -> viewTypeServerMessage
            items[position].sender == "rate" -> viewTypeAnswerRate
            else -> viewTypeUserMessage
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeServerMessage -> {
                val binding = ItemFeedbackServerMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ServerMessageViewHolder(binding)
            }
            viewTypeServerPhoto -> {
                val binding = ItemFeedbackServerPhotoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ServerPhotoViewHolder(binding)
            }
            viewTypeUserMessage -> {
                val binding = ItemFeedbackUserMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserMessageViewHolder(binding)
            }
            viewTypeUserPhoto -> {
                val binding = ItemFeedbackUserPhotoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserPhotoViewHolder(binding)
            }
            viewTypeQuestionList -> {
                val binding = ItemFeedbackQuestionListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                QuestionListViewHolder(binding)
            }
            viewTypeAnswerRate -> {
                val binding = ItemFeedbackAnswerRateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AnswerRateViewHolder(binding)
            }
            else -> {
                val binding = ItemFeedbackUserMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserMessageViewHolder(binding)
            }
        }
    }

    /**
     * Both the view radius and the Glide transform use 12 dp. The bitmap is center-cropped before
     * rounding, so the corners are cut from the cropped image.
     */
    private fun loadPhoto(iv: AppCompatImageView, loadingView: LottieAnimationView, url: String) {
        ViewHelper.setRadius(iv, SizeUtils.dp2px(12F))
        // Clearing first stops a recycled holder from showing the previous row's photo while the
        // new one loads.
        iv.setImageDrawable(null)
        com.bumptech.glide.Glide.with(iv).asBitmap().load(url)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(SizeUtils.dp2px(12f))
                )
            ).listener(LottieLoadListener(loadingView, iv))
            .into(ImageTarget(iv))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click lambdas below capture info, and each bind replaces them, so a recycled holder
        // always reports its current message.
        val info = items[position]
        when (holder) {
            is UserMessageViewHolder -> {
                val binding = holder.binding
                // Only status "empty" shows the progress bar; any other status hides it.
                binding.pbSending.visibility =
                    if (info.status == "empty") View.VISIBLE else View.GONE
                binding.tvContent.text = info.text
            }
            is UserPhotoViewHolder -> {
                val binding = holder.binding
                val ivPhoto = binding.ivPhoto
                val loadingView = binding.lavLoading
                loadPhoto(ivPhoto, loadingView, info.text)
                binding.pbSending.visibility =
                    if (info.status == "empty") View.VISIBLE else View.GONE
                // The resend label appears only for status "fail", but its click listener is
                // attached for every status.
                binding.tvResend.visibility =
                    if (info.status == "fail") View.VISIBLE else View.GONE
                binding.tvResend.setOnClickListener { onResendClick(info) }
                binding.ivPhoto.setOnClickListener { onPhotoClick(info.text) }
            }
            is QuestionListViewHolder -> {
                val binding = holder.binding
                binding.tvTitle.text = info.text
                // The saved tab is looked up by rowId rather than position, so the choice survives
                // recycling.
                val selectedIndex = selectedIndexes[info.rowId()] ?: 0
                holder.tabAdapter.setTabs(selectedIndex, questionItems)
                // On a tab tap, the index is stored for this row, the tab strip scrolls to it, and
                // the question list switches to that category's questions.
                holder.tabAdapter.setOnTabClick { index, item ->
                    selectedIndexes[info.rowId()] = index
                    binding.rvTabs.scrollToPosition(index)
                    holder.questionAdapter.setQuestions(item.questions())
                }
                // If the saved index is past the end of questionItems (for example before
                // setQuestions has run), no category is found and the question adapter keeps
                // whatever list it last showed.
                val questionItem = questionItems.getOrNull(selectedIndex)
                questionItem?.let { holder.questionAdapter.setQuestions(it.questions()) }
                holder.questionAdapter.setOnQuestionClick {
                    // This adapter always passes an empty string as the first argument and the
                    // tapped question as the second.
                    questionClickListener("", it)
                }
            }
            is ServerMessageViewHolder -> {
                val binding = holder.binding
                binding.tvContent.text = info.text
            }
            is ServerPhotoViewHolder -> {
                val binding = holder.binding
                val ivPhoto = binding.ivPhoto
                val loadingView = binding.lavLoading
                loadPhoto(ivPhoto, loadingView, info.text)
                binding.ivPhoto.setOnClickListener { onPhotoClick(info.text) }
            }
            is AnswerRateViewHolder -> {
                val binding = holder.binding
                // With no rating yet, both options are unselected and enabled. A tap writes the
                // rating into the entity before calling the listener, so the listener sees the
                // updated value.
                if (info.rating().isEmpty()) {
                    binding.ivBad.isSelected = false
                    binding.ivGood.isSelected = false
                    binding.llGood.isEnabled = true
                    binding.llBad.isEnabled = true
                    binding.llGood.setOnClickListener {
                        info.updateRating("good")
                        rateGoodListener(info)
                    }
                    binding.llBad.setOnClickListener {
                        info.updateRating("bad")
                        rateBadListener(info)
                    }
                } else {
                    // Any non-empty rating other than "good" shows as bad. Both options are then
                    // disabled, so a rating can't be changed from this row.
                    if (info.rating() == "good") {
                        binding.ivBad.isSelected = false
                        binding.ivGood.isSelected = true
                    } else {
                        binding.ivBad.isSelected = true
                        binding.ivGood.isSelected = false
                    }
                    binding.llGood.isEnabled = false
                    binding.llBad.isEnabled = false
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Appends only and never removes or deduplicates, then redraws the whole list.
     */
    fun addItems(data: List<FeedbackMessageEntity>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Only the first item with a matching rowId is updated, in place. If nothing matches, no
     * refresh happens.
     */
    fun updateItemState(id: Long, state: String) {
        items.find { it.rowId() == id }?.run {
            updateStatus(state)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces every category; the full refresh rebinds all question-list rows to the new tabs.
     */
    fun setQuestions(data: List<AutoFaqCategory>) {
        questionItems.clear()
        questionItems.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The callbacks are no-ops until the host assigns them; onPhotoClick receives the message
     * text, which loadPhoto also uses as the image URL.
     */
    var onPhotoClick: (String) -> Unit = {}

    var onResendClick: (FeedbackMessageEntity) -> Unit = {}

    var questionClickListener: (String, String) -> Unit = { _, _ -> }

    /**
     * The entity's rating has already been set to "good" or "bad" when these listeners run.
     */
    var rateGoodListener: (FeedbackMessageEntity) -> Unit = {}

    var rateBadListener: (FeedbackMessageEntity) -> Unit = {}

}
