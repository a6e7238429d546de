package VelriRen

/**
 * 文件：DelegatedAdapter.kt
 * 描述：HeaderFooterAdapter 的子类，标题与页脚布局默认为 -1（不显示）。
 */
abstract class DelegatedAdapter<T>(
    data: List<T>,
    itemLayoutId: Int,
    headerLayoutId: Int = -1,
    footerLayoutId: Int = -1,
) : HeaderFooterAdapter<T>(data, itemLayoutId, headerLayoutId, footerLayoutId)
