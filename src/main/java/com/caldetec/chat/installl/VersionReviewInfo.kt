/*
 * Gson-mapped pair of a counter and an under-review flag, both with defaults.
 */
package com.caldetec.chat.installl

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VersionReviewInfo(
    @SerializedName("counter")
    var counter: Int = 0,
    @SerializedName("is_under_reviewed")
    var isUnderReviewed: Boolean = false,
) : Serializable
