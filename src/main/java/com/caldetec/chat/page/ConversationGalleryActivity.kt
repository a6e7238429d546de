/*
 * Hosts two fragments for one role in a pager that only code can move, with the background page at
 * index 0 and the gallery page at index 1. The role id and a from-setting flag arrive as Intent
 * extras through start and are read lazily. Each fragment receives the role id when the adapter
 * builds it. onCreate attaches the adapter and then jumps to the page the flag picks, and
 * setCurrentPage lets other code switch pages later.
 */
package com.caldetec.chat.page

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.blankj.utilcode.util.BarUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityConversationGalleryBinding
import com.caldetec.chat.ui.fragment.ConversationBackgroundFragment
import com.caldetec.chat.ui.fragment.ConversationGalleryFragment

class ConversationGalleryActivity : BaseActivity() {

    companion object {
        /**
         * These extra keys must match the ones the lazy properties below read, or the activity
         * falls back to false and an empty role id.
         */
        fun start(context: Context, roleId: String, fromSetting: Boolean) {
            val intent = Intent(context, ConversationGalleryActivity::class.java).apply {
                putExtra("role_id", roleId)
                putExtra("from_setting", fromSetting)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityConversationGalleryBinding
    private val fromSetting: Boolean by lazy { intent.getBooleanExtra("from_setting", false) }
    private val roleId: String by lazy { intent.getStringExtra("role_id") ?: "" }

    private val adapter: GalleryPagerAdapter by lazy {
        GalleryPagerAdapter(this, roleId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(this, 0)

        setupPager()
        setupDefaults()

        // Opened from settings shows the background page (0), otherwise the gallery page (1); with
        // no animation the first frame already shows the chosen page.
        binding.viewPager.setCurrentItem(if (fromSetting) 0 else 1, false)
    }

    private fun setupDefaults() {
    }

    override fun initView(params: Bundle?) {
    }

    private fun setupPager() {
        // With swiping off, pages change only through setCurrentItem calls.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
    }

    /**
     * Must run after onCreate, because binding is lateinit and throws if read earlier; index is
     * expected to be 0 or 1.
     */
    fun setCurrentPage(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
    }

    private class GalleryPagerAdapter(activity: FragmentActivity, private val roleId: String) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ConversationBackgroundFragment.newInstance(roleId)
                1 -> ConversationGalleryFragment.newInstance(roleId)
                else -> Fragment()
            }
        }
    }
}
