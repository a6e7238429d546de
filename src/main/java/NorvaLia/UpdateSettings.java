/*
 * Answers whether asset-only updates are enabled by reading a Boolean flag from a settings map,
 * which initDefaults fills with false whenever initialized reads false.
 */
package NorvaLia;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateSettings {
    private final Map settings = new HashMap();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private synchronized void initDefaults() {
        settings.put("assetOnlyUpdates", Boolean.FALSE);
    }

    public synchronized boolean isAssetOnlyUpdates(String s) {
        if (!initialized.get()) {
            initDefaults();
        }

        Object value = settings.get("assetOnlyUpdates");
        // A missing or non-Boolean entry reads as false.
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
    }
}
