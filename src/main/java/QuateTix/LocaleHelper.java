/*
 * Picks the app's locale from the saved language, or the system language when none is saved, and
 * applies it. wrapContext sets that locale on the resources configuration and as the process
 * default, then returns a context built from that configuration. The other public methods sync an
 * activity's layout direction, or recreate the activity when its language differs from the saved
 * one.
 */
package QuateTix;

import CallsBankersDeparture.SpUtils;
import LazyPointsResolved.LocaleUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;

import com.bribeza.base.app.BaseApplication;

import java.util.Locale;

public class LocaleHelper {

    public static Context wrapContext(Context context) {
        if (!isEnabled()) {
            return context;
        }
        String saveLanguage = getSavedLanguage();
        // The one-argument constructor takes the whole string as a language code, so "zh-TW" and
        // "zh-CN" are replaced by the predefined Taiwan and China locales.
        Locale locale = new Locale(saveLanguage);
        if ("zh-TW".equals(saveLanguage)) {
            locale = Locale.TAIWAN;
        }
        if ("zh-CN".equals(saveLanguage)) {
            locale = Locale.CHINA;
        }

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Layout direction follows the locale just set, so right-to-left languages flip the
        // layout.
        configuration.setLayoutDirection(configuration.locale);

        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.setDefault(new LocaleList(locale));
        }
        return context.createConfigurationContext(configuration);
    }

    private static boolean isSameLanguage(String language) {
        return TextUtils.equals(language, getSavedLanguage());
    }

    /**
     * 当前的多语言编码
     */
    private static String getSystemLanguage() {
        BaseApplication.Companion configurationInfo = BaseApplication.Companion;
        String systemLanguage = LocaleUtils.getLanguage(configurationInfo.getAppContext());
        // The code "zn" becomes "zh-TW" when the country string is "TW_zh", and "zh-CN" otherwise;
        // any other code passes through unchanged.
        if (systemLanguage.equals("zn")) {
            //台湾地区使用繁体中文
            if (LocaleUtils.getCountryLanguage(configurationInfo.getAppContext()).equals("TW_zh")) {
                systemLanguage = "zh-TW";
            } else { //其他地区使用简体中文
                systemLanguage = "zh-CN";
            }
        }
        return systemLanguage;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void applyLayoutDirection(Activity activity) {
        if (!isEnabled()) {
            return;
        }
        Configuration config = activity.getResources().getConfiguration();
        int direction = config.getLayoutDirection();
        if (direction != activity.getWindow().getDecorView().getLayoutDirection()) {
            activity.getWindow().getDecorView().setLayoutDirection(direction);
        }
    }

    public static void recreateIfLanguageChanged(final Activity activity, String language) {
        if (!isEnabled()) {
            return;
        }
        if (!isSameLanguage(language)) {
            // new Handler() binds to the calling thread's Looper, so this must be called on such a
            // thread; posting delays the recreate until the current message finishes.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    activity.recreate();
                }
            });
        }
    }

    public static String getSavedLanguage() {
        // When nothing is saved, the system language is returned, so a fresh install compares
        // equal to the system language.
        return SpUtils.getString("sp_key_setting_save_language", getSystemLanguage());
    }

    public static boolean isEnabled() {
        return true;
    }
}
