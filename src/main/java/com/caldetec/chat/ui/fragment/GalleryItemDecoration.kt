package com.caldetec.chat.ui.fragment

import YearsKelvinProvisioning.ConversationWithMessages
import YearsKelvinProvisioning.ChatMessageInfo
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.data.response.ChatItem

/**
 * The gallery's photo grid (three columns, set in its layout): a small gap around each photo.
 */
class GalleryItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = SizeUtils.dp2px(2f)
        outRect.set(gap, gap, gap, gap)
    }
}

/** A stored conversation's messages, as the gallery walks them. */
internal val ConversationWithMessages.items: List<ChatMessageInfo> get() = messages

/** A stored message's parts (text, photo or video address), as the gallery reads them. */
internal val ChatMessageInfo.messages: List<ChatItem> get() = content
