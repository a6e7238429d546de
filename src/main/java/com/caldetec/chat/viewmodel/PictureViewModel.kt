package com.caldetec.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The picture viewer's state (PictureInfoActivity): the pictures it pages through and the index of
 * the one shown, which the page counter observes.
 */
class PictureViewModel : ViewModel() {

    private val pictures = ArrayList<String>()
    private val current = PageIndex()

    /** The pictures, in order. */
    fun getPictures(): List<String> = pictures

    fun setPictures(list: List<String>) {
        pictures.clear()
        pictures.addAll(list)
    }

    /** The index of the picture shown (-1 before one is). */
    fun getCurrentIndex(): PageIndex = current

    class PageIndex : MutableLiveData<Int>(-1) {
        /** Sets the index shown; called on the main thread. */
        fun setIndex(index: Int) {
            value = index
        }
    }
}
