// Shim: the scrambled name the app uses for androidx.lifecycle.viewmodel.CreationExtras (the extras
// a view model is created with; DefaultExtrasProducer).
package PairsMergingActivity

typealias IxvoVel_2 = androidx.lifecycle.viewmodel.CreationExtras
