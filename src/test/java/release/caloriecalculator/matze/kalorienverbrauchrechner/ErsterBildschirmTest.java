/*
 * Exercises the first screen started through the launcher intent: the language picked on first
 * start and stored under "language" in Paper, switching that language, the basal rate computed on
 * "Weiter", and the links to the info page and the overview. Static fields and the Paper book are
 * reset before each test, so each start behaves like a new install. The last test saves a row
 * through the screen's dbAdapter and reads it back with TableHelper.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import io.paperdb.Paper;
import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.GetterSetter;
import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.TableHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErsterBildschirmTest {

    @Before
    public void neu() {
        App.neuInstalliert();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ersterStartAufEnglischemSystem() throws Exception {
        // With nothing stored and no locale qualifier, the start stores "en" and shows English;
        // the seek bar for age starts at 20.
        MainActivity main = App.starteApp();
        assertEquals("en", Paper.book().read("language"));
        assertEquals("Calorie Calculator", main.getTitle().toString());
        assertEquals("Calculate your basal rate", text(main, R.id.ueberschriftseite1));
        assertEquals(20, ((SeekBar) main.findViewById(R.id.seekbar)).getProgress());
        assertEquals("20", text(main, R.id.textseekbar));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void ersterStartAufDeutschemSystem() throws Exception {
        // The de-rDE qualifier gives a German system locale, which the first start stores as "de".
        MainActivity main = App.starteApp();
        assertEquals("de", Paper.book().read("language"));
        assertEquals("Grundumsatz berechnen", text(main, R.id.ueberschriftseite1));
        assertEquals("Weiter", text(main, R.id.weitertxt));
    }

    @Test
    public void gespeicherteSpracheGiltBeimStart() throws Exception {
        // A stored language takes precedence over the system locale.
        Paper.book().write("language", "de");
        MainActivity main = App.starteApp();
        assertEquals("de", Paper.book().read("language"));
        assertEquals("Körpergröße (cm)", text(main, R.id.koerpergroeße));
    }

    @Test
    public void spracheWechselnZeichnetNeuUndGiltAufDenAnderenSeiten() throws Exception {
        MainActivity main = App.starteApp();
        main.findViewById(R.id.language).performClick();
        ListView auswahl = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of the language dialog picks German; the screen redraws at once, and the info
        // page opened afterwards is German too.
        auswahl.performItemClick(null, 0, 0);

        assertEquals("de", Paper.book().read("language"));
        assertEquals("Geschlecht", text(main, R.id.geschlecht));
        assertEquals("Sprache", text(main, R.id.language));
        main.findViewById(R.id.information).performClick();
        Activity info = App.naechste(main);
        assertTrue(text(info, R.id.largeText).startsWith("Diese App berechnet"));
    }

    @Test
    public void weiterMitMannBerechnetGrundumsatzUndOeffnetAktivitaeten() throws Exception {
        MainActivity main = App.starteApp();
        // Tapping "M" and keeping the defaults of 70 kg, 170 cm and 20 years yields 1739.5.
        App.tippe(main.findViewById(R.id.toggleMW), "M");
        main.findViewById(R.id.weiter).performClick();

        assertEquals(1739.5, MainActivity.grundumsatz, 1e-9);
        assertTrue(main.isFinishing());
        assertTrue(App.naechste(main) instanceof AuswahlAktivitaeten);
    }

    @Test
    public void weiterMitFrauRechnetMitDenGewaehltenWerten() throws Exception {
        MainActivity main = App.starteApp();
        App.tippe(main.findViewById(R.id.toggleMW), "W");
        // "+" raises the weight to 71, "-" lowers the height to 169 and the seek bar sets age 30,
        // so 681.6 + 655.1 + 304.2 - 141 = 1499.9.
        App.tippe(main.findViewById(R.id.scrollablenumberpickergewicht), "+");
        App.tippe(main.findViewById(R.id.scrollablenumberPicker), "-");
        ((SeekBar) main.findViewById(R.id.seekbar)).setProgress(30);
        assertEquals("30", text(main, R.id.textseekbar));
        main.findViewById(R.id.weiter).performClick();

        // 9.6 * 71 + 655.1 + 1.8 * 169 - 4.7 * 30
        assertEquals(1499.9, MainActivity.grundumsatz, 1e-9);
        assertTrue(App.naechste(main) instanceof AuswahlAktivitaeten);
    }

    @Test
    public void weiterOhneGeschlechtZeigtToastUndBleibt() throws Exception {
        MainActivity main = App.starteApp();
        // Without a chosen sex, "Weiter" shows a toast, starts nothing and keeps the screen open.
        main.findViewById(R.id.weiter).performClick();
        assertEquals("Please choose a sex", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void informationZeigtLangtextUnterEigenerToolbar() throws Exception {
        MainActivity main = App.starteApp();
        main.findViewById(R.id.information).performClick();
        Activity info = App.naechste(main);
        assertTrue(info instanceof ScrollingActivity);
        assertTrue(text(info, R.id.largeText).startsWith("This app calculates"));
        // The info page sets its own toolbar as the support action bar.
        assertNotNull(((AppCompatActivity) info).getSupportActionBar());
    }

    @Test
    public void direktZurUebersicht() throws Exception {
        MainActivity main = App.starteApp();
        main.findViewById(R.id.direktzuruebersicht).performClick();
        Activity uebersicht = App.naechste(main);
        assertTrue(uebersicht instanceof UebersichtBisherigeBerechnungen);
        // With no saved days, the overview reports that no data exists, here in English.
        assertEquals("No data available", text(uebersicht, R.id.txthoechsterverbrauch));
    }

    @Test
    public void zurueckBeendetDenProzess() throws Exception {
        MainActivity main = App.starteApp();
        SecurityManager vorher = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns it into a SecurityException
        // carrying the status; the empty checkPermission lets every other check pass, including
        // restoring the previous manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("System.exit wurde nicht gerufen");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(vorher);
        }
    }

    @Test
    public void dbAdapterSpeichertUndTableHelperLiestZurueck() throws Exception {
        MainActivity main = App.starteApp();
        GetterSetter setter = new GetterSetter();
        setter.setAktivitaet("Schlafen");
        setter.setHours("8");
        // The save must report success, and TableHelper must return exactly that one row of
        // activity and hours.
        assertTrue(main.dbAdapter.save(setter));
        assertArrayEquals(new String[][]{{"Schlafen", "8"}}, new TableHelper(main).getData());
    }
}
