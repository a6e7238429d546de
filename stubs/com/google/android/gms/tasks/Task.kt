// Stand-in for Play services' Task, as far as the sign-in code calls it: a task that is already
// finished, with a result or an error, and tells each listener added to it.
package com.google.android.gms.tasks

import android.app.Activity

class Task<T> private constructor(private val result: T?, private val error: Exception?) {

    fun isSuccessful(): Boolean = error == null

    fun getException(): Exception? = error

    fun addOnSuccessListener(activity: Activity, listener: (T) -> Unit): Task<T> {
        if (error == null) listener(result as T)
        return this
    }

    fun addOnFailureListener(activity: Activity, listener: (Exception) -> Unit): Task<T> {
        error?.let(listener)
        return this
    }

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)
        fun <T> forException(error: Exception): Task<T> = Task(null, error)
    }
}
