package BasalSuffixGrandson

/**
 * A user review shown on the purchase page: its star rating (1 to 5) and text.
 */
data class PurchaseReview(
    val stars: Int,
    val content: String,
)
