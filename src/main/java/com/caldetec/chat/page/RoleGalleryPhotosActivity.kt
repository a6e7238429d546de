/*
 * Shows a role's photos in a full-screen swipeable pager that opens on the photo the caller
 * tapped. start packs the tapped URL, the role id and the photo list into the Intent, and lazy
 * properties read them back. onCreate inflates the layout, wires the listeners and then builds the
 * pager. The save and set-background buttons act on the fragment for the current page, and a
 * counter above the pager follows the selected page.
 */
package com.caldetec.chat.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityRoleGalleryPhotosBinding
import com.caldetec.chat.ui.fragment.ChatRolePhotoFragment
import com.caldetec.chat.util.ClickUtils

class RoleGalleryPhotosActivity : BaseActivity() {

    companion object {

        /**
         * Kept in the companion, so one set is shared by every instance for the life of the
         * process.
         */
        val reportedUrls = HashSet<String>()
        /**
         * If url is not in photos, the pager stays on its first page and no counter is set during
         * setup.
         */
        fun start(context: Context, url: String, photos: ArrayList<String>, roleId: String) {
            val intent = Intent(context, RoleGalleryPhotosActivity::class.java).apply {
                putExtra("url", url)
                putExtra("role_id", roleId)
                putExtra("photos", photos)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Missing extras fall back to an empty role id, an empty URL or an empty list, so an empty
     * list gives a pager with no pages.
     */
    private val roleId: String by lazy {
        intent?.getStringExtra("role_id") ?: ""
    }
    private val url: String by lazy {
        intent?.getStringExtra("url") ?: ""
    }
    private val photos: ArrayList<String> by lazy {
        intent?.getStringArrayListExtra("photos") ?: arrayListOf()
    }

    private lateinit var binding: ActivityRoleGalleryPhotosBinding

    private var pagerAdapter: PhotoPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoleGalleryPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(this, 0)
        ClickUtils.addPressEffect(binding.ivClose, true)
        // The page callback is registered before the adapter is attached, so it receives selection
        // changes from then on.
        bindListeners()
        setupViewPager()
    }

    private fun onSaveClick(view: View) {
        // A repeated tap that isFastClick rejects is dropped.
        if (ClickUtils.isFastClick(view)) return
        currentFragment()?.savePhoto()
    }

    private fun onSetBackgroundClick(view: View) {
        if (ClickUtils.isFastClick(view)) return
        currentFragment()?.setAsChatBackground()
    }

    /** A page the pager restored after a re-create is found under the pager's own tag ("f" + position). */
    private fun currentFragment(): ChatRolePhotoFragment? = binding.viewPager.currentItem.let {
        pagerAdapter?.fragments?.get(it) ?: supportFragmentManager.findFragmentByTag("f$it") as? ChatRolePhotoFragment
    }

    private fun bindListeners() {
        binding.ivClose.setOnClickListener {
            closeClick(it)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateCounter(position)
            }
        })
        binding.setBackgroundButton.setOnClickListener {
            onSetBackgroundClick(it)
        }
        binding.saveButton.setOnClickListener {
            onSaveClick(it)
        }
    }

    private fun setupViewPager() {
        // One page on each side of the visible one stays created.
        binding.viewPager.offscreenPageLimit = 1
        pagerAdapter = PhotoPagerAdapter(this, roleId, photos)
        binding.viewPager.adapter = pagerAdapter

        // indexOf takes the first match; for photos [a, b, c] and url b, index is 1, the pager
        // jumps there without animation and the counter reads "2/3".
        val index = photos.indexOf(url)
        if (index >= 0) {
            binding.viewPager.setCurrentItem(index, false)
            updateCounter(index)
        }
    }

    private fun updateCounter(index: Int) {
        binding.tvPageIndicator.text = "${index + 1}/${photos.size}"
    }

    private fun closeClick(view: View) {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    private class PhotoPagerAdapter(
            fa: FragmentActivity,
            private val roleId: String,
            private val photos: List<String>
    ) : FragmentStateAdapter(fa) {

        /**
         * Keyed by page position; a position created again replaces its entry, and fragments the
         * FragmentManager restores never pass through createFragment.
         */
        private val fragmentMap = mutableMapOf<Int, ChatRolePhotoFragment>()

        val fragments: Map<Int, ChatRolePhotoFragment> get() = fragmentMap

        override fun getItemCount(): Int = photos.size

        override fun createFragment(position: Int): Fragment {
            val fragment = ChatRolePhotoFragment.newInstance(
                    roleId,
                    photos[position]
            )
            fragmentMap[position] = fragment
            return fragment
        }
    }
}
