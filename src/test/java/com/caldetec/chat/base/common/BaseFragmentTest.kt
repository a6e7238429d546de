/*
 * Checks that BaseFragment calls initView once for each view it creates, and that the view-binding
 * delegate then returns the binding of that view. A subclass records the binding it reads in each
 * initView call. The test adds the fragment, then detaches and reattaches it so the view is
 * destroyed and built again, and compares the recorded bindings with requireView().
 */
package com.caldetec.chat.base.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.databinding.DialogResetTipBinding
import com.mimico.chat.apk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fragments' setup hook and their view bindings (BIND), over a view that is destroyed and made again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseFragmentTest {

    class PageFragment : BaseFragment(R.layout.dialog_reset_tip) {
        val binding by viewBinding(DialogResetTipBinding::class.java)
        /**
         * Grows by one on each initView call and keeps the binding that was current at that time.
         */
        val setups = mutableListOf<DialogResetTipBinding>()

        override fun initView(savedInstanceState: Bundle?) {
            setups += binding
        }
    }

    @Test
    fun setupRunsOncePerViewWithThatViewsBinding() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val fragment = PageFragment()
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(1, fragment.setups.size)
        assertSame(fragment.requireView(), fragment.setups[0].root)
        assertSame(fragment.setups[0], fragment.binding)

        // Detach destroys the view but keeps the fragment instance. Attach builds a new view, so
        // initView must run a second time with a new binding.
        fm.beginTransaction().detach(fragment).commitNow()
        fm.beginTransaction().attach(fragment).commitNow()

        assertEquals(2, fragment.setups.size)
        assertNotSame(fragment.setups[0], fragment.setups[1])
        assertSame(fragment.requireView(), fragment.setups[1].root)
    }
}
