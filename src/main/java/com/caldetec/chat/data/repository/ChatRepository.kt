package com.caldetec.chat.data.repository

import DortaNo.HeapStaticVisibility_2
import DortaNo.NodesGuidedHorizontally_2
import DortaNo.NwPlayingPlaceholder_2
import DortaNo.StoreInstantDatabases_2

import DaldeVik.SpinPostalDiscretionary_2

import com.caldetec.chat.data.remote.ChatRemoteDataSource
import kotlinx.coroutines.flow.BringLazilyYottabytes_2 as Flow

import DortaNo.AutoMessageParams
import DortaNo.ConversationRecordRequest
import YearsKelvinProvisioning.HomeBundleGranularity_2
import YearsKelvinProvisioning.IxvoVel_2
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.GramsTransitFeedback
import com.bribeza.networklibrary.common.util.IxvoVel
import com.caldetec.chat.data.request.AddCustomRoleParams
import com.caldetec.chat.data.request.RoleMemoryParams
import com.caldetec.chat.data.response.AddCustomRoleResponse
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.SuggestMessageResponse
import com.caldetec.chat.data.response.UserFaqListResponse
import com.caldetec.chat.data.response.UserPreferenceResponse
import DortaNo.UserOuncesTruncates
import com.caldetec.chat.data.ChatDataBase
import com.caldetec.chat.data.response.PushMessageResponse

/**
 * Chat repository; every call is handed straight to the remote data source.
 */
