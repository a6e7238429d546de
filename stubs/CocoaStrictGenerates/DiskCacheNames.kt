// Shim: the scrambled name that the app uses for Glide's load.engine.DiskCacheStrategy.
package CocoaStrictGenerates

typealias FormsIterateEnumeration_2 = com.bumptech.glide.load.engine.DiskCacheStrategy
