// Shim: the scrambled names the app calls on androidx.fragment's FragmentManager and
// FragmentTransaction (a dialog is shown by beginTransaction().add(dialog, tag).commit...), handing
// on to the real members.
package androidx.fragment.app

/** FragmentManager.beginTransaction(). */
fun FragmentManager.BuyMasterMacedonian(): FragmentTransaction = beginTransaction()

/** FragmentTransaction.add(fragment, tag). */
fun FragmentTransaction.FormsIterateEnumeration(fragment: Fragment, tag: String?): FragmentTransaction =
    add(fragment, tag)

/** FragmentTransaction.commitAllowingStateLoss(): the dialogs open from callbacks too. */
fun FragmentTransaction.NwPlayingPlaceholder(): Int = commitAllowingStateLoss()

/** FragmentTransaction.remove(fragment). */
fun FragmentTransaction.SerifServiceSurrogate(fragment: Fragment): FragmentTransaction = remove(fragment)
