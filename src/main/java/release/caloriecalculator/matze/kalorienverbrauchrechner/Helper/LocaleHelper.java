package release.caloriecalculator.matze.kalorienverbrauchrechner.Helper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a Context whose resources are in the chosen language ("de" or "en").
 */
public class LocaleHelper {

    public static Context onAttach(Context context, String defaultLanguage) {
        return setLocale(context, defaultLanguage);
    }

    /**
     * Leaves Locale.getDefault() alone, since MainActivity reads it for the first start.
     */
    public static Context setLocale(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
