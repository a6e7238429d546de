// Shims: the scrambled names that the app uses for androidx.activity.result.contract's
// ActivityResultContracts.TakePicture and ActivityResultContracts.StartActivityForResult.
package FormsIterateEnumeration

import androidx.activity.result.contract.ActivityResultContracts

typealias IdiomIssuingKilocalorie_2 = ActivityResultContracts.TakePicture
typealias FormsIterateEnumeration_2 = ActivityResultContracts.StartActivityForResult
