/*
 * entries is read once from LauncherIcon.all() when the activity is built, and each row is drawn
 * from it in list order. The check mark is not kept in the adapter: every bind asks UserStore for
 * the current index. So after select writes the new index, a full refresh is what moves the mark.
 * The inner Adapter reaches entries and select through the activity.
 */
package com.caldetec.chat.page

import BasalSuffixGrandson.LauncherIcon
import CallsBankersDeparture.SpUtils
import WantsReleaseServices.UserStore
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityChangeAppIconBinding
import com.caldetec.chat.databinding.ItemAppIconBinding
import com.caldetec.chat.help.LauncherAliases
import com.mimico.chat.apk.R

/**
 * The app icon choice: one row per launcher entry (LauncherIcon,
 * activity-aliases in the manifest), the one in use checked. Picking another stores its index and
 * switches the enabled launcher component through LauncherAliases.
 */
class ChangeAppIconActivity : BaseActivity() {

    private lateinit var binding: ActivityChangeAppIconBinding
    private val entries = LauncherIcon.all()

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityChangeAppIconBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter()
    }

    private fun select(index: Int) {
        // Tapping the row already in use does nothing: no write, no component switch, no redraw.
        if (index == UserStore.getLauncherIndex()) return
        SpUtils.put(KEY_LAUNCHER_INDEX, index)
        LauncherAliases.switchLauncher(this, index)
        // Rebinds all rows, since both the old and the new checked row change. For example, moving
        // from index 0 to 2 hides row 0's check and shows row 2's.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val item: ItemAppIconBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemAppIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = entries.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = entries[position]
            holder.item.ivAppIcon.setImageResource(R.mipmap.icon_logo_heart)
            // Entry 0 is labelled with the app_name string, and every other entry uses its alias
            // name. All rows show the same icon image.
            holder.item.tvAppName.text = if (entry.getIndex() == 0) getString(R.string.app_name) else entry.getAliasName()
            // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not
            // change with the selection.
            holder.item.ivCheckbox.visibility =
                if (entry.getIndex() == UserStore.getLauncherIndex()) View.VISIBLE else View.INVISIBLE
            holder.item.root.setOnClickListener { select(entry.getIndex()) }
        }
    }

    companion object {
        /** The key the user store reads the icon index from (UserStore). */
        private const val KEY_LAUNCHER_INDEX = "sp_key_main_launcher_index"

        fun start(context: Context) {
            context.startActivity(Intent(context, ChangeAppIconActivity::class.java))
        }
    }
}
