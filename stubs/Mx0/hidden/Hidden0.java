// Plain stand-in for the native loader's hidden class initializer that DeviceInfo calls; it does
// nothing.
package Mx0.hidden;

public final class Hidden0 {

    private Hidden0() {
    }

    public static void special_clinit_0_00(Class<?> cls) {
    }
}
