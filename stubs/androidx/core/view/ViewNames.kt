// Shims: the scrambled names that the app uses for androidx.core.view's WindowInsetsCompat and
// ViewCompat (a thin object for the one ViewCompat member the app calls).
package androidx.core.view

import android.view.View


/** ViewCompat. */
object EnGrantedDaughters_2 {
    /** setOnApplyWindowInsetsListener. */
    fun MakerImpliedSubtracting(view: View, listener: OnApplyWindowInsetsListener) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}
