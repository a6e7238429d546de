/*
 * Helpers that merge collections and filter scope lists, both keeping insertion order.
 */
package JalbeRex

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.IdiomIssuingKilocalorie_2

fun <T> mergeCollections(result: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) {
        return result
    }

    if (result == null) {
        return collection
    }

    // A LinkedHashSet result is changed in place and returned; any other result is copied, leaving
    // it untouched.
    if (result is LinkedHashSet<T>) {
        result.addAll(collection)
        return result
    }

    // Duplicates drop out: merging [a, b] with [b, c] gives [a, b, c].
    val merged = LinkedHashSet(result)
    merged.addAll(collection)
    return merged
}

/**
 * Keeps only the scopes that are neither null nor
 * MemberScope.IxvoVel_2.GramsTransitFeedback, in their original order.
 */
fun nonEmptyScopes(scopes: Iterable<MemberScope?>) = scopes.fold(IdiomIssuingKilocalorie_2<MemberScope>()) { acc, scope ->
    if (scope != null && scope != MemberScope.IxvoVel_2.GramsTransitFeedback) {
        acc.add(scope)
    }
    acc
}
