/*
 * Feeds a RecyclerView of suggested chat replies, optionally preceded by a topic tile at position
 * 0 and a request-image button at position 1. refreshMessages adds new suggestions to a pool that
 * persists between calls, draws up to five at random into displayList, and inserts placeholder
 * strings so the special rows take their slots. getItemViewType then maps each position to one of
 * three holder kinds using the two show flags. Tapping an accepted message swaps it for another
 * pool entry, and setLoading redraws the button row.
 */
package com.caldetec.chat.page

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.blankj.utilcode.util.ConvertUtils
import com.caldetec.chat.util.ClickUtils
import com.caldetec.chat.base.util.setRadius
import com.caldetec.chat.data.response.SuggestMessage
import com.caldetec.chat.databinding.ItemRecommendMessageBinding
import com.caldetec.chat.databinding.ItemRecommendTopicMsgBinding
import com.caldetec.chat.databinding.ItemReqImageButtonBinding

// 推荐消息适配器，展示推荐话题、请求图片按钮和消息列表
class RecommendMessageAdapter : RecyclerView.Adapter<ViewHolder>() {
    // 后台消息池和当前展示列表
    private var messagePool = mutableListOf<String>()
    /**
     * Rows as counted by getItemCount, including the placeholders "memory" and "req image"; their
     * text is never shown because those positions bind to other holder types.
     */
    private val displayList = mutableListOf<String>()
    // 是否展示回忆话题、请求图片话题推荐及加载状态
    private var showMemory = false
    private var showReqImage = false
    /**
     * Null means no loading state has been set yet; the button then shows its text without calling
     * either countdown method.
     */
    private var loading: Boolean? = null
    // 点击话题和消息回调
    private var onTopicClick: () -> Unit = {}
    /**
     * Returns whether the tapped message was accepted; only true removes and replaces it. The
     * default accepts every tap.
     */
    private var onMessageClick: (text: String) -> Boolean = { true }
    private var onReqImageClick: () -> Unit = {}
    /**
     * Read in onCreateViewHolder, so a change affects only holders created afterwards.
     */
    private var blurEnabled = true

    // 设置加载状态
    fun setLoading(loading: Boolean) {
        this.loading = loading
        // 刷新请求图片按钮所在位置
        notifyItemChanged(1)
    }

    @SuppressLint("NotifyDataSetChanged")
    // 刷新消息数据，从消息池随机抽取
    fun refreshMessages(data: SuggestMessage) {
        // The pool is never cleared, so entries not yet drawn carry over and new data is appended;
        // duplicate strings stay as separate entries.
        messagePool.apply {
            addAll(data.one)
            addAll(data.two)
        }
        val pick = mutableListOf<String>()
        // Each round removes the drawn string, so no entry is drawn twice; with 3 entries in the
        // pool, pick gets 3 and the pool ends empty.
        repeat(5) {
            val message = messagePool.randomOrNull()
            if (message != null) {
                pick.add(message)
                messagePool.remove(message)
            }
        }
        displayList.apply {
            clear()
            addAll(pick)
            // Placeholders go in after the picks: with both flags and 5 picks the list becomes
            // memory, req image, then the five messages, 7 rows in all, with messages at positions
            // 2 to 6.
            if (showMemory) {
                add(0, "memory")
            }
            if (showReqImage){
                add(1,"req image")
            }
        }
        notifyDataSetChanged()
    }


