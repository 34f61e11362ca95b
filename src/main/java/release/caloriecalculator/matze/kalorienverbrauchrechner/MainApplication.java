/*
 * Passes the application's base context through LocaleHelper.onAttach with "en" before any
 * activity is created.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.app.Application;
import android.content.Context;

import release.caloriecalculator.matze.kalorienverbrauchrechner.Helper.LocaleHelper;

public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "en"));
    }
}
