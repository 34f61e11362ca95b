package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the launcher intent of the package, and after that each
 * intent that an activity started.
 */
final class App {
    private App() {
    }

    static Activity starte(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static MainActivity starteApp() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return (MainActivity) starte(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The activity that the given one started last, started in turn. */
    static Activity naechste(Activity von) throws ClassNotFoundException {
        return starte(shadowOf(von).getNextStartedActivity());
    }
}
