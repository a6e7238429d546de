/*
 * Keeps app-level and network-level provider lists and installs their interceptors on an OkHttp
 * builder. addProviders appends new providers to the app list after dropping ones already
 * registered. applyTo asks every provider again on each call and adds only non-null interceptors,
 * app ones before network ones.
 */
package DravaTor

import okhttp3.OkHttpClient

object InterceptorRegistry {

    private val appProviders = mutableListOf<ChildrenProvider>()

    private val networkProviders = mutableListOf<ChildrenProvider>()

    @JvmStatic
    fun applyTo(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        appProviders.forEach {
            it.children()?.let(builder::addInterceptor)
        }
        networkProviders.forEach {
            it.children()?.let(builder::addNetworkInterceptor)
        }
        return builder
    }

    fun addProviders(providers: MutableList<ChildrenProvider>) {
        if (providers.isNullOrEmpty()) return

        // Drop providers that are already registered
        for (appProvider in appProviders) {
            for (provider in providers) {
                if (appProvider == provider) {
                    // This removes from the caller's list itself, so the passed list is changed.
                    providers.remove(provider)
                    break
                }
            }
        }
        if (!providers.isNullOrEmpty()) appProviders.addAll(providers)
    }
}
