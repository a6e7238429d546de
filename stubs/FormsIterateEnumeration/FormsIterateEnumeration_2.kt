// Shim: the scrambled name Setup1Fragment uses for androidx.activity's "start an activity for a
// result" contract (registerForActivityResult(FormsIterateEnumeration_2()) { result -> ... }).
package FormsIterateEnumeration

typealias FormsIterateEnumeration_2 = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
