package util;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public abstract class LanguageRefresher {

    /**
     * After the phone's language changed: the app's own resources (used for texts made outside
     * the screens, e.g. notifications) and the default locale follow the system again.
     */
    @SuppressWarnings("deprecation")
    public static void refresh() {
        Application app = ActivityUtils.currentApplication();
        if (app == null) {
            return;
        }
        Resources resources = app.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocales(Resources.getSystem().getConfiguration().getLocales());
        Locale.setDefault(config.getLocales().get(0));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
