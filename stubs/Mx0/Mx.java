// Plain stand-in for the native-code loader that DeviceInfo's class initializer calls. No native
// library exists here; DeviceInfo's methods have Java bodies, so nothing is registered.
package Mx0;

public final class Mx {

    private Mx() {
    }

    public static void registerNativesForClass(int index, Class<?> cls) {
    }
}
