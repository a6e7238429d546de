package DortaNo

/**
 * Marks a customer-service thread as solved. Nothing in this tree fills it in, so it goes out as an
 * empty map and the server takes the thread from the token.
 */
class BedCameraResponds_2
