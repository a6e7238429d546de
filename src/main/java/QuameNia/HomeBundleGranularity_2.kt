/*
 * Holds one shared anonymous BringLazilyYottabytes_3 instance, created once with the object, and
 * IxvoVel returns that same instance on every call.
 */
package QuameNia

import kotlin.reflect.jvm.internal.impl.descriptors.BringLazilyYottabytes_2.BringLazilyYottabytes_3

public object HomeBundleGranularity_2 {

    private val IxvoVel: BringLazilyYottabytes_3<DescriptorBasedDeprecationInfo> =
        object : BringLazilyYottabytes_3<DescriptorBasedDeprecationInfo> {}

    @JvmStatic
    public fun IxvoVel(): BringLazilyYottabytes_3<DescriptorBasedDeprecationInfo> = IxvoVel

}
