package com.caldetec.chat.data.repository

/** The user repository under the scrambled name the pronoun dialog and the profile view model use. */
typealias FormsIterateEnumeration_2 = UserRepository
