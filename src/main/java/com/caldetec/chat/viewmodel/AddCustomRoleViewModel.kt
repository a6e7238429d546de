/*
 * Gathers the fields of a custom role that the user is creating or editing, uploads the role's
 * icon and avatar images, and then sends the role to the server. Screens fill the fields through
 * the setters and then call uploadAndSave. That call uploads the icon, then each avatar in turn,
 * and calls save only if every upload succeeds. Each upload records its resulting URL in
 * uploadedUrls, and save reads that map to build the request. Every outcome is emitted on
 * resultFlow as a success flag plus a role. Saving either updates the matching role held by
 * UserRoleListManager or adds the role the server returns.
 */
package com.caldetec.chat.viewmodel

import DortaNo.UploadPhotoUrlParams
import WantsReleaseServices.ServiceRefresher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.remote.UploadPhotoRemoteDataSource
import com.caldetec.chat.data.repository.UploadPhotoSourceHolder
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.request.AddCustomRoleParams
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.data.response.UploadPhotoUrlResp
import com.caldetec.chat.model.Gender
import com.caldetec.chat.util.ErrorHandler
import com.caldetec.chat.util.requireData
import com.caldetec.chat.widgets.ToastHelper as Toaster
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddCustomRoleViewModel : ViewModel() {

    /**
     * An empty roleId, or one that UserRoleListManager cannot find, makes save take the add-new
     * branch instead of the update branch.
     */
    var roleId: String = ""
        private set

    var name: String = ""
    /**
     * Holds a Gender value as an Int; save sends it as its decimal string.
     */
    var gender: Int = Gender.FEMALE.value
        private set
    var prologue: String = ""
    var avatarFile: String = ""
    var roleSystem: String = ""
    var avatars = mutableListOf<String>()
    /**
     * Maps a local file path, or a remote URL, to the URL the server can read. A remote URL maps
     * to itself. A missing or empty entry means the file has not been uploaded yet.
     */
    private val uploadedUrls = mutableMapOf<String, String>()

    /**
     * With no replay or buffer, results emitted while nothing is collecting are dropped.
     */
    val resultFlow = MutableSharedFlow<Pair<Boolean, RoleItem?>>()
    var errorMessage: String = ""

    // Remote paths and files that were already uploaded are not uploaded again
    private suspend fun uploadPhoto(file: String): Boolean {
        // The "http" prefix also matches "https". Recording the URL as its own mapping lets save
        // look it up like an uploaded file.
        if (file.startsWith("http")) {
            uploadedUrls[file] = file
            return true
        }
        if (uploadedUrls[file].isNullOrEmpty()) {
            val request = UploadPhotoUrlParams().apply {
                dir = "user_role"
                suffix = ".jpg"
            }
            // The first request returns two addresses: uploadUrl, where the file is put, and
            // accessUrl, which is stored as the file's address.
            val photoResult =
                UploadPhotoSourceHolder.provide().uploadPhoto(request).requireData()
            val putSucceed =
                UploadPhotoSourceHolder.provide().uploadPhotoSuspend(photoResult.uploadUrl, file)
            if (putSucceed) {
                // Preloads the new image into Glide's cache so it can be shown without another
                // fetch.
                Glide.with(BaseApplication.appContext).load(photoResult.accessUrl)
                    .preload()
                uploadedUrls[file] = photoResult.accessUrl
                return true
            }
            // This failure is reported here and signalled by returning false, so callers stop
            // without reporting it a second time.
            errorMessage = "upload photo fail"
            resultFlow.emit(Pair(false, null))
            withContext(Dispatchers.Main) {
                ErrorHandler.handle(null, true)
            }
            return false
        }
        return true
    }

    /**
     * Replaces the whole list and drops empty entries. For example, ["a", "", "b"] becomes ["a",
     * "b"].
     */
    fun saveAvatars(photoUrls: List<String>) {
        this.avatars.clear()
        for (v in photoUrls) {
            if (v.isNotEmpty()) {
                this.avatars.add(v)
            }
        }
    }

    suspend fun uploadAndSave() {
        // Any exception thrown during the uploads is caught here and emitted as a failure, with
        // errorMessage carrying its message.
        runCatching {
            // The icon is uploaded first, and the avatars are uploaded only if it succeeds.
            if (uploadPhoto(file = avatarFile)) {
                uploadBackground()
            }
        }.onFailure {
            errorMessage = "upload photo fail, ${it.message ?: ""}"
            resultFlow.emit(Pair(false, null))
            withContext(Dispatchers.Main) {
                ErrorHandler.handle(it, true)
            }
        }
    }

    suspend fun uploadBackground() {
        runCatching {
            var success = true
            // Uploads run one at a time in list order and stop at the first failure. Files already
            // in uploadedUrls are skipped inside uploadPhoto.
            for (f in avatars) {
                val result = uploadPhoto(f)
                if (!result) {
                    success = false
                    break
                }
            }
            if (success) {
                // save launches its own coroutine, so errors from saving arrive through its catch
                // and not through this onFailure.
                save()
            }
        }.onFailure {
            errorMessage = "upload photo fail, ${it.message ?: ""}"
            resultFlow.emit(Pair(false, null))
            withContext(Dispatchers.Main) {
                ErrorHandler.handle(it, true)
            }
        }
    }

    fun saveNameAndGender(name: String, gender: Int) {
        this.name = name
        this.gender = gender
    }

    fun saveRoleId(roleId: String) {
        this.roleId = roleId
    }

    fun saveGreeting(greeting: String) {
        this.prologue = greeting
    }

    fun saveAvatar(avatarFile: String) {
        this.avatarFile = avatarFile
    }

    fun updateDescription(description: String) {
        this.roleSystem = description
    }

    fun isInputEmpty(): Boolean {
        // Returns true only when all five fields are empty. The gender and roleId fields are not
        // checked.
        return name.isEmpty() && prologue.isEmpty() && avatarFile.isEmpty() && roleSystem.isEmpty() && avatars.isEmpty()
    }

    fun save() {
        // Returns at once; the result arrives later on resultFlow.
        viewModelScope.launch {
            val param = AddCustomRoleParams().apply {
                this.roleId = this@AddCustomRoleViewModel.roleId
                this.roleName = this@AddCustomRoleViewModel.name.trim()
                this.roleSystem = this@AddCustomRoleViewModel.roleSystem.trim()
                this.prologue = this@AddCustomRoleViewModel.prologue.trim()
                this.gender = this@AddCustomRoleViewModel.gender.toString()
                // Uses the uploaded URL for each file, or an empty string when the map has no
                // entry for it.
                this.roleIcon = uploadedUrls[this@AddCustomRoleViewModel.avatarFile] ?: ""
                for (f in this@AddCustomRoleViewModel.avatars) {
                    this.roleAvatars.add(uploadedUrls[f] ?: "")
                }
            }
            ChatRepository.provide().addCustomRole(param)
                .catch {
                    errorMessage = "save role fail, ${it.message ?: ""}"
                    withContext(Dispatchers.Main) {
                        ErrorHandler.handle(it, false)
                        resultFlow.emit(Pair(false, null))
                    }
                }.collect {
                    // An existing role is updated in place with the server's values. Its prologue
                    // text comes from the trimmed request, not from the response.
                    val role = if (roleId.isNotEmpty()) UserRoleListManager.findUserRole(roleId) else null
                    if (role != null) {
                        role.customRole = true
                        role.roleName = it.role.roleName
                        role.gender = it.role.gender
                        role.roleSystem = it.role.roleSystem
                        role.prologue.text = param.prologue
                        role.roleIcon = it.role.roleIcon
                        // Copies the response's avatars into a new ArrayList rather than sharing
                        // the response's list.
                        role.roleAvatars = ArrayList(it.role.roleAvatars)
                        UserRoleListManager.updateCustomRole(role)
                        withContext(Dispatchers.Main) {
                            Toaster.show(BaseApplication.appContext.getString(R.string.success))
                            resultFlow.emit(Pair(true, role))
                        }
                    } else {
                        // A newly created role starts with empty VIP avatar, animation and VIP
                        // animation lists.
                        it.role.apply {
                            customRole = true
                            prologue.text = param.prologue
                            vipRoleAvatars = ArrayList()
                            roleAnimations = ArrayList()
                            vipRoleAnimations = ArrayList()
                        }
                        ServiceRefresher.refresh()
                        withContext(Dispatchers.Main) {
                            // Changes to the role list and the success emission both run on the
                            // Main dispatcher.
                            UserRoleListManager.addCustomRole(it.role)
                            UserRoleListManager.ensureUserInList(it.role)
                            Toaster.show(BaseApplication.appContext.getString(R.string.success))
                            resultFlow.emit(Pair(true, it.role))
                        }
                    }
                }
        }
    }

    // ----- Members the screens call: the result as the form screen collects it, and the draft's two fields -----

    /**
     * The save results for CustomRoleActivity's collector; a failure carries an empty role of
     * this roleId, since the collector only reads the role on success.
     */
    fun saveResults(): Flow<Pair<Boolean, RoleItem>> =
        resultFlow.map { Pair(it.first, it.second ?: RoleItem(roleId)) }

    /** Kept only for the wizard's draft (RoleDraft.prompt); no step sets it. */
    var prompt: String = ""

    /** Kept only for the wizard's draft (RoleDraft.tag); no step sets it. */
    var tag: String = ""
}
