/*
 * Base activity that shows a subclass's layout inside a shared toolbar frame. The frame layout is
 * set as content, and when content changes the back button is wired and contentLayoutId is
 * inflated into the container. Title, subtitle and right-side action views are then set through
 * the frame's binding.
 */
package com.caldetec.chat.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.LayoutRes

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.ReflectionActivityViewBindings
import by.kirich1409.viewbindingdelegate.internal.UtilsKt

import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityToolbarCommonBinding
import com.mimico.chat.apk.R

abstract class ToolbarCommonActivity(@LayoutRes private val contentLayoutId: Int) : BaseActivity(R.layout.activity_toolbar_common) {
    /**
     * CreateMethod.BIND binds to the view already set as content instead of inflating a new one,
     * so it is first used in onContentChanged.
     */
    protected val mainBinding: ActivityToolbarCommonBinding by ReflectionActivityViewBindings.viewBinding(
        this, ActivityToolbarCommonBinding::class.java, CreateMethod.BIND, UtilsKt.emptyVbCallback()
    )

    /**
     * Every call inflates another copy of contentLayoutId into the container, because the old
     * children are not removed.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        mainBinding.backButton.setOnClickListener { onBackPressed() }
        layoutInflater.inflate(contentLayoutId, mainBinding.contentContainer, true)
    }

    fun setToolbarTitle(title: String) {
        mainBinding.titleView.text = title
    }

    fun setToolbarSubtitle(title: String) {
        mainBinding.subtitleView.text = title
    }

    /** One action view on the right of the toolbar; the handler gets the tapped view as its receiver (see [setActions]). */
    fun setToolbarRightLayout(view: View, onClick: View.() -> Unit) {
        setActions(arrayOf(view)) { it.onClick() }
    }

    /**
     * Clears all earlier action views first. Every view shares one listener, which passes the
     * tapped view to onClick.
     */
    fun setActions(views: Array<View>, onClick: (view: View) -> Unit) {
        mainBinding.actionsContainer.removeAllViews()
        val listener = View.OnClickListener(onClick)
        views.forEach { view ->
            if (view.layoutParams == null) {
                val lp = LinearLayout.LayoutParams(
                    SizeUtils.dp2px(50F), SizeUtils.dp2px(40F)
                )
                view.layoutParams = lp
                view.setPadding(SizeUtils.dp2px(10F), 0, 0, 0)
            }

            // A view still attached elsewhere is detached first, because addView throws for a view
            // that already has a parent.
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
            mainBinding.actionsContainer.addView(view)
            view.setOnClickListener(listener)
        }
    }
}