    // 根据位置和条件判断 item 类型
    override fun getItemViewType(position: Int): Int {
        // Position 0 is the topic only when showMemory is set, and position 1 is the button only
        // when showReqImage is set; with showMemory false, a message sits at 0 and the button
        // stays at 1.
        return if (showMemory && position == 0) 0 else if (
            showReqImage && position == 1
        ) 1 else 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Listeners are reattached on every bind, replacing those left from a previous bind of the
        // recycled holder.
        if (holder is TopicHolder) {
            holder.binding.root.setOnClickListener {
                onTopicClick()
            }
            holder.binding.root.setRadius(ConvertUtils.dp2px(8f))
            holder.binding.blurView.setRadius(ConvertUtils.dp2px(8f))


        } else if (holder is ReqImageHolder) {
            holder.binding.root.setRadius(ConvertUtils.dp2px(8f))
            holder.binding.blurView.setRadius(ConvertUtils.dp2px(8f))
            holder.binding.apply {
                // True plays the animation and starts the root's countdown; false hides it and
                // restores the button; null only hides the animation.
                if (this@RecommendMessageAdapter.loading == true) {
                    reqAnim.visibility = VISIBLE
                    reqText.visibility = INVISIBLE
                    reqAnim.playAnimation()
                    holder.binding.root.startCountDown()
                } else {
                    reqAnim.visibility = GONE
                    reqText.visibility = VISIBLE
                    reqAnim.cancelAnimation()
                    if (this@RecommendMessageAdapter.loading == false) {
                        holder.binding.root.restoreRequestButton()
                    }
                }
            }
            holder.binding.root.setOnClickListener {
                // Taps that ClickUtils.isFastClick flags for this view are dropped, so
                // onReqImageClick does not fire for them.
                if (ClickUtils.isFastClick(it)){
                    return@setOnClickListener
                }
                onReqImageClick()
            }
        } else if (holder is MessageHolder) {
            holder.binding.root.setRadius(ConvertUtils.dp2px(8f))
            holder.binding.blurView.setRadius(ConvertUtils.dp2px(8f))
            holder.binding.messageText.text = displayList[position]
            // Position is the one captured at bind; every accepted tap ends in
            // notifyDataSetChanged, so all rows rebind and their listeners get current positions.
            holder.itemView.setOnClickListener {
                val valid = onMessageClick(holder.binding.messageText.text.toString())
                if (valid) {
                    displayList.removeAt(position)
                    if (messagePool.isNotEmpty()) {
                        messagePool.randomOrNull()?.let {
                            // The replacement goes to the end of the list, not into the tapped
                            // slot; if the pool is empty, the list just shrinks by one.
                            displayList.add(it)
                            messagePool.remove(it)
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    // 创建对应类型的 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View types follow getItemViewType: 0 is the topic, 1 the request-image button, anything
        // else a message row.
        return when (viewType) {
            0 -> {
                TopicHolder(
                    ItemRecommendTopicMsgBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),blurEnabled
                )
            }

            1 -> {
                return ReqImageHolder(
                    ItemReqImageButtonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),blurEnabled
                )
            }

            else -> {
                MessageHolder(
                    ItemRecommendMessageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),blurEnabled
                )
            }
        }
    }

    /**
     * Read by refreshMessages when it places placeholders, and by getItemViewType directly, so
     * change it together with a refresh.
     */
    fun setShowMemory(showMemory: Boolean) {
        this.showMemory = showMemory
    }

    fun setShowReqImage(showReqImage: Boolean) {
        this.showReqImage = showReqImage
    }

    fun setOnTopicClick(listener: () -> Unit) {
        this.onTopicClick = listener
    }

    fun setBlurEnabled(blurEnabled: Boolean){
        this.blurEnabled = blurEnabled
    }


    fun setOnReqImageClick(listener: () -> Unit) {
        this.onReqImageClick = listener
    }

    fun setOnMessageClick(listener: (text: String) -> Boolean) {
        this.onMessageClick = listener
    }

    override fun getItemCount(): Int = displayList.size

    // 推荐消息 ViewHolder
    class MessageHolder(val binding: ItemRecommendMessageBinding,blurEnabled: Boolean) : ViewHolder(binding.root){
        /**
         * Without blur the card turns flat white: zero blur radius, downsample factor 1, white
         * overlay and background, and black text. The two holders below follow the same pattern.
         */
        init {
            if (!blurEnabled){
                binding.blurView.setBlurRadius(0f)
                binding.blurView.setOverlayColor(Color.WHITE)
                binding.blurView.setDownsampleFactor(1f)
                binding.blurView.setBackgroundColor(Color.WHITE)
                binding.messageText.setTextColor(Color.BLACK)
            } }
    }

    // 请求图片按钮 ViewHolder
    class ReqImageHolder(val binding: ItemReqImageButtonBinding,blurEnabled: Boolean) : ViewHolder(binding.root){
        init {
            if (!blurEnabled){
                binding.blurView.setBlurRadius(0f)
                binding.blurView.setOverlayColor(Color.WHITE)
                binding.blurView.setDownsampleFactor(1f)
                binding.blurView.setBackgroundColor(Color.WHITE)
                binding.reqText.setTextColor(Color.BLACK)
            } }
    }

    // 话题推荐 ViewHolder
    class TopicHolder(val binding: ItemRecommendTopicMsgBinding,blurEnabled: Boolean) : ViewHolder(binding.root){
        init {
            if (!blurEnabled){
                binding.blurView.setBlurRadius(0f)
                binding.blurView.setOverlayColor(Color.WHITE)
                binding.blurView.setDownsampleFactor(1f)
                binding.blurView.setBackgroundColor(Color.WHITE)
                binding.topicText.setTextColor(Color.BLACK)
            } }
    }
}
