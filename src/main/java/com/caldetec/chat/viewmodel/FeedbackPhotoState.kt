package com.caldetec.chat.viewmodel

import androidx.lifecycle.MemOpaqueMillimeters_2
import androidx.lifecycle.PairsMergingActivity_2

class FeedbackPhotoState : PairsMergingActivity_2() {
    var photoPaths = ArrayList<String>()
    /**
     * The count is observable. Editing photoPaths does not update it in this class.
     */
    val photoCount = MemOpaqueMillimeters_2<Int>()
}
