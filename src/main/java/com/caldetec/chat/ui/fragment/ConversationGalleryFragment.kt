/*
 * Shows a grid of photos for one role and routes taps either to a full photo viewer or to a
 * purchase screen. onCreateView inflates the binding, then onViewCreated wires the buttons and
 * adapter, loads the list and watches VIP state, in that order, since each step uses the binding.
 * Loading runs on the IO dispatcher, flattens the repository's groups into photo items, and hands
 * them to the adapter on the main thread.
 */
package com.caldetec.chat.ui.fragment

import BasalSuffixGrandson.GalleryItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.databinding.FragmentConversationGalleryBinding
import com.caldetec.chat.page.ConversationGalleryActivity
import com.caldetec.chat.page.RoleGalleryPhotosActivity
import com.caldetec.chat.ui.adapter.GalleryListAdapter
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationGalleryFragment : BaseFragment() {

    private lateinit var binding: FragmentConversationGalleryBinding
    /**
     * Lazy, so it reads the arguments set by newInstance; it is an empty string when the key or
     * the arguments are absent.
     */
    private val roleId by lazy { arguments?.getString("role_id").orEmpty() }

    companion object {
        fun newInstance(roleId: String) = ConversationGalleryFragment().apply {
            arguments = Bundle().apply {
                putString("role_id", roleId)
            }
        }
    }

    private val adapter: GalleryListAdapter by lazy { GalleryListAdapter() }

    /**
     * Left empty; setup happens in the private no-argument initView called from onViewCreated.
     */
    override fun initView(savedInstanceState: android.os.Bundle?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is lateinit, so any access before this assignment throws.
        binding = FragmentConversationGalleryBinding.inflate(inflater)
        return binding.root
    }

    private fun openGallery(url: String) {
        activity?.let {
            RoleGalleryPhotosActivity.start(
                it,
                url,
                ArrayList(adapter.data),
                roleId
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
        observeVip()
    }

    private fun initView() {
        ViewUtils.setVisible(binding.closeButton, true)
        binding.closeButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.finish()
        }

        binding.moreButton.setOnClickListener {
            // Does nothing unless the host is ConversationGalleryActivity, which is then switched
            // to page 0.
            if (activity is ConversationGalleryActivity) {
                (activity as ConversationGalleryActivity).setCurrentPage(0)
            }
        }

        adapter.setOnPhotoClick {
            // VIP users open any photo; others open only items whose status is "success" and are
            // sent to the purchase screen otherwise.
            if (VipInfoManager.instance.isVip() || it.status == "success") {
                openGallery(it.url)
            } else {
                activity?.let { activity ->
                    PurchaseActivity.start(activity, "chat_gallery", roleId)
                }
            }
        }
        binding.recyclerView.addItemDecoration(GalleryItemDecoration())
        binding.recyclerView.adapter = adapter
    }

    private fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val chatRepository = ChatRepository.provide()
            val galleryList = chatRepository.getGalleryList(roleId)

            val finalList = mutableListOf<GalleryItem>()
            // Flattens every group and keeps only items of type "photo".
            galleryList.forEach {
                it.items.forEach {
                    if (it.type == "photo") {
                        finalList.add(GalleryItem().apply {
                            // Uses the first message's content with "_preview" removed, so
                            // "a_preview.jpg" becomes "a.jpg"; the URL is empty when there are no
                            // messages.
                            url = it.messages.firstOrNull()?.content?.replace("_preview","").orEmpty()
                            timestamp = it.timestamp
                        })
                    }
                }
            }

            withContext(Dispatchers.Main) {
                adapter.setData(finalList)
                // The empty view shows only when no photo was found.
                binding.emptyView.isVisible = finalList.isEmpty()
            }
        }
    }

    private fun observeVip() {
        VipInfoManager.instance.vipState.observe(this){
            // Only a change to true rebinds the items, so locked photos can be drawn as unlocked.
            if (it) {
                adapter.notifyDataSetChanged()
            }
        }
    }
}
