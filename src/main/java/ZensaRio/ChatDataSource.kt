package ZensaRio

import com.caldetec.chat.data.response.ChatItem

/**
 * Local chat storage for rooms, messages and records. Every call suspends, so it has to run inside
 * a coroutine.
 */
interface ChatDataSource {

    suspend fun deleteRooms(rooms: ArrayList<Long>) : Int

    suspend fun updateRoomMessages(id: Long, msgList : ArrayList<ChatItem>): Int

    suspend fun clearRooms(): Int

    suspend fun clearMessages() : Int

    suspend fun insertRoom(item: YearsKelvinProvisioning.HomeBundleGranularity_2)
            : Long?

    suspend fun deleteMessage(targetId: Long, msgId: String): Int

    suspend fun insertRecord(item : YearsKelvinProvisioning.BringLazilyYottabytes_2): Long?

    suspend fun updateReportStatus(id: Long, reportStatus: Long) : Int

    suspend fun updateMessage(id: Long, msgId: String) : Int

    suspend fun getRecords(type : String) : List<YearsKelvinProvisioning.BringLazilyYottabytes_2>

    suspend fun getItems(dataID : String) : List<YearsKelvinProvisioning.GramsTransitFeedback_2>

    /**
     * Unlike the other deletes, this one may return null, so callers must handle a missing count.
     */
    suspend fun deleteRoom(roomId: String): Int?

    suspend fun updateRoom(id: Long): Int
}
