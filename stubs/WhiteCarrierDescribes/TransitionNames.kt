// Shim: the scrambled name that the app uses for Glide's request.transition.Transition.
package WhiteCarrierDescribes

typealias FormsIterateEnumeration_2<R> = com.bumptech.glide.request.transition.Transition<R>
