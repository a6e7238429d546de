package LazyPointsResolved;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language of the context's configuration, as LocaleHelper picks its default from it.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    private static Locale locale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }

    /** The language code, e.g. "en" or "zh". */
    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    /** Region and language joined by "_", e.g. "TW_zh" for Chinese in Taiwan. */
    public static String getCountryLanguage(Context context) {
        Locale locale = locale(context);
        return locale.getCountry() + "_" + locale.getLanguage();
    }
}
