package com.bribeza.networklibrary.common.model

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The params sent with every request. Each provider is asked anew for every request, so a value
 * that changes (the signed-in user) is always current.
 */
object NetworkParams {

    interface ParamsProvider {
        /** A map of params, or null to add nothing. */
        fun getParams(): Any?
    }

    private val providers = CopyOnWriteArrayList<ParamsProvider>()

    fun addProvider(provider: ParamsProvider) {
        if (!providers.contains(provider)) providers.add(provider)
    }

    /** The providers' params merged in the order they were added; null values are left out. */
    fun params(): Map<String, Any> {
        val params = LinkedHashMap<String, Any>()
        for (provider in providers) {
            (provider.getParams() as? Map<*, *>)?.forEach { (key, value) ->
                if (key != null && value != null) params[key.toString()] = value
            }
        }
        return params
    }
}
