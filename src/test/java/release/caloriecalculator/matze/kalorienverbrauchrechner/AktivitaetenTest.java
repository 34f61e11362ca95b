/*
 * Drives the activity screen in Robolectric after the first screen has been passed as a
 * 20-year-old man of 70 kg and 170 cm. His basal rate of 1739.5 underlies every kcal figure
 * asserted below. Each test adds rows through the plus-icon dialog, types work/school hours, taps
 * rows or buttons, and then checks several results: toasts, the assigned and remaining hour
 * labels, the static lists countaktivity, counthours and verbrauch, and today's rows in
 * aktivitaeten_tb and hours_tb. Those static lists outlive any one activity, so every test starts
 * from neuInstalliert before it reaches the screen.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Adapter;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AktivitaetenTest {
    /**
     * Set fresh by neu for each test; the two-language test replaces it on each pass of its loop.
     */
    private AuswahlAktivitaeten a;

    @Before
    public void neu() throws Exception {
        // Clears the stored language and the static lists first; zurAuswahl then stores "de" and
        // walks the first screen, so the German labels the tests pick exist in the spinners.
        App.neuInstalliert();
        a = App.zurAuswahl("de");
    }

    /**
     * Runs main-looper work due within 500 ms, such as the selection callback a Spinner posts, so
     * state set by that callback is in place before the test reads it.
     */
    private static void warte() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static double stunden(Activity activity, int id) {
        return Double.parseDouble(((TextView) activity.findViewById(id)).getText().toString());
    }

    /**
     * Both labels are parsed as doubles, so the 1e-9 tolerance lets a shown "8.0" match 8.
     */
    private void labels(double vergeben, double offen) {
        assertEquals(vergeben, stunden(a, R.id.bereitsvergebenestunden), 1e-9);
        assertEquals(offen, stunden(a, R.id.nochzuvergebenestunden), 1e-9);
    }

    /** Plus icon, activity, hours, then the right card; gives the dialog. */
    private Dialog hinzufuegen(String label, String stunden) {
        a.findViewById(R.id.imageviewaktivitaethinzufuegen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With null the spinner keeps its entry at position 0, which the dialog refuses with a
        // toast, as the input-check test shows.
        if (label != null) {
            App.waehle((Spinner) dialog.findViewById(R.id.aktivitaethinzufuegenspinner), label);
        }
        ((EditText) dialog.findViewById(R.id.hoursforaktivitaet)).setText(stunden);
        // A refused entry leaves the dialog open, so returning it lets callers check isShowing.
        dialog.findViewById(R.id.dialoghinzufuegen).performClick();
        return dialog;
    }

    private Dialog tippeZeile(String label) {
        // The tap lands on the nearest clickable ancestor of the text, which opens the edit dialog
        // for that row.
        App.tippe(a.findViewById(R.id.tableViewaktivitaeten), label);
        return ShadowDialog.getLatestDialog();
    }

    private EditText feld() {
        return a.findViewById(R.id.stundenberuforschule);
    }

    private static String heute() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String[] zeile(String sql) {
        // Opens its own DBHelper on the app context and binds today's date in yyyy-MM-dd form as
        // the single argument; the moveToFirst assertion fails the test when today has no row.
        Cursor cursor = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, new String[]{heute()});
        assertTrue(cursor.moveToFirst());
        String[] werte = new String[cursor.getColumnCount()];
        for (int i = 0; i < werte.length; i++) {
            werte[i] = cursor.getString(i);
        }
        cursor.close();
        return werte;
    }

    @Test
    public void berufsstundenVerschiebenDieLabels() {
        // The labels follow the field as it changes: 0/24 at start, 8/16 for "8", and an empty
        // field counts as 0.
        labels(0, 24);
        feld().setText("8");
        labels(8, 16);
        feld().setText("");
        labels(0, 24);
    }

    @Test
    public void ueber24BerufsstundenGebenToastUndLeerenDasFeld() {
        hinzufuegen("Schlafen", "8");
        // 8 hours of sleep plus 17 would make 25, which is over 24, so the screen refuses the
        // value, empties the field and keeps 8/16.
        feld().setText("17");
        assertEquals("Sie können nicht mehr als 24 Stunden vergeben", ShadowToast.getTextOfLatestToast());
        assertEquals("", feld().getText().toString());
        labels(8, 16);
    }

    @Test
    public void tippenTasteFuerTasteZaehltDasFeldEinmal() {
        // Each keystroke fires a change, and "10" must count once as 10 rather than adding 1 and
        // then 10.
        feld().append("1");
        feld().append("0");
        labels(10, 14);
        feld().setText("");
        hinzufuegen("Schlafen", "8");
        // With 8 hours already in the table, "16" fills the day to 24/0; deleting the "6" leaves
        // "1", so 9/15.
        feld().append("1");
        feld().append("6");
        assertEquals("16", feld().getText().toString());
        labels(24, 0);
        feld().getText().delete(1, 2);
        labels(9, 15);
    }

    @Test
    public void aktivitaetHinzufuegenZeigtZeileUndBerechnetKcal() {
        // The product in the comment below is 550.84 and the list holds 550, so the fraction is
        // dropped rather than rounded.
        Dialog dialog = hinzufuegen("Schlafen", "8");
        assertFalse(dialog.isShowing());
        assertNotNull(App.mitText(a.findViewById(R.id.tableViewaktivitaeten), "Schlafen"));
        assertNotNull(App.mitText(a.findViewById(R.id.tableViewaktivitaeten), "8"));
        // 1739.5 * 0.95 / 24 * 8
        assertEquals(Arrays.asList(550), AuswahlAktivitaeten.verbrauch);
        labels(8, 16);
    }

    @Test
    public void hinzufuegenDialogPrueftSeineEingaben() {
        hinzufuegen("Schlafen", "");
        assertEquals("Bitte geben Sie eine Stundenzahl ein", ShadowToast.getTextOfLatestToast());
        hinzufuegen(null, "2");
        assertEquals("Wählen Sie eine Aktivität aus", ShadowToast.getTextOfLatestToast());
        // 20 + 4.5 = 24.5 is over 24, so only the sleep row, code "7", is kept and the labels stay
        // at 20/4.
        hinzufuegen("Schlafen", "20");
        hinzufuegen("Gehen", "4.5");
        assertEquals("Die Aktivität würde die Gesamtanzahl von 24 Stunden überschreiten", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("7"), AuswahlAktivitaeten.countaktivity);
        labels(20, 4);
    }

    @Test
    public void bereitsHinzugefuegteAktivitaetGibtToastUndKeineZweiteZeile() {
        hinzufuegen("Schlafen", "8");
        // Adding the same activity again leaves the dialog open and adds no second code.
        Dialog dialog = hinzufuegen("Schlafen", "2");
        assertEquals("Die Aktivität Schlafen wurde bereits hinzugefügt", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("7"), AuswahlAktivitaeten.countaktivity);
        labels(8, 16);
    }

    @Test
    public void jedeAktivitaetUndKategorieWirdInBeidenSprachenErkannt() throws Exception {
        for (String sprache : new String[]{"de", "en"}) {
            // Resetting on each pass keeps the counts below limited to the current language.
            App.neuInstalliert();
            a = App.zurAuswahl(sprache);
            a.findViewById(R.id.imageviewaktivitaethinzufuegen).performClick();
            Spinner spinner = ShadowDialog.getLatestDialog().findViewById(R.id.aktivitaethinzufuegenspinner);
            Adapter adapter = spinner.getAdapter();
            // Position 0 is skipped because it is the entry the dialog refuses; the 23 labels left
            // get 1 hour each, 23 hours in all, under the limit.
            assertEquals(24, adapter.getCount());
            String[] labels = new String[adapter.getCount() - 1];
            for (int i = 1; i < adapter.getCount(); i++) {
                labels[i - 1] = (String) adapter.getItem(i);
            }
            for (String label : labels) {
                hinzufuegen(label, "1");
            }
            // 23 distinct codes and 23 kcal entries show that each label in that language maps to
            // its own activity.
            assertEquals(23, new HashSet<>(AuswahlAktivitaeten.countaktivity).size());
            assertEquals(23, AuswahlAktivitaeten.verbrauch.size());

            Spinner kategorie = a.findViewById(R.id.auswahlschuleberuf);
            double[] faktoren = {1.3, 1.6, 1.75, 1.9, 2.2, 2.4};
            // Category positions 1 to 6 must set these factors in order; waiting lets the posted
            // selection callback update palfaktorschuleberuf, and the message names the language
            // and item on failure.
            for (int i = 0; i < faktoren.length; i++) {
                kategorie.setSelection(i + 1);
                warte();
                assertEquals(sprache + " " + kategorie.getSelectedItem(), faktoren[i], AuswahlAktivitaeten.palfaktorschuleberuf, 0);
            }
        }
    }

    @Test
    public void zeileAktualisierenUndLoeschen() {
        hinzufuegen("Schlafen", "8");
        hinzufuegen("Gehen", "2");
        // Tapping a row reuses the add dialog's layout with an update/delete title.
        Dialog bearbeiten = tippeZeile("Schlafen");
        assertEquals("Wert aktualisieren/löschen", ((TextView) bearbeiten.findViewById(R.id.possibleaktualisieren)).getText().toString());
        ((EditText) bearbeiten.findViewById(R.id.hoursforaktivitaet)).setText("9");
        bearbeiten.findViewById(R.id.dialoghinzufuegen).performClick();
        // The edit replaces the hours in place and keeps list order; 68.855 * 9 = 619.7 yields
        // 619, which confirms truncation, and 137.7 * 2 = 275.4 yields 275.
        assertEquals(Arrays.asList("9", "2"), AuswahlAktivitaeten.counthours);
        // 1739.5 * 0.95 / 24 * 9 and 1739.5 * 1.9 / 24 * 2
        assertEquals(Arrays.asList(619, 275), AuswahlAktivitaeten.verbrauch);
        labels(11, 13);

        // On the edit dialog the cancel button deletes the row, leaving only sleep at 9 hours.
        tippeZeile("Gehen").findViewById(R.id.dialogabbrechen).performClick();
        assertNull(App.mitText(a.findViewById(R.id.tableViewaktivitaeten), "Gehen"));
        assertEquals(Arrays.asList("7"), AuswahlAktivitaeten.countaktivity);
        labels(9, 15);
    }

    @Test
    public void tagesverbrauchBerechnenZeigtUndSpeichertDenTag() {
        hinzufuegen("Schlafen", "8");
        hinzufuegen("Sitzen, TV Schauen", "8");
        App.waehle((Spinner) a.findViewById(R.id.auswahlschuleberuf), "Meistens sitzend (Büro,Schule)");
        feld().setText("8");
        a.findViewById(R.id.Tagesverbrauchberechnen).performClick();

        // 550 + 753 + 1739.5 * 1.6 / 24 * 8 = 550 + 753 + 927
        assertEquals("2230kcal", ((TextView) a.findViewById(R.id.gesamtumsatz)).getText().toString());
        // 550 for sleep plus 753 for sitting plus 927 for 8 work hours at factor 1.6 (2783.2 / 3 =
        // 927.7, fraction dropped) gives 2230; the basal rate shows as 1739, and the rest, 491,
        // shows as activity consumption.
        assertEquals("bestehend aus 1739 kcal Grundumsatz und 491 kcal Leistungsumsatz",
                ((TextView) a.findViewById(R.id.infogesamtumsatz)).getText().toString());
        // The day row pairs each code with its kcal: sleep "7", sitting "22", then work/school as
        // "1"; an unused slot such as aktivitaet4 holds an empty string.
        assertEquals(Arrays.asList("2230", "1739", "491", "7", "550", "22", "753", "1", "927", ""), Arrays.asList(zeile(
                "SELECT gesamtumsatz, grundumsatz, leistungsumsatz, aktivitaet1, aktivitaet1ver, aktivitaet2, aktivitaet2ver, "
                        + "aktivitaet3, aktivitaet3ver, aktivitaet4 FROM aktivitaeten_tb WHERE datum = ?")));
        // hours_tb keeps the hours in the same slot order, work/school included.
        assertEquals(Arrays.asList("8", "8", "8"), Arrays.asList(zeile(
                "SELECT aktivitaet1, aktivitaet2, aktivitaet3 FROM hours_tb WHERE datum = ?")));
        // Work/school is saved as the third slot but is not appended to countaktivity.
        assertEquals(Arrays.asList("7", "22"), AuswahlAktivitaeten.countaktivity);
    }

    @Test
    public void berechnenVerlangt24StundenUndEineKategorie() {
        hinzufuegen("Schlafen", "8");
        // A calculation first needs 24 assigned hours, then a category once work/school hours are
        // given; while either is missing, no total is shown.
        a.findViewById(R.id.Tagesverbrauchberechnen).performClick();
        assertEquals("Vergeben Sie 24 Stunden, um den Tagesverbrauch zu berechnen", ShadowToast.getTextOfLatestToast());
        feld().setText("16");
        a.findViewById(R.id.Tagesverbrauchberechnen).performClick();
        assertEquals("Bitte wählen Sie eine Tätigkeit im Bereich Beruf/Schule aus", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) a.findViewById(R.id.gesamtumsatz)).getText().toString());
    }

    @Test
    public void speichernNachDerUebersichtSpeichertDenTag() throws Exception {
        // A full day of sleep with no work/school hours calculates without a category, and a round
        // trip to the overview, closed with its back button, does not stop the save.
        hinzufuegen("Schlafen", "24");
        a.findViewById(R.id.zuruebersicht).performClick();
        Activity uebersicht = App.naechste(a);
        assertTrue(uebersicht instanceof UebersichtBisherigeBerechnungen);
        uebersicht.findViewById(R.id.zurueck).performClick();
        assertTrue(uebersicht.isFinishing());

        // 1739.5 * 0.95 = 1652.5 is stored as 1652.
        a.findViewById(R.id.Tagesverbrauchberechnen).performClick();
        // 1739.5 * 0.95
        assertEquals(Arrays.asList("1652", "7"), Arrays.asList(zeile(
                "SELECT gesamtumsatz, aktivitaet1 FROM aktivitaeten_tb WHERE datum = ?")));
    }

    @Test
    public void neueEingabeLeertAlles() {
        hinzufuegen("Schlafen", "16");
        feld().setText("8");
        // The new-input button empties the table, the field, the labels, the total and the static
        // lists.
        a.findViewById(R.id.newinput).performClick();
        assertNull(App.mitText(a.findViewById(R.id.tableViewaktivitaeten), "Schlafen"));
        assertEquals("", feld().getText().toString());
        labels(0, 24);
        assertEquals("", ((TextView) a.findViewById(R.id.gesamtumsatz)).getText().toString());
        assertTrue(AuswahlAktivitaeten.countaktivity.isEmpty());
        // Because the lists are empty, sleep can be added again without the duplicate toast.
        hinzufuegen("Schlafen", "8");
        assertEquals(Arrays.asList("7"), AuswahlAktivitaeten.countaktivity);
    }

    @Test
    public void informationsdialogZeigtDenInfotext() {
        a.findViewById(R.id.imageviewinformation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.informationI)).getText().toString().startsWith("Geben Sie Ihre Stunden"));
    }

    @Test
    public void zurueckLeertDieListenUndOeffnetDenErstenBildschirm() throws Exception {
        hinzufuegen("Schlafen", "8");
        // Back finishes the screen, empties the static lists and starts the first screen again.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(AuswahlAktivitaeten.countaktivity.isEmpty());
        assertTrue(AuswahlAktivitaeten.verbrauch.isEmpty());
        assertTrue(App.naechste(a) instanceof MainActivity);
    }

    @Test
    public void ohneGespeicherteSpracheGiltDeutsch() {
        App.neuInstalliert();
        // With no stored language, building the activity directly must still accept the German
        // label.
        a = Robolectric.buildActivity(AuswahlAktivitaeten.class).setup().get();
        hinzufuegen("Schlafen", "8");
        assertNotNull(App.mitText(a.findViewById(R.id.tableViewaktivitaeten), "Schlafen"));
    }

    @Test
    public void mehrAls18EintraegeGebenToastStattAbsturz() {
        // Takes the adapter from a dialog and then dismisses it, so the loops below can name items
        // by position.
        a.findViewById(R.id.imageviewaktivitaethinzufuegen).performClick();
        Adapter adapter = ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.aktivitaethinzufuegenspinner)).getAdapter();
        ShadowDialog.getLatestDialog().dismiss();
        // 18 activities at 1 hour each plus 6 work/school hours make 24 hours but 19 entries, one
        // more than a day row's 18 slots, so the save is refused.
        for (int i = 1; i <= 18; i++) {
            hinzufuegen((String) adapter.getItem(i), "1");
        }
        App.waehle((Spinner) a.findViewById(R.id.auswahlschuleberuf), "Meistens sitzend (Büro,Schule)");
        feld().setText("6");
        a.findViewById(R.id.Tagesverbrauchberechnen).performClick();
        assertEquals("Ein Tag speichert höchstens 18 Einträge, Beruf/Schule mitgezählt", ShadowToast.getTextOfLatestToast());
        feld().setText("");
        // With the field cleared, a 19th activity of 6 hours also fills the day; the list accepts
        // it, but the calculation is refused again and no total appears.
        hinzufuegen((String) adapter.getItem(19), "6");
        a.findViewById(R.id.Tagesverbrauchberechnen).performClick();
        assertEquals("Ein Tag speichert höchstens 18 Einträge, Beruf/Schule mitgezählt", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) a.findViewById(R.id.gesamtumsatz)).getText().toString());
        assertEquals(19, AuswahlAktivitaeten.countaktivity.size());
    }
}
