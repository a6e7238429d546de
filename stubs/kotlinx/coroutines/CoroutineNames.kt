// Shim: the scrambled names that the app uses for kotlinx.coroutines' Dispatchers and GlobalScope.
package kotlinx.coroutines

typealias TapsPartialConflict_2 = Dispatchers
typealias GameNewtonsJavanese_2 = GlobalScope
