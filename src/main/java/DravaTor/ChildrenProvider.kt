/*
 * Supplies one optional OkHttp interceptor; a null result adds nothing.
 */
package DravaTor

import okhttp3.Interceptor

interface ChildrenProvider {

    fun children(): Interceptor?
}
