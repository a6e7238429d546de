package com.caldetec.chat.page

// 推荐消息列表适配器的工厂。 / Factory for the recommend message list adapter.
internal object RecommendMessageAdapterProvider : Function0<RecommendMessageAdapter> {
    /**
     * Each call builds a new adapter; no instance is shared between callers.
     */
    override fun invoke(): RecommendMessageAdapter = RecommendMessageAdapter()
}
