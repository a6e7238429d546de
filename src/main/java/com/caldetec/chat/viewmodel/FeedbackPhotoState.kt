/*
 * ViewModel holding a list of photo paths and an observable photo count.
 */
package com.caldetec.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FeedbackPhotoState : ViewModel() {
    var photoPaths = ArrayList<String>()
    val photoCount = MutableLiveData<Int>()
}
