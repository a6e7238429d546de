package com.caldetec.chat.base.common

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. A subclass gives its view either through the layout passed here or
 * through its own onCreateView (its binding's root); the setup hook runs once per created view.
 */
abstract class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Runs [initView] right after the view is created, so a subclass that calls
     * super.onViewCreated first has its setup done before the rest of its own onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    /** The page's setup: views, listeners and observers of the newly created view. */
    abstract fun initView(savedInstanceState: Bundle?)
}
