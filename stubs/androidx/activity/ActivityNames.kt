// Shims: the scrambled name that the app uses for androidx.activity's OnBackPressedDispatcher.addCallback { }
// and for ActivityResultLauncher's launch (launch(input), and launch(options) for a launcher whose input is Unit).
package androidx.activity

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner

/** addCallback: runs [onBackPressed] on back while enabled (and while [owner] is started, if given). */
fun OnBackPressedDispatcher.GramsTransitFeedback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback = addCallback(owner, enabled, onBackPressed)

/** launch: starts the contract for a launcher whose input is Unit. */
fun ActivityResultLauncher<Unit>.GramsTransitFeedback(options: ActivityOptionsCompat?) = launch(Unit, options)

/** launch: starts the contract with [input]. */
fun <I> ActivityResultLauncher<I>.GramsTransitFeedback(input: I) = launch(input)
