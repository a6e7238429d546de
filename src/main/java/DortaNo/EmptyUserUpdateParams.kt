package DortaNo

/**
 * A user update that nothing in this tree fills in, so it goes out as an empty map.
 */
class EmptyUserUpdateParams
