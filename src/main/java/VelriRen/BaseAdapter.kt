/*
 * Base RecyclerView adapter that shows an optional header row, one row per data item, and an
 * optional footer row. A header or footer is present only when its layout id is not -1 and its
 * flag is on; the header then takes position 0, the footer the last position, and getRealPosition
 * turns adapter positions into data indexes. getItemViewType picks each row's kind,
 * onCreateViewHolder inflates its layout and onBindViewHolder routes it to the header, item or
 * footer hook. A subclass that also implements ItemTypeDelegate supplies its own data-row types,
 * layouts and binding.
 */
package VelriRen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<T>(
    private val data: List<T>,
    private val itemLayoutId: Int,
    private val headerLayoutId: Int,
    private val footerLayoutId: Int
) : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    companion object {
        /**
         * Delegate view types must differ from these three values, or onCreateViewHolder and
         * onBindViewHolder treat those rows as header, item or footer.
         */
        const val TYPE_HEADER = 10000
        const val TYPE_ITEM = 10001
        const val TYPE_FOOTER = 10002
    }

    interface ItemTypeDelegate<T> {
        fun itemViewTypeOf(position: Int, item: T): Int
        fun layoutIdOf(viewType: Int): Int
        fun createCustomBinding(itemView: View, viewType: Int): ViewBinding?
        fun bindCustom(holder: ViewHolder, position: Int, realPosition: Int, item: T, viewType: Int)
    }

    private var headerEnabled = true
    private var footerEnabled = true

    // Maps an adapter position to an index in data, skipping the header row when shown.
    private fun getRealPosition(position: Int): Int {
        return when {
            // With a header shown, adapter position 3 maps to data index 2.
            headerLayoutId != -1 && headerEnabled -> position - 1
            else -> position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A non-null holder from this hook wins over every built-in layout, for all view types.
        createCustomViewHolder(parent, viewType)?.let { return it }
        when (viewType) {
            TYPE_HEADER -> return ViewHolder(LayoutInflater.from(parent.context).inflate(headerLayoutId, parent, false))
            TYPE_FOOTER -> return ViewHolder(LayoutInflater.from(parent.context).inflate(footerLayoutId, parent, false))
            TYPE_ITEM -> {
                val itemView = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
                if (createBinding(itemView) != null) {
                    return ViewHolder(createBinding(itemView)!!)
                }
                return ViewHolder(itemView)
            }
            else -> {
                // Other types come from the delegate, which names each type's layout; without a
                // delegate they fall back to the item layout.
                if (this is ItemTypeDelegate<*>) {
                    val itemView = LayoutInflater.from(parent.context).inflate(
                        (this as ItemTypeDelegate<T>).layoutIdOf(viewType), parent, false
                    )
                    if ((this as ItemTypeDelegate<T>).createCustomBinding(itemView, viewType) != null) {
                        return ViewHolder((this as ItemTypeDelegate<T>).createCustomBinding(itemView, viewType)!!)
                    }
                    return ViewHolder(itemView)
                }
                val itemView = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
                if (createBinding(itemView) != null) {
                    return ViewHolder(createBinding(itemView)!!)
                }
                return ViewHolder(itemView)
            }
        }
    }

    open fun createCustomViewHolder(parent: ViewGroup, viewType: Int): ViewHolder? {
        return null
    }

    open fun createBinding(itemView: View): ViewBinding? {
        return null
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Header and footer hooks get only the adapter position; data rows also get the shifted
        // data index and the item.
        when (getItemViewType(position)) {
            TYPE_HEADER -> onBindHeader(holder, position)
            TYPE_ITEM -> onBindItem(holder, position, getRealPosition(position), data[getRealPosition(position)])
            TYPE_FOOTER -> onBindFooter(holder, position)
            else -> {
                if (this is ItemTypeDelegate<*>) {
                    (this as ItemTypeDelegate<T>).bindCustom(
                        holder, position, getRealPosition(position),
                        data[getRealPosition(position)], getItemViewType(position)
                    )
                    return
                }
                onBindItem(holder, position, getRealPosition(position), data[getRealPosition(position)])
            }
        }
    }

    open fun onBindHeader(holder: ViewHolder, position: Int) {

    }

    open fun onBindFooter(holder: ViewHolder, position: Int) {

    }

    abstract fun onBindItem(holder: ViewHolder, position: Int, realPosition: Int, item: T)

    /**
     * Example: 5 data items with header and footer shown give 7 rows.
     */
    override fun getItemCount(): Int {
        var size = data.size
        if (headerLayoutId != -1 && headerEnabled) size++
        if (footerLayoutId != -1 && footerEnabled) size++
        return size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Header is checked first, so with empty data and both extra rows shown, position 0 is
            // the header and position 1 the footer.
            position == 0 && headerLayoutId != -1 && headerEnabled -> TYPE_HEADER
            position == itemCount - 1 && footerLayoutId != -1 && footerEnabled -> TYPE_FOOTER
            this is ItemTypeDelegate<*> -> (this as ItemTypeDelegate<T>).itemViewTypeOf(
                position, data[getRealPosition(position)]
            )
            else -> TYPE_ITEM
        }
    }

    open class ViewHolder : RecyclerView.ViewHolder {
        /**
         * Set only by the ViewBinding constructor; null for holders built from a plain view.
         */
        private var binding: ViewBinding? = null

        constructor(viewBinding: ViewBinding) : super(viewBinding.root) {
            binding = viewBinding
        }

        constructor(itemView: View) : super(itemView)
    }
}
