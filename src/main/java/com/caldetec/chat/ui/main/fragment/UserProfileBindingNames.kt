package com.caldetec.chat.ui.main.fragment

import androidx.appcompat.widget.AppCompatTextView

import com.caldetec.chat.databinding.FragmentUserProfileBinding

/*
 * The text views of fragment_user_profile under the names UserProfileFragment calls them by
 * (each is read in three or more places there); each hands on to the binding's own field.
 */

internal val FragmentUserProfileBinding.tvAccountName: AppCompatTextView get() = tvAccount

internal val FragmentUserProfileBinding.tvLanguage: AppCompatTextView get() = tvSettingLanguage

internal val FragmentUserProfileBinding.tvGender: AppCompatTextView get() = tvUserGender

internal val FragmentUserProfileBinding.tvPronoun: AppCompatTextView get() = tvUserLike

internal val FragmentUserProfileBinding.tvVipStatus: AppCompatTextView get() = tvUserStatus
