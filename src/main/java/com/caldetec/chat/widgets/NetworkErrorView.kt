/*
 * Custom ConstraintLayout that, from each of its three constructors, inflates view_network_error
 * into itself and keeps a view binding to the result before calling setupViews.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldetec.chat.databinding.ViewNetworkErrorBinding
import com.mimico.chat.apk.R

class NetworkErrorView: ConstraintLayout {

    private lateinit var binding: ViewNetworkErrorBinding

    constructor(context: Context) : super(context) {
        inflateBinding()
        setupViews()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateBinding()
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
        setupViews()
    }

    private fun setupViews() {

    }

    private fun inflateBinding() {
        // Passing this as the root attaches the layout's views to this view, and binding wraps
        // them; the binding is assigned here, so it is set by the time setupViews runs in each
        // constructor.
        binding = ViewNetworkErrorBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_network_error, this))
    }
}
