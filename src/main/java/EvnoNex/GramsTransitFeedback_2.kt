/*
 * Wraps a runtime annotation instance; IxvoVel reports the same SatAdaptorDocumentation_2.IxvoVel
 * constant every time, and FormsIterateEnumeration returns the wrapped annotation itself.
 */
package EvnoNex

import java.lang.annotation.Annotation

import kotlin.reflect.jvm.internal.impl.descriptors.CtPausingDominant_2
import kotlin.reflect.jvm.internal.impl.descriptors.SatAdaptorDocumentation_2

/**
 * 包装一个运行时注解实例。
 */
class GramsTransitFeedback_2(private val GramsTransitFeedback: Annotation): CtPausingDominant_2 {

    override fun IxvoVel(): SatAdaptorDocumentation_2 = SatAdaptorDocumentation_2.IxvoVel

    fun FormsIterateEnumeration() = GramsTransitFeedback

}
