package WantsReleaseServices

/**
 * Brings the server's view of the user's custom roles up to date after one is created.
 */
object ServiceRefresher {

    /**
     * Marks the local custom roles as not yet reported, so the next sync
     * (UserRoleListManager.syncCustomRoleList) sends their ids before fetching the list.
     */
    fun refresh() {
        UserStore.setCustomRolesSynced(false)
    }
}
