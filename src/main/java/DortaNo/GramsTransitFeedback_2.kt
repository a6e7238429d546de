package DortaNo

/**
 * The message sent to customer service (/api/v1/chat/user/qa). The code that would fill it is not
 * in this tree, so it has no fields and goes out as an empty map.
 */
class GramsTransitFeedback_2
