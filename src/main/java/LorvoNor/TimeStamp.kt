/*
 * Gson maps the JSON "ts" key to time, which defaults to -1.
 */
package LorvoNor

import com.google.gson.annotations.SerializedName

data class TimeStamp(
    @SerializedName("ts")
    val time: Long = -1L,
)
