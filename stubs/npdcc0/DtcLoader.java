// Plain stand-in for the native-code loader that BaseApplication's class initializer calls. No
// native library exists here; BaseApplication's methods have Kotlin bodies, so nothing is loaded.
package npdcc0;

public final class DtcLoader {

    private DtcLoader() {
    }

    public static void registerNativesForClass(int index, Class<?> cls) {
    }
}
