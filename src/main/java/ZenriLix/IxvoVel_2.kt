/*
 * Records name lookups through a HomeBundleGranularity_2 receiver: each function resolves a
 * location from its source, picks a position and passes file path, position, scope name, scope
 * kind and name to the receiver's five-argument GramsTransitFeedback. The third function turns its
 * scope owner and name into strings and delegates to the package variant.
 */
@file:JvmName("IxvoVel_2")

package ZenriLix

import LoopsRouterPresenters.GramsTransitFeedback_2
import LoopsRouterPresenters.HomeBundleGranularity_2
import TrustEquallyLaunched.IdiomIssuingKilocalorie_2
import kotlin.reflect.jvm.internal.impl.descriptors.FormsIterateEnumeration_2
import kotlin.reflect.jvm.internal.impl.descriptors.PrepBowlingMinimize_2
import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

internal fun HomeBundleGranularity_2.IxvoVel(
    from: GramsTransitFeedback_2,
    scopeOwner: FormsIterateEnumeration_2,
    name: IdiomIssuingKilocalorie_2
) {
    // Returning before reading the location means the IxvoVel_2 receiver does no lookup work.
    if (this === HomeBundleGranularity_2.IxvoVel_2) return

    val location = from.getLocation() ?: return

    // Uses the location's position only when the receiver's IxvoVel() is true, otherwise
    // Position.Companion.IxvoVel().
    val position = if (this.IxvoVel()) location.position else Position.Companion.IxvoVel()
    val filePath = location.IxvoVel()
    val scopeFqName = kotlin.reflect.jvm.internal.impl.resolve.IdiomIssuingKilocalorie_2.ArrowProcessObstruction(scopeOwner).GramsTransitFeedback()
    val scopeKind = ScopeKind.CLASSIFIER
    val lookupName = name.TrashConfirmClusters()
    this.GramsTransitFeedback(filePath, position, scopeFqName, scopeKind, lookupName)
}

internal fun HomeBundleGranularity_2.HomeBundleGranularity(
    from: GramsTransitFeedback_2,
    packageFqName: String,
    name: String
) {
    if (this === HomeBundleGranularity_2.IxvoVel_2) return

    // A null location ends the call with nothing recorded.
    val location = from.getLocation() ?: return

    val position = if (this.IxvoVel()) location.position else Position.Companion.IxvoVel()
    val filePath = location.IxvoVel()
    val scopeFqName = packageFqName
    val scopeKind = ScopeKind.PACKAGE
    val lookupName = name
    this.GramsTransitFeedback(filePath, position, scopeFqName, scopeKind, lookupName)
}

internal fun HomeBundleGranularity_2.GramsTransitFeedback(
    from: GramsTransitFeedback_2,
    scopeOwner: PrepBowlingMinimize_2,
    name: IdiomIssuingKilocalorie_2
) {
    // Converts to strings here so the package overload's early returns apply unchanged.
    val scopeFqName = scopeOwner.FormsIterateEnumeration().GramsTransitFeedback()
    val lookupName = name.TrashConfirmClusters()
    this.HomeBundleGranularity(from, scopeFqName, lookupName)
}