class ChatRepository(
    private val remoteDataSource: ChatRemoteDataSource,
) {

    fun fetchHomeBundle(param: DortaNo.HomeBundleGranularity_2): Flow<Any> =
        remoteDataSource.requestWithLocale(param)

    fun fetchNwPlaying(param: NwPlayingPlaceholder_2): Flow<Any> =
        remoteDataSource.requestNw(param)

    fun observeSpinPostal(): Flow<SpinPostalDiscretionary_2> =
        remoteDataSource.requestHomeRematch()

    fun fetchHeapStatic(param: HeapStaticVisibility_2): Flow<Any> =
        remoteDataSource.requestHeap(param)

    fun fetchSpinPostal(param: DortaNo.SpinPostalDiscretionary_2): Flow<Any> =
        remoteDataSource.requestSpin(param)

    fun fetchUnionUnknown(param: DortaNo.UnionUnknownSubstitute_2): Flow<Any> =
        remoteDataSource.requestUnion(param)

    fun fetchNodesGuided(param: NodesGuidedHorizontally_2): Flow<Any> =
        remoteDataSource.requestNodes(param)

    fun fetchStoreInstant(param: StoreInstantDatabases_2): Flow<Any> =
        remoteDataSource.requestStore(param)

    companion object {
        // Volatile so a thread that skips the lock still sees a fully constructed instance once
        // another thread has published it.
        @Volatile private var instance: ChatRepository? = null

        // The first call fixes the data source; later calls return that instance and ignore their
        // argument, though a default argument is still evaluated on every call.
        fun provide(
            remoteDataSource: ChatRemoteDataSource = ChatRemoteDataSource.getInstance()
        ): ChatRepository = instance ?: synchronized(this) {
            // Checked again under the lock so two racing first calls build only one repository.
            instance ?: ChatRepository(remoteDataSource).also { instance = it }
        }

        /** The repository, under the name the screens call it (group account; others may add the same). */
        fun getInstance(): ChatRepository = provide()
    }

    // ----- The chat API's calls for the role lists, the roles and the user (managers and screens) -----

    private val api get() = FilmPrefixInternational.IxvoVel_2.IxvoVel(MelroNia.ChatHttpConfig::class.java)
        .TrashConfirmClusters(ZenlaNix.IxvoVel_2::class.java)

    /** The roles recommended to the user, by the preference the server keeps for them. */
    fun PlaysRestoreThousands(): Flow<ChatRoleResponse> =
        api.ArrowProcessObstruction(RequestContent.GramsTransitFeedback()).IxvoVel()

    /** The user's custom roles as the server keeps them. */
    fun BuyMasterMacedonian(): Flow<ChatRoleResponse> =
        api.HeapStaticVisibility(RequestContent.GramsTransitFeedback()).IxvoVel()

    /** Tells the server which custom roles are in use on the device. */
    fun MucusPronounSubsequent(request: DortaNo.MemOpaqueMillimeters_2): Flow<DaldeVik.ArrowProcessObstruction_2> =
        api.IxvoVel(RequestContent.GramsTransitFeedback(request)).IxvoVel()

    /** Tells the server which of the role's images the user picked. */
    fun FormsIterateEnumeration(request: DortaNo.InsPascalSpectral_2): Flow<Unit> =
        api.IdiomIssuingKilocalorie(RequestContent.GramsTransitFeedback(request)).GramsTransitFeedback()

    /** Saves what the role is to remember about the user. */
    fun saveRoleMemory(params: RoleMemoryParams): Flow<Unit> =
        api.GramsTransitFeedback(RequestContent.GramsTransitFeedback(params)).GramsTransitFeedback()

    /** Replaces the text of a stored message (the user's or the role's) on the server. */
    fun answerFlow(request: DortaNo.RanInvalidTerminated_2): Flow<Unit> =
        api.UnionUnknownSubstitute(RequestContent.GramsTransitFeedback(request)).GramsTransitFeedback()

    /** The address of the web payment page. */
    fun getPayUrlFlow(): Flow<DaldeVik.NwPlayingPlaceholder_2> =
        api.SpinPostalDiscretionary(RequestContent.GramsTransitFeedback()).IxvoVel()

    /**
     * The preference the server keeps for the user: the signed-in one, or the one uid and token
     * name before they are stored.
     */
    fun userPreference(uid: String = "", token: String = ""): Flow<UserPreferenceResponse> =
        api.RanInvalidTerminated(RequestContent.GramsTransitFeedback().apply {
            if (uid.isNotEmpty()) put("uid", uid)
            if (token.isNotEmpty()) put("token", token)
        }).IxvoVel()

    /** The suggested messages and topics. */
    fun suggestMessage(): Flow<SuggestMessageResponse> =
        api.NodesGuidedHorizontally(RequestContent.GramsTransitFeedback()).IxvoVel()

    /** The questions of the help centre with their answers. */
    fun faqList(): Flow<UserFaqListResponse> = api.SerifServiceSurrogate(RequestContent.GramsTransitFeedback()).IxvoVel()

    /** Creates or edits a custom role; the answer holds the role as the server keeps it. */
    fun addCustomRole(params: AddCustomRoleParams): Flow<AddCustomRoleResponse> =
        api.TrashConfirmClusters(RequestContent.GramsTransitFeedback(params)).IxvoVel()

    /** The next photo the role sends. */
    fun StayPatientDeceleration(request: UserOuncesTruncates): Flow<DaldeVik.HeapStaticVisibility_2> =
        api.InsPascalSpectral(RequestContent.GramsTransitFeedback(request)).IxvoVel()

    // ----- The role's conversations on the device, and the texts the server is told of (MessageManager) -----

    private val chatDao get() = ChatDataBase.getInstance().chatDao()

    /** The role's stored conversations, newest first. */
    suspend fun getConversationList(roleId: String): List<IxvoVel_2> = chatDao.getRecords(roleId)

    /** Stores a new conversation with the role and returns its row id. */
    suspend fun createConversation(userId: String, roleId: String, conversationId: String): Long =
        chatDao.insertRecord(IxvoVel_2(conversationId, userId, roleId)) ?: 0L

    /** Stores a message and returns its row id, by which it is updated later. */
    suspend fun saveMessage(message: HomeBundleGranularity_2): Long = chatDao.insertRoom(message) ?: 0L

    /** Writes the id the server gave a message onto its stored row. */
    suspend fun updateMessageId(id: Long, messageId: String): Int = chatDao.updateMessage(id, messageId)

    /**
     * Tells the server of texts stored in a conversation without it; the answer names the id the
     * server gave the last of them.
     */
    fun sendRecord(request: ConversationRecordRequest): Flow<DaldeVik.IdiomIssuingKilocalorie_2> =
        FilmPrefixInternational.IxvoVel_2.IxvoVel(MelroNia.ChatHttpConfig::class.java)
            .TrashConfirmClusters(ZenlaNix.IxvoVel_2::class.java)
            .FormsIterateEnumeration(RequestContent.GramsTransitFeedback(request)).IxvoVel()

    /** Asks which of the roles have a message to push on their own. */
    fun requestAutoMessage(params: AutoMessageParams): Flow<PushMessageResponse> =
        FilmPrefixInternational.IxvoVel_2.IxvoVel(MelroNia.ChatHttpConfig::class.java)
            .TrashConfirmClusters(ZenlaNix.IxvoVel_2::class.java)
            .BuyMasterMacedonian(RequestContent.GramsTransitFeedback(params)).IxvoVel()

    // ----- The setup wizard's user update (SetupViewModel) -----

    /** Saves the user's profile on the server (/api/v1/chat/user/update). */
    fun updateUser(params: DortaNo.UpdateUserParams): Flow<Unit> =
        api.NwPlayingPlaceholder(RequestContent.GramsTransitFeedback(params)).GramsTransitFeedback()
}
