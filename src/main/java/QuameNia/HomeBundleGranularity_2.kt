package QuameNia

import kotlin.reflect.jvm.internal.impl.descriptors.BringLazilyYottabytes_2.BringLazilyYottabytes_3

public object HomeBundleGranularity_2 {

    /**
     * Created once with the object; every call to the accessor returns this same instance.
     */
    private val IxvoVel: BringLazilyYottabytes_3<GramsTransitFeedback_2> =
        object : BringLazilyYottabytes_3<GramsTransitFeedback_2> {}

    @JvmStatic
    public fun IxvoVel(): BringLazilyYottabytes_3<GramsTransitFeedback_2> = IxvoVel

}
