/*
 * Shows a set of pictures full-screen in a swipeable pager, with close, download and page-number
 * controls over them. The picture list and start position come from intent extras and are stored
 * in PictureViewModel. The pager reports each selected page to the view model's current index, and
 * an observer on that index rewrites the page label. The lazy adapter reads the view model's
 * pictures when first used, so the extras must be read before the pager is set up.
 */
package com.caldetec.chat.ui.chat.picture

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.caldetec.chat.BaseActivity
import com.caldetec.chat.base.util.ViewHelper
import com.caldetec.chat.databinding.ActivityPictureInfoBinding
import com.caldetec.chat.viewmodel.PictureViewModel
import com.mimico.chat.apk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PictureInfoActivity: BaseActivity(R.layout.activity_picture_info) {
    companion object {
    }
    private val binding by viewBinding<ActivityPictureInfoBinding>(CreateMethod.BIND)
    private val viewModel by viewModels<PictureViewModel>()
    private var controlsHidden = false
    /**
     * Stays -1 until the extras are read; when the extra is absent, this field becomes 0 while the
     * view-model index gets -1.
     */
    private var currentPicture = -1
    private val imageAdapter: ImageAdapter by lazy {
        ImageAdapter(viewModel.getPictures(), this).apply {
            // Tapping an image shows or hides the overlay controls
            onImageClick = {
                controlsHidden = !controlsHidden
                if (controlsHidden) {
                    ViewHelper.setVisibility(View.GONE, binding.ivDownload, binding.ivClose, binding.tvPageNum)
                } else {
                    ViewHelper.setVisibility(View.VISIBLE, binding.ivDownload, binding.ivClose, binding.tvPageNum)
                }
            }
            onImageExit = {
                finish()
            }
            // Each alpha value the adapter reports becomes the alpha of the root's black
            // background.
            onAlphaChange = {
                binding.root.setBackgroundColor(
                    ViewHelper.withAlpha(it , Color.BLACK)
                )
            }
        }
    }
    private fun readIntentExtras() = intent.extras?.let { bundle ->
        viewModel.setPictures(bundle.getStringArrayList("pictureList") ?: arrayListOf())
        viewModel.getCurrentIndex().setIndex(bundle.getInt("currentPicture", -1))
        currentPicture = bundle.getInt("currentPicture")
    }
    private fun initEvent() {
        arrayOf(binding.ivClose, binding.ivDownload).forEach {
            it.setOnClickListener { v ->
                when (v) {
                    binding.ivClose -> {
                        finish()
                    }
                    binding.ivDownload -> {
                        // The save runs on the IO dispatcher, keeping the gallery write off the
                        // main thread.
                        lifecycleScope.launch(Dispatchers.IO) {
                            ViewHelper.saveToGallery(this@PictureInfoActivity, imageAdapter.bitmap)
                        }
                    }
                }
            }
        }
        viewModel.getCurrentIndex().observe(this) {
            // The label shows a one-based position: index 2 of 5 pictures gives 3 and 5 to the
            // format string.
            binding.tvPageNum.text = String.format(getString(R.string.picture_current), (it + 1), viewModel.getPictures().size)
        }
    }
    private fun initPager() {
        binding.viewPager.adapter = imageAdapter
        // smoothScroll is false, so the viewer opens directly on the requested picture.
        binding.viewPager.setCurrentItem(currentPicture, false)
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the view-model index in step with swipes, which triggers the label
                // observer.
                viewModel.getCurrentIndex().setIndex(position)
            }
        })
    }
    /**
     * readIntentExtras must run before initPager, which first creates the adapter and needs
     * currentPicture.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setImmersionStatusBar(binding.ivClose)
        readIntentExtras()
        initEvent()
        initPager()
    }

    // The viewer's names for the views of its binding.
    private val ActivityPictureInfoBinding.ivDownload get() = tvSave
    private val ActivityPictureInfoBinding.tvPageNum get() = tvCurrent
    private val ActivityPictureInfoBinding.viewPager get() = vpShowPicture
}
