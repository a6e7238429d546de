package WantsReleaseServices

import BasalSuffixGrandson.RoleDraft
import CallsBankersDeparture.TrashConfirmClusters_2

/**
 * Keeps one unfinished custom role (the wizard's draft) across app starts.
 */
object RoleDraftRepository {

    private const val KEY_DRAFT = "sp_key_main_role_draft"

    /** The saved draft, or an empty one when none is saved. */
    fun load(): RoleDraft = TrashConfirmClusters_2.FormsIterateEnumeration(KEY_DRAFT, RoleDraft(), RoleDraft::class.java)

    /** Replaces the saved draft with draft. */
    fun save(draft: RoleDraft) {
        TrashConfirmClusters_2.HeapStaticVisibility(KEY_DRAFT, draft, true)
    }

    /** Forgets the saved draft. */
    fun clear() {
        TrashConfirmClusters_2.IxvoVel(KEY_DRAFT)
    }
}
