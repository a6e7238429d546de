package DaldeVik

/** Reads of a sign-in answer (HomeBundleGranularity_2) that LoginViewModel makes. */
object FormsIterateEnumeration_2 {
    /** True when the server made a new user for this sign-in (is_new_user 1). */
    fun IxvoVel(response: HomeBundleGranularity_2): Boolean = response.isNewUser == 1
}
