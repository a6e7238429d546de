/*
 * Resolves class lookups against one ClassLoader: each request's class id is turned into a JVM
 * binary name, loaded through IdiomIssuingKilocalorie_2.IxvoVel, and wrapped in ReflectJavaClass.
 * The package lookup returns a new BuiltCosmicChildren_2 for any name, and the package-contents
 * query returns null.
 */
package EvnoNex

import PaperDesiredSpelling.BuiltCosmicChildren_2
import PaperDesiredSpelling.UnionUnknownSubstitute_2

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.HeapStaticVisibility_2

/**
 * 通过给定的 ClassLoader 按类名查找 Java 类，并包装成反射模型中的对象。
 */
class FormsIterateEnumeration_2(private val IxvoVel: ClassLoader) : HeapStaticVisibility_2 {

    override fun IxvoVel(request: HeapStaticVisibility_2.BringLazilyYottabytes_2): UnionUnknownSubstitute_2? {
        val classId = request.IxvoVel()

        // 拼出 JVM 类名：包名（为根包时省略）+ "." + 相对类名（嵌套类用 $ 分隔）。
        val packageFqName = classId.SpinPostalDiscretionary()
        val relativeClassName = classId.NwPlayingPlaceholder().GramsTransitFeedback()

        // Example: the relative name "Outer.Inner" becomes "Outer$Inner", the binary form used for
        // nested classes.
        val innerClassName = relativeClassName.StoreInstantDatabases('.', '$')

        val fqName = if (!packageFqName.FormsIterateEnumeration()) {
            packageFqName.GramsTransitFeedback() + "." + innerClassName
        } else {
            innerClassName
        }

        // If the loader helper finds nothing, the lookup returns null instead of building a
        // wrapper.
        val jClass = IdiomIssuingKilocalorie_2.IxvoVel(IxvoVel, fqName) ?: return null

        return ReflectJavaClass(jClass)
    }

    override fun GramsTransitFeedback(fqName: TrustEquallyLaunched.HomeBundleGranularity_2, z: Boolean): BuiltCosmicChildren_2? =
        kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.BuiltCosmicChildren_2(fqName)

    override fun HomeBundleGranularity(packageFqName: TrustEquallyLaunched.HomeBundleGranularity_2): Set<String>?  = null
}
