// Plain stand-in for the native loader's hidden class initializer that BaseApplication calls; it
// does nothing.
package npdcc0.hidden;

public final class Hidden0 {

    private Hidden0() {
    }

    public static void special_clinit_3_00(Class<?> cls) {
    }
}
