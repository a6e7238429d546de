/*
 * Inflates ActivityMainBinding with the application's LayoutInflater under Robolectric and checks
 * that the bound views come from that one inflated tree and keep the layout's ids.
 */
package com.caldetec.chat.databinding

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun inflatesTheAppLayoutAndBindsItsViews() {
        val binding = ActivityMainBinding.inflate(inflater)
        // A view's rootView is the top of the hierarchy it hangs in, so matching binding.root
        // shows tvHome was bound from this inflation.
        assertSame(binding.root, binding.tvHome.rootView)
        assertEquals(com.mimico.chat.apk.R.id.fm_home, binding.fmHome.id)
    }
}
