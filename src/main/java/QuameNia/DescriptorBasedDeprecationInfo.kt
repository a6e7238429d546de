package QuameNia

public abstract class DescriptorBasedDeprecationInfo : DeprecationInfo() {

    public open fun getForcePropagationDeprecationToOverrides(): Boolean = false

    /**
     * Subclasses change the compareTo tie-break by overriding getForcePropagationDeprecationToOverrides; it is false
     * unless overridden.
     */
    override fun getPropagatesToOverrides(): Boolean = getForcePropagationDeprecationToOverrides()

}
