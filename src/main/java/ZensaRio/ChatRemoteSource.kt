package ZensaRio

import YearsKelvinProvisioning.IdiomIssuingKilocalorie_2

interface ChatRemoteSource {

    /**
     * May return null, unlike deleteMessage, so check before using the count.
     */
    suspend fun updateMessage(id: Long, msgId: String): Int?

    suspend fun insert(body : IdiomIssuingKilocalorie_2): Long?

    suspend fun deleteMessage(id: Long, msgId: String): Int

    suspend fun getAll(): List<IdiomIssuingKilocalorie_2>
}
