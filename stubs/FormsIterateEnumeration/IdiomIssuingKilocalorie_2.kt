// Shim: the scrambled name the profile screen uses for androidx.activity's "take a picture into
// this Uri" contract (registerForActivityResult(IdiomIssuingKilocalorie_2()) { saved -> ... }).
package FormsIterateEnumeration

typealias IdiomIssuingKilocalorie_2 = androidx.activity.result.contract.ActivityResultContracts.TakePicture
