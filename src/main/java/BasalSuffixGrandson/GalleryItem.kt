package BasalSuffixGrandson

/**
 * One photo of a role's gallery, with the time of the message it came in.
 */
data class GalleryItem(
    var url: String = "",
    var timestamp: Long = 0,
    /** The photo message's status ("success" once unlocked); "" when not known. */
    var status: String = "",
)
