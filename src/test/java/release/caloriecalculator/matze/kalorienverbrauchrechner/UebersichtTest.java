/*
 * Covers the overview of saved days: the list, the highest, lowest and average totals, the detail
 * dialog for a day, both languages and the German fallback. Every test first reaches the activity
 * screen, which creates both tables. Days are then either inserted directly by tag, in the column
 * layout the activity screen writes, or saved by walking the activity screen as a user would.
 * Details are read only after the row tap and the delayed dialog.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UebersichtTest {
    private AuswahlAktivitaeten auswahl;

    @Before
    public void neu() {
        App.neuInstalliert();
    }

    /** The activity screen makes both tables and today's empty row. */
    private void bisZurAuswahl(String sprache) throws Exception {
        // Stores the language, passes the first screen and keeps the activity screen for opening
        // the overview.
        auswahl = App.zurAuswahl(sprache);
    }

    private Activity oeffneUebersicht() throws Exception {
        // The overview is opened from the activity screen's button and started from the intent it
        // sends.
        auswahl.findViewById(R.id.zuruebersicht).performClick();
        return App.naechste(auswahl);
    }

    /** A day with the columns that the activity screen writes; "" in the unused activity columns. */
    private static void tag(String datum, int gesamt, String... codeVerbrauchStunden) {
        // Each insert opens its own writable helper on the app context.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues aktivitaeten = new ContentValues();
        ContentValues stunden = new ContentValues();
        aktivitaeten.put("datum", datum);
        stunden.put("datum", datum);
        aktivitaeten.put("gesamtumsatz", String.valueOf(gesamt));
        // The basal rate is fixed at "1739" and the activity consumption is derived from it, e.g.
        // a total of 2500 stores 761.
        aktivitaeten.put("grundumsatz", "1739");
        aktivitaeten.put("leistungsumsatz", String.valueOf(gesamt - 1739));
        // Values come in triples of code, kcal and hours: slot i is filled when its triple exists,
        // so three values fill slot 1 only; slots 2 to 18 get "" in aktivitaeten_tb and are left
        // unset in hours_tb.
        for (int i = 1; i <= 18; i++) {
            boolean belegt = 3 * i <= codeVerbrauchStunden.length;
            aktivitaeten.put("aktivitaet" + i, belegt ? codeVerbrauchStunden[3 * i - 3] : "");
            aktivitaeten.put("aktivitaet" + i + "ver", belegt ? codeVerbrauchStunden[3 * i - 2] : "");
            if (belegt) {
                stunden.put("aktivitaet" + i, codeVerbrauchStunden[3 * i - 1]);
            }
        }
        // insertOrThrow makes a failed insert fail the test instead of returning -1.
        db.insertOrThrow("aktivitaeten_tb", null, aktivitaeten);
        db.insertOrThrow("hours_tb", null, stunden);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of that date; the dialog shows 200 ms later. */
    private static Dialog details(Activity uebersicht, String datum) {
        App.tippe(uebersicht.findViewById(R.id.tableViewUebersichten), datum);
        // The row tap switches the overview to landscape at once; idling 200 ms then lets the
        // delayed dialog appear.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, uebersicht.getRequestedOrientation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void listeZeigtJedenGespeichertenTagOhneLeereZeilen() throws Exception {
        bisZurAuswahl("de");
        // In German the list shows dates as dd.MM.yyyy and totals with " Kcal".
        tag("2026-12-01", 2500, "7", "550", "8");
        tag("2026-12-03", 2100, "7", "550", "8");
        View liste = oeffneUebersicht().findViewById(R.id.tableViewUebersichten);
        assertNotNull(App.mitText(liste, "2500 Kcal"));
        assertNotNull(App.mitText(liste, "01.12.2026"));
        assertNotNull(App.mitText(liste, "2100 Kcal"));
        assertNotNull(App.mitText(liste, "03.12.2026"));
        // No row may render a missing total as "null Kcal", and the table must hold just the two
        // inserted days.
        assertNull(App.mitText(liste, "null Kcal"));
        assertEquals(2, android.database.DatabaseUtils.queryNumEntries(
                new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), "aktivitaeten_tb"));
    }

    @Test
    public void listeAufEnglisch() throws Exception {
        bisZurAuswahl("en");
        tag("2026-12-01", 2500, "7", "550", "8");
        View liste = oeffneUebersicht().findViewById(R.id.tableViewUebersichten);
        // In English the list keeps the yyyy-MM-dd date and writes "kcal".
        assertNotNull(App.mitText(liste, "2500 kcal"));
        assertNotNull(App.mitText(liste, "2026-12-01"));
    }

    @Test
    public void hoechsterGeringsterUndDurchschnitt() throws Exception {
        bisZurAuswahl("de");
        tag("2026-12-01", 2000, "7", "550", "8");
        tag("2026-12-02", 2501, "7", "550", "8");
        tag("2026-12-03", 1800, "7", "550", "8");
        Activity uebersicht = oeffneUebersicht();
        // Highest and lowest carry their dates; the average 6301 / 3 = 2100.33 is shown as 2100.
        assertEquals("2501 Kcal (02.12.2026)", text(uebersicht, R.id.txthoechsterverbrauch));
        assertEquals("1800 Kcal (03.12.2026)", text(uebersicht, R.id.txtgeringsterverbrauch));
        // 6301 / 3
        assertEquals("2100 Kcal", text(uebersicht, R.id.txtdurchschnittlicherverbrauch));
    }

    @Test
    public void hoechsterUndGeringsterAufEnglisch() throws Exception {
        bisZurAuswahl("en");
        tag("2026-11-30", 900, "7", "550", "8");
        tag("2026-12-02", 10000, "7", "550", "8");
        Activity uebersicht = oeffneUebersicht();
        assertEquals("10000 kcal (2026-12-02)", text(uebersicht, R.id.txthoechsterverbrauch));
        assertEquals("900 kcal (2026-11-30)", text(uebersicht, R.id.txtgeringsterverbrauch));
        // (900 + 10000) / 2 = 5450.
        assertEquals("5450 kcal", text(uebersicht, R.id.txtdurchschnittlicherverbrauch));
    }

    @Test
    public void ohneGespeicherteTageKeineDaten() throws Exception {
        bisZurAuswahl("de");
        Activity uebersicht = oeffneUebersicht();
        // With no saved days, all three summary fields show the no-data text.
        assertEquals("Keine Daten vorhanden", text(uebersicht, R.id.txthoechsterverbrauch));
        assertEquals("Keine Daten vorhanden", text(uebersicht, R.id.txtgeringsterverbrauch));
        assertEquals("Keine Daten vorhanden", text(uebersicht, R.id.txtdurchschnittlicherverbrauch));
    }

    @Test
    public void detailsEinesVonDerAppGespeichertenTages() throws Exception {
        bisZurAuswahl("de");
        auswahl.findViewById(R.id.imageviewaktivitaethinzufuegen).performClick();
        Dialog hinzufuegen = ShadowDialog.getLatestDialog();
        // 16 hours of sleep and 8 hours of mostly seated work fill 24 hours, so the calculation
        // saves today's row; the dd.MM.yyyy form then matches the German list.
        App.waehle((Spinner) hinzufuegen.findViewById(R.id.aktivitaethinzufuegenspinner), "Schlafen");
        ((EditText) hinzufuegen.findViewById(R.id.hoursforaktivitaet)).setText("16");
        hinzufuegen.findViewById(R.id.dialoghinzufuegen).performClick();
        App.waehle((Spinner) auswahl.findViewById(R.id.auswahlschuleberuf), "Meistens sitzend (Büro,Schule)");
        ((EditText) auswahl.findViewById(R.id.stundenberuforschule)).setText("8");
        auswahl.findViewById(R.id.Tagesverbrauchberechnen).performClick();
        String heute = new SimpleDateFormat("dd.MM.yyyy").format(new Date());

        Activity uebersicht = oeffneUebersicht();
        Dialog dialog = details(uebersicht, heute);
        View tabelle = dialog.findViewById(R.id.tableViewdetails);
        assertEquals(heute, ((TextView) dialog.findViewById(R.id.datumontop)).getText().toString());
        // 1739.5 * 0.95 / 24 * 16 and 1739.5 * 1.6 / 24 * 8
        assertNotNull(App.mitText(tabelle, "Schlafen"));
        // 1101.7 and 927.7 are shown as 1101 and 927, and the total, 2028, is their sum.
        assertNotNull(App.mitText(tabelle, "1101 Kcal"));
        // The work/school slot is listed as "Beruf/Schule".
        assertNotNull(App.mitText(tabelle, "Beruf/Schule"));
        assertNotNull(App.mitText(tabelle, "927 Kcal"));
        assertEquals("Gesamtverbrauch: 2028 Kcal", ((TextView) dialog.findViewById(R.id.gesamtverbrauchbottomangabe)).getText().toString());

        // A back key press, down and then up, dismisses the dialog and returns the overview to
        // portrait.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, uebersicht.getRequestedOrientation());
    }

    @Test
    public void detailsAufEnglisch() throws Exception {
        bisZurAuswahl("en");
        // Three triples: sleep, sitting as "22" and work/school as "1", with kcal that sum to the
        // 2230 total; the dialog names them in English.
        tag("2026-12-01", 2230, "7", "550", "8", "22", "753", "8", "1", "927", "8");
        Dialog dialog = details(oeffneUebersicht(), "2026-12-01");
        View tabelle = dialog.findViewById(R.id.tableViewdetails);
        assertNotNull(App.mitText(tabelle, "Sitting, watching TV"));
        assertNotNull(App.mitText(tabelle, "753 kcal"));
        assertNotNull(App.mitText(tabelle, "Work/School"));
        assertEquals("Total consumption: 2230 kcal", ((TextView) dialog.findViewById(R.id.gesamtverbrauchbottomangabe)).getText().toString());
    }

    @Test
    public void zurueckSchliesstDieUebersicht() throws Exception {
        bisZurAuswahl("de");
        Activity uebersicht = oeffneUebersicht();
        // The back button finishes the overview.
        uebersicht.findViewById(R.id.zurueck).performClick();
        assertTrue(uebersicht.isFinishing());
    }

    @Test
    public void ohneGespeicherteSpracheGiltDeutsch() throws Exception {
        bisZurAuswahl("de");
        tag("2026-12-01", 2500, "7", "550", "8");
        // neuInstalliert drops the stored language but not the SQLite row, so the overview built
        // directly still lists the day, with the German " Kcal".
        App.neuInstalliert();
        View liste = Robolectric.buildActivity(UebersichtBisherigeBerechnungen.class).setup().get().findViewById(R.id.tableViewUebersichten);
        assertNotNull(App.mitText(liste, "2500 Kcal"));
    }

    @Test
    public void detailsUeberspringenLeereAktivitaeten() throws Exception {
        bisZurAuswahl("de");
        // The first triple is empty strings, so slot 1 holds "" and slot 2 holds sleep; the
        // details must skip slot 1 and still show slot 2's 550 Kcal and 8 hours, 2289 - 1739 being
        // 550.
        tag("2026-12-01", 2289, "", "", "", "7", "550", "8");
        View tabelle = details(oeffneUebersicht(), "01.12.2026").findViewById(R.id.tableViewdetails);
        assertNotNull(App.mitText(tabelle, "550 Kcal"));
        assertNotNull(App.mitText(tabelle, "8"));
    }
}
