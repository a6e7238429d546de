// Shim: the scrambled name that the app uses for androidx.lifecycle.viewmodel.CreationExtras.
package PairsMergingActivity

typealias IxvoVel_2 = androidx.lifecycle.viewmodel.CreationExtras
