package WantsReleaseServices

import BasalSuffixGrandson.RoleDraft
import CallsBankersDeparture.SpUtils

/**
 * Keeps one unfinished custom role (the wizard's draft) across app starts.
 */
object RoleDraftRepository {

    private const val KEY_DRAFT = "sp_key_main_role_draft"

    /** The saved draft, or an empty one when none is saved. */
    fun load(): RoleDraft = SpUtils.getObject(KEY_DRAFT, RoleDraft(), RoleDraft::class.java)

    /** Replaces the saved draft with draft. */
    fun save(draft: RoleDraft) {
        SpUtils.putObject(KEY_DRAFT, draft, true)
    }

    /** Forgets the saved draft. */
    fun clear() {
        SpUtils.remove(KEY_DRAFT)
    }
}
