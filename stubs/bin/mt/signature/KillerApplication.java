// Plain stand-in for the signature tool's application base class that BaseApplication extends: an
// ordinary Application. It spoofs nothing; the int the subclass passes is ignored.
package bin.mt.signature;

import android.app.Application;

public class KillerApplication extends Application {

    public KillerApplication(int unused) {
    }
}
