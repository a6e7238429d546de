/*
 * RecyclerView adapter base that lays out an optional header at position 0, data items after it
 * and an optional footer at the last position. getItemCount adds one slot for each header or
 * footer whose layout id is not -1 and whose show flag is true. getItemViewType maps a position to
 * a type, and getRealPosition shifts adapter positions back to indexes in items. When the subclass
 * also implements ItemDelegate, item positions take their type, layout, binding and bind call from
 * the delegate. createCustomHolder is asked first on every holder creation; a non-null result
 * skips all built-in inflation.
 */
package VelriRen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 文件：HeaderFooterAdapter.kt
 * 描述：RecyclerView 抽象基类，提供标题与页脚布局支持，以及泛型数据项的回调分发。
 */
abstract class HeaderFooterAdapter<T>(
    data: List<T>,
    private var itemLayoutId: Int,
    private var headerLayoutId: Int,
    private var footerLayoutId: Int,
) : RecyclerView.Adapter<HeaderFooterAdapter.ItemHolder>() {

    /**
     * The when branches match these values first, so a delegate type equal to one of them is
     * handled by the header, item or footer branch instead of the delegate.
     */
    companion object {
        /** 标题类型标记 */
        const val TYPE_HEADER: Int = 10000

        /** 普通条目类型标记 */
        const val TYPE_ITEM: Int = 10001

        /** 页脚类型标记 */
        const val TYPE_FOOTER: Int = 10002
    }

    /**
     * Both flags start true; a header or footer counts only while its flag is true and its layout
     * id is not -1.
     */
    private var showHeader: Boolean = true
    private var showFooter: Boolean = true
    private var items: List<T> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // 子类未提供自定义 ViewHolder 时，按类型加载对应布局
        return createCustomHolder(parent, viewType) ?: when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(headerLayoutId, parent, false)
                ItemHolder(view)
            }

            TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
                // A non-null bindingOf result is wrapped so holder.binding exposes it; otherwise
                // the holder keeps only the raw view and binding stays null.
                if (bindingOf(view) != null) ItemHolder(bindingOf(view)!!) else ItemHolder(view)
            }

            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context).inflate(footerLayoutId, parent, false)
                ItemHolder(view)
            }

            else -> {
                // 多类型条目交由委托接口决定布局与绑定
                if (this is ItemDelegate<*>) {
                    val inflater = LayoutInflater.from(parent.context)
                    @Suppress("UNCHECKED_CAST")
                    val d = this as ItemDelegate<T>
                    // The layout comes from the delegate's layoutIdFor, so every type that
                    // resolveItemType can return needs a layout there.
                    val view = inflater.inflate(d.layoutIdFor(viewType), parent, false)
                    if (d.bindingFor(view, viewType) != null) {
                        ItemHolder(d.bindingFor(view, viewType)!!)
                    } else {
                        ItemHolder(view)
                    }
                } else {
                    // With no delegate, getItemViewType only returns the three constants, so this
                    // branch falls back to the item layout and binding.
                    val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
                    if (bindingOf(view) != null) ItemHolder(bindingOf(view)!!) else ItemHolder(view)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> bindHeader(holder, position)
            // With a visible header, adapter position 3 becomes realPosition 2 and binds items[2].
            TYPE_ITEM -> bindItem(holder, position, getRealPosition(position), items[getRealPosition(position)])
            TYPE_FOOTER -> bindFooter(holder, position)
            else -> {
                if (this is ItemDelegate<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val d = this as ItemDelegate<T>
                    d.bindTyped(holder, position, getRealPosition(position), items[getRealPosition(position)], getItemViewType(position))
                } else {
                    bindItem(holder, position, getRealPosition(position), items[getRealPosition(position)])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // 数据条数加上可见的标题与页脚
        var size = items.size
        // For example, 5 items with a header and a footer both set give 7: position 0 is the
        // header, 1–5 are items and 6 is the footer.
        if (headerLayoutId != -1 && showHeader) {
            size += 1
        }
        if (footerLayoutId != -1 && showFooter) {
            size += 1
        }

        return size
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0 && headerLayoutId != -1 && showHeader) {
            return TYPE_HEADER
        }

        // The header is checked first, so with zero items and both shown, position 0 is the header
        // and position 1 is the footer.
        if (position == itemCount - 1 && footerLayoutId != -1 && showFooter) {
            return TYPE_FOOTER
        }
        if (this is ItemDelegate<*>) {
            @Suppress("UNCHECKED_CAST")
            val d = this as ItemDelegate<T>
            // Header and footer positions have already returned, so the delegate only sees item
            // positions, with the item at the shifted index.
            return d.resolveItemType(position, items[getRealPosition(position)])
        }

        return TYPE_ITEM
    }

    /**
     * The footer needs no adjustment because it sits after every data index.
     */
    private fun getRealPosition(position: Int): Int {
        // 存在标题时，数据下标需减去标题所占的一位
        return if (headerLayoutId != -1 && showHeader) position - 1 else position
    }

    /**
     * 子类可在此处返回自定义的 ViewBinding。默认返回 null，表示沿用 ItemHolder 的默认行为。
     */
    open fun bindingOf(itemView: View): ViewBinding? = null

    /**
     * 允许子类创建自定义 ViewHolder，未重写时返回 null 以走默认流程。
     */
    open fun createCustomHolder(parent: ViewGroup, viewType: Int): ItemHolder? = null

    /**
     * 标题布局绑定入口，可由子类覆写。
     */
    open fun bindHeader(holder: ItemHolder, position: Int) {}

    /**
     * 普通条目绑定入口，需由子类实现数据装配逻辑。
     */
    abstract fun bindItem(holder: ItemHolder, position: Int, realPosition: Int, item: T)

    /**
     * 页脚布局绑定入口，可由子类覆写。
     */
    open fun bindFooter(holder: ItemHolder, position: Int) {}

    /** 自定义 RecyclerView ViewHolder */
    open class ItemHolder : RecyclerView.ViewHolder {
        /**
         * Only the ViewBinding constructor sets this; holders built from a plain view keep null.
         */
        var binding: ViewBinding? = null
            private set

        constructor(itemView: View) : super(itemView)
        constructor(viewBinding: ViewBinding) : super(viewBinding.root) {
            binding = viewBinding
        }
    }

    /**
     * 多类型委托接口：由子类定义类型解析、布局与绑定逻辑。
     */
    interface ItemDelegate<T> {
        /**
         * The value returned here is later passed back as viewType to layoutIdFor, bindingFor and
         * bindTyped.
         */
        fun resolveItemType(position: Int, item: T): Int
        fun layoutIdFor(viewType: Int): Int
        fun bindingFor(view: View, viewType: Int): ViewBinding?
        fun bindTyped(holder: ItemHolder, position: Int, realPosition: Int, item: T, viewType: Int)
    }
}
