package com.caldetec.chat.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldetec.chat.databinding.ItemPlatAccountBinding
import com.caldetec.chat.model.AccountLoginInfo
import com.mimico.chat.apk.R

/**
 * The account page's rows of sign-in platforms: name, linked email (or nothing) and whether it is
 * the one signed in with, linked, or open to link. A tap on a row goes to the click listener.
 */
class PlatAccountListAdapter : ListAdapter<AccountLoginInfo, PlatAccountListAdapter.Holder>(Diff) {

    private var onItemClick: (AccountLoginInfo) -> Unit = {}

    fun setOnItemClick(listener: (AccountLoginInfo) -> Unit) {
        onItemClick = listener
    }

    class Holder(val binding: ItemPlatAccountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemPlatAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.typeText.text = item.type
        holder.binding.emailText.text = item.email
        holder.binding.stateText.setText(
            when {
                item.isLogin -> R.string.acc_plat_signed_in
                item.isBind -> R.string.acc_plat_linked
                else -> R.string.acc_plat_link
            }
        )
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<AccountLoginInfo>() {
        override fun areItemsTheSame(oldItem: AccountLoginInfo, newItem: AccountLoginInfo) = oldItem.type == newItem.type
        override fun areContentsTheSame(oldItem: AccountLoginInfo, newItem: AccountLoginInfo) = oldItem == newItem
    }
}
