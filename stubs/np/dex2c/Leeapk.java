// Plain stand-in for the native-code loader that ElonChatApplication's class initializer calls.
// No native library exists here; the app's classes have Java/Kotlin bodies, so nothing is loaded.
package np.dex2c;

public final class Leeapk {

    private Leeapk() {
    }

    public static void initDcc() {
    }
}
