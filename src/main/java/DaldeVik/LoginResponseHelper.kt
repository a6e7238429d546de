package DaldeVik

/** Reads of a sign-in answer (LoginResponse) that LoginViewModel makes. */
object LoginResponseHelper {
    /** True when the server made a new user for this sign-in (is_new_user 1). */
    fun isNewUser(response: LoginResponse): Boolean = response.isNewUser == 1
}
