/*
 * Stores the given StateOwner, or null, as a tag on this View.
 */
package CyleNia

import android.view.View

fun View.setViewTreeStateOwner(owner: StateOwner?) = setTag(R.id.view_tree_saved_state_registry_owner, owner)
