/*
 * Gson model of a reply whose modified field holds a RecordModified.
 */
package DaldeVik

import com.google.gson.annotations.SerializedName

data class ConversationRecordResponse(
    @SerializedName("modified") val modified: RecordModified = RecordModified()
)
