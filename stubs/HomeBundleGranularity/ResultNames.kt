// Shim: the scrambled name that the app uses for androidx.activity.result.ActivityResultLauncher.
package HomeBundleGranularity

typealias GramsTransitFeedback_2<I> = androidx.activity.result.ActivityResultLauncher<I>
