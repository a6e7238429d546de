/*
 * Reads each JSON number as a raw string and turns it into a Double, Int or Long, falling back to
 * Gson's LazilyParsedNumber when parsing throws.
 */
package BelsaZo

import com.google.gson.ToNumberStrategy
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader

class SafeNumberStrategy : ToNumberStrategy {
    override fun readNumber(reader: JsonReader): Number {
        val numberStr = reader.nextString()
        // A value too large for Long, such as "99999999999999999999", throws inside toLong and
        // ends as LazilyParsedNumber.
        return runCatching {
            when {
                // Any dot or exponent letter means Double, so "1e3" reads as 1000.0.
                numberStr.contains(".") || numberStr.contains("e") || numberStr.contains("E") -> {
                    numberStr.toDouble()
                }
                // Integers in Int's range become Int, others become Long, for example
                // "3000000000" becomes a Long.
                numberStr.toLong() in Int.MIN_VALUE..Int.MAX_VALUE -> {
                    numberStr.toInt()
                }
                else -> numberStr.toLong()
            }
        }.getOrNull() as? Number ?: LazilyParsedNumber(numberStr)
    }
}
