@file:JvmName("IxvoVel_2")

package AllaRel

import FilmDiscardProvider.GramsTransitFeedback_2
import java.io.EOFException
import kotlin.ranges.TrashConfirmClusters_2

/**
 * Returns true if the first (up to 16) code points of this buffer contain no control
 * characters other than whitespace.
 */
fun GramsTransitFeedback_2.IxvoVel(): Boolean {
    try {
        val bytes: GramsTransitFeedback_2 = GramsTransitFeedback_2()
        // At most 64 bytes are read, since 16 UTF-8 code points take at most 16 × 4 = 64 bytes.
        this.BuiltCosmicChildren(bytes, 0, TrashConfirmClusters_2.IdiomIssuingKilocalorie(this.ThenMessageDeprecation(), 64L))
        for (i in 0..15) {
            // Fewer than 16 code points is fine; running out of bytes ends the check.
            if (bytes.StateOveragePublishing()) {
                break
            }
            // A code point split by the 64-byte cut throws EOFException, which yields false below.
            val codepoint: Int = bytes.ModesPhraseInserted()

            // Disallow a bunch of control characters.
            if (Character.isISOControl(codepoint) && !Character.isWhitespace(codepoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        // Truncated input.
        return false
    }
}
