package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.paperdb.Paper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the launcher intent of the package, and after that each
 * intent that an activity started.
 */
final class App {
    private App() {
    }

    /** A new install: no stored language, and the static fields as the classes set them. */
    static void neuInstalliert() {
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        MainActivity.geschlecht = null;
        MainActivity.grundumsatz = 0;
        AuswahlAktivitaeten.countaktivity.clear();
        AuswahlAktivitaeten.counthours.clear();
        AuswahlAktivitaeten.verbrauch.clear();
        AuswahlAktivitaeten.index = -1;
        AuswahlAktivitaeten.palfaktorschuleberuf = 0;
    }

    static Activity starte(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static MainActivity starteApp() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return (MainActivity) starte(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** From the first screen in that language: "M" with 70 kg, 170 cm, 20 years, then "Weiter". */
    static AuswahlAktivitaeten zurAuswahl(String sprache) throws ClassNotFoundException {
        Paper.book().write("language", sprache);
        MainActivity main = starteApp();
        tippe(main.findViewById(R.id.toggleMW), "M");
        main.findViewById(R.id.weiter).performClick();
        return (AuswahlAktivitaeten) naechste(main);
    }

    /** The activity that the given one started last, started in turn. */
    static Activity naechste(Activity von) throws ClassNotFoundException {
        return starte(shadowOf(von).getNextStartedActivity());
    }

    /** The view that shows exactly this text, below wurzel. */
    static TextView mitText(View wurzel, String text) {
        if (wurzel instanceof TextView && text.equals(((TextView) wurzel).getText().toString())) {
            return (TextView) wurzel;
        }
        if (wurzel instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) wurzel).getChildCount(); i++) {
                TextView gefunden = mitText(((ViewGroup) wurzel).getChildAt(i), text);
                if (gefunden != null) {
                    return gefunden;
                }
            }
        }
        return null;
    }

    /** Taps the text as a person does: the tap reaches the nearest view that takes clicks. */
    static void tippe(View wurzel, String text) {
        View ziel = mitText(wurzel, text);
        while (!ziel.isClickable()) {
            ziel = (View) ziel.getParent();
        }
        ziel.performClick();
    }

    /** Picks the item with that label, then lets the spinner report it. */
    static void waehle(Spinner spinner, String label) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(label)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return;
            }
        }
        throw new AssertionError("nicht in der Liste: " + label);
    }
}
