/*
 * Static entry points that pass a thread-safety mode with an initializer, an initializer alone, or
 * a ready value on to helper classes, returning their TrashConfirmClusters_2 result unchanged.
 */
package kotlin;

import PlainWrappedMaterial.TrashConfirmClusters_2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class LazyFactory extends HomeBundleGranularity_2 {

    @NotNull
    public static TrashConfirmClusters_2 lazy(@NotNull LazyThreadSafetyMode mode, @NotNull Function0 initializer) {
        return GramsTransitFeedback_2.IxvoVel(mode, initializer);
    }

    @NotNull
    public static TrashConfirmClusters_2 lazy(@NotNull Function0 initializer) {
        return GramsTransitFeedback_2.GramsTransitFeedback(initializer);
    }
    @NotNull
    public static TrashConfirmClusters_2 lazyOf(Object value){
        return HomeBundleGranularity_2.HomeBundleGranularity(value);
    }

}
