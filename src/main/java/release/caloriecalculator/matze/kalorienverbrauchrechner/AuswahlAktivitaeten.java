/*
 * Lets the user split a 24-hour day between job or school hours and a list of activities, then
 * turns that split into a daily energy turnover saved under today's date. Three static lists hold
 * the entries: activity codes, hours as typed, and the kcal worked out for each. The handlers
 * change all three together so that position i in each list refers to one entry. The add/edit
 * dialog changes these lists and then calls filltbview, which rebuilds the table, stores the kcal
 * of a new entry and moves the assigned and remaining hour labels; those two labels are the
 * running hour total that every handler reads, adds to or subtracts from. The calculate button
 * refuses fewer than 24 assigned hours, then writes totals and per-entry values into today's rows,
 * which createTable makes sure exist.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.toolkit.SimpleTableDataAdapter;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

import io.paperdb.Paper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import release.caloriecalculator.matze.kalorienverbrauchrechner.Helper.LocaleHelper;
import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.DBHelper;
import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.TableHelper;

/**
 * Static fields keep their values when a new instance of this screen is created, which is why
 * onBackPressed and the new-input button clear the lists and totals by hand; instance fields start
 * fresh with each screen.
 */
public class AuswahlAktivitaeten extends AppCompatActivity {
    ImageView zurUebersicht;
    TableView<String[]> tableViewaktivitaeten;
    /**
     * Table rows as {label, hours}. filltbview rebuilds it from countaktivity and counthours, new
     * input replaces it with an empty array, and the add dialog scans it to refuse a label that is
     * already listed. It stays null until the first rebuild, and the duplicate check allows for
     * that.
     */
    String[][] input;
    /**
     * Job or school spinner texts, filled once in onCreate in fixed order and never sorted, so
     * position 0 is always zeroa, the entry the calculate button treats as no job type chosen.
     */
    ArrayList<String> spinnerarraylistauswahlschuleberuf = new ArrayList<>();
    ArrayAdapter<String> spinnerschuleberufadapter;
    /**
     * Multiplier for job or school hours, set from the selected text by the job spinner listener.
     * The calculate button uses it as kcal = grundumsatz × factor / 24 × hours.
     */
    static double palfaktorschuleberuf;
    EditText stundenberufschule;
    /**
     * Last non-empty text of the job hours field, stored by that field's text listener before
     * parsing.
     */
    static String stundenberufsschule;
    TextView bereitsvergebenestunden, nochzuvergebeneStunden, leistungsangaben, bereitsvergstundentxt, nochzuvergstundentxt, berufschuletxt,
            stundentxt,stundendialogtxt,allefelderleerentxt,tagesverbrauchberechnentxt,zurÜbersichtallerberechnungentxt,informationtxt;
    TextView gesamtumsatztxt, infogesamtumsatz;
    Spinner auswahlschuleberufspinner, aktivitaetenhinzufuegenspinner;
    DBHelper dbHelper;
    TableHelper tableHelper;
    SQLiteDatabase db;
    static double zaehler;
    Calendar kalender;
    SimpleDateFormat datumsformat;
    String datumheute;
    /**
     * daktivitaethinzufuegen is created once in onCreate and reused for both adding and editing,
     * with a newly inflated content view on each opening; information is created anew each time
     * the info dialog opens.
     */
    Dialog daktivitaethinzufuegen,information;
    ImageView aktivitaethinzufuegenimageview;
    CardView tagesverbrauchberechnen,dialogabbrechen,dialoghinzufuegen,neueeingabe;
    LinearLayout mainlayout,backgrounddialog;
    ArrayList<String> spinnerarraylistaktivitaethinzufuegen = new ArrayList<>();
    ArrayAdapter<String>spinneraktivitaethinzufuegenadapter;
    TextView aktivitaetnhinzufuegentxt,aktuallisierenbtntxt,aktuallisieren,aktualisierenloeschen;
    EditText hoursforaktivitaet;
    /**
     * Label and hours text of the latest add or update, stored before filltbview runs. filltbview
     * derives palfaktor and the new entry's kcal from them, so they must be set before any call to
     * it.
     */
    String selectedItemSpinnerhinzufuegen,selectedhoursforAktivitaet;
    /**
     * Results of the job hours listener: hours assigned and hours left after the field value is
     * added to the activity hours.
     */
    static double nochZuVergebenNeu;
    static double bereitsVergebenNeu;
    /**
     * Factor of the activity last added or updated, chosen in filltbview from
     * selectedItemSpinnerhinzufuegen and used only for that entry's kcal.
     */
    static double palfaktor;
    /**
     * The three totals are kept as integer strings when the day is calculated. The delete handler
     * sets verbrauchaddierungcanceln to "pos" so that filltbview stores no kcal entry, and
     * filltbview sets it back to "neg" once it has read it.
     */
    static String gesamtumsatzstring,grundumsatzstring, leistungsumsatzstring,verbrauchaddierungcanceln;
    BigDecimal speicherhours;
    /**
     * Running sum of the activity hours inside the job hours listener. BigDecimal keeps values
     * such as 0.5 and 1.25 exact when they are added, and the sum is set back to zero at the end
     * of each change so the next sum starts fresh.
     */
    BigDecimal speicherhours2 = new BigDecimal("0");
    /**
     * Day length for the BigDecimal hour arithmetic; zero below is the reset value for the
     * listener's sums.
     */
    BigDecimal vierundzwanzig = new BigDecimal(24);
    BigDecimal zero = new BigDecimal("0");
    /**
     * Consumption in whole kcal per entry, in the same order as countaktivity and counthours, and
     * written as the aktivitaetNver columns.
     */
    static ArrayList<Integer> verbrauch= new ArrayList<>();
    /**
     * Activity codes "7" to "29" as text, one per entry. "1" is appended only while a calculation
     * writes, to stand for job or school hours.
     */
    static ArrayList<String> countaktivity = new ArrayList<String>();
    /**
     * Hours per entry exactly as typed. They are parsed again with BigDecimal or Double whenever
     * sums are made, so each must be a plain number.
     */
    static ArrayList<String> counthours = new ArrayList<String>();
    /**
     * Position in the three lists that an edit or delete works on, or -1 for none. filltbview
     * inserts the new kcal at this position when it is above -1 and then sets it back to -1; add
     * mode sets -1 so the value is appended.
     */
    static int index =-1;
    /**
     * "" opens the dialog to add a new activity; any other value is the label of the tapped table
     * row and opens the dialog to edit that entry.
     */
    String auswahlbearbeitung="";
    /**
     * Stored language code. "de" gives German table labels and header, and any other value gives
     * English.
     */
    String language;
    /**
     * User-facing texts that updateView fills from resources in the chosen language. Spinners,
     * toasts and dialogs read these fields, so updateView must run before any of them is used.
     */
    String wertaktualisierenloeschen,cardviewloeschen, cardviewAktualisieren,stundendialogString,neueaktivitaet,buttonabbrechen,buttonhinzufuegen, nicht24stundenueberschreiten, hoechstens18Eintraege,
            TätigkeitimBereichBerufschule,VergebenSie24Stunden,BittegebenSieeineStunden,DieAktivitätwürdedie,WählenSieeineAktivität,DieAktivitätpunktpunkt,Punktpunktwurdebereits,informationI,zeroa,
            onea,twoa,threea,foura,fivea,sixa,sevena,eighta,ninea,tena,elevena,twelvea,thirteena,fourteena,fiveteena,sixteena,seventeena,eighteena,nineteena,twentya,
            twentyonea,twentytwoa,twentythreea,twentyfoura, twentyfivea,twentysixa,twentysevena,twentyeighta,twentyninea,bestehendaustxt,kcalgrundumsatzundtxt,kcalleistungsumsatztxt;
    ImageView openinformation;
    /**
     * Length of the job hours text before its latest change, recorded by the field's listener.
     */
    private int previousLength;
    /**
     * Position of the tapped label in the edit dialog's spinner list, used to preselect it.
     */
    int getposition;

    /**
     * Builds the screen in a fixed order. Texts are localized first because the spinner lists
     * further down are filled from those strings. Today's date key is made before createTable
     * needs it. Then the listeners for the job field, calculate button, add icon, overview icon
     * and table rows are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auswahl_aktivitaeten);

        // Screen width in density-independent pixels, which picks the header text size and padding
        // below; e.g. 1080 px at density 3 gives 360.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpiWidth = metrics.widthPixels / metrics.density;

        // Both header sets are prepared, and only the one matching the stored language is attached
        // further down.
        String[] headerNames = {"Aktivität", "Stunden"};
        String[] headerNamesengl = {"Activity", "Hours"};
        leistungsangaben = findViewById(R.id.Leistungsangaben);
        bereitsvergstundentxt = findViewById(R.id.bereitsvergh);
        nochzuvergstundentxt = findViewById(R.id.nochzuvergh);
        berufschuletxt = findViewById(R.id.berufschuletxt);
        stundentxt = findViewById(R.id.stundentxt);
        aktivitaetnhinzufuegentxt = findViewById(R.id.aktivitaethinzuftxt);
        allefelderleerentxt = findViewById(R.id.allefelderleerentxt);
        tagesverbrauchberechnentxt = findViewById(R.id.tagesverbrauchberechnentxt);
        zurÜbersichtallerberechnungentxt = findViewById(R.id.zuruebersichtallerberechnungentxt);

        tableViewaktivitaeten = findViewById(R.id.tableViewaktivitaeten);

        // On first run "de" is stored and kept in the field before updateView reads it back, so the
        // lookup and filltbview always have a language.
        language = Paper.book().read("language");
        if (language == null) {
            Paper.book().write("language", language = "de");
        }
        // updateView reads the language again from storage; after the first-run write it equals
        // language.
        updateView(Paper.book().read("language"));
        SimpleTableHeaderAdapter headeradapter = new SimpleTableHeaderAdapter(this, headerNames);
        SimpleTableHeaderAdapter headeradapterengl = new SimpleTableHeaderAdapter(this, headerNamesengl);


        // Header bands: below 330 text 18 with padding 13, then 20/15 up to 480, 24/18 up to 600,
        // 28/22 up to 720 and 35/25 from 720. The first test already takes everything below 330,
        // so the second band covers 330 to 479 in effect; a 360-wide screen gets 20 and 15.
        if (dpiWidth < 330) {
            headeradapter.setTextSize(18);
            headeradapter.setPaddingTop(13);
            headeradapter.setPaddingBottom(13);
            headeradapterengl.setTextSize(18);
            headeradapterengl.setPaddingTop(13);
            headeradapterengl.setPaddingBottom(13);

        } else if (dpiWidth >= 300 && dpiWidth < 480) {
            headeradapter.setTextSize(20);
            headeradapter.setPaddingTop(15);
            headeradapter.setPaddingBottom(15);
            headeradapterengl.setTextSize(20);
            headeradapterengl.setPaddingTop(15);
            headeradapterengl.setPaddingBottom(15);

        } else if (dpiWidth >= 480 && dpiWidth < 600) {
            headeradapter.setTextSize(24);
            headeradapter.setPaddingTop(18);
            headeradapter.setPaddingBottom(18);
            headeradapterengl.setTextSize(24);
            headeradapterengl.setPaddingTop(18);
            headeradapterengl.setPaddingBottom(18);

        } else if (dpiWidth >= 600 && dpiWidth < 720) {
            headeradapter.setTextSize(28);
            headeradapter.setPaddingTop(22);
            headeradapter.setPaddingBottom(22);
            headeradapterengl.setTextSize(28);
            headeradapterengl.setPaddingTop(22);
            headeradapterengl.setPaddingBottom(22);

        }
        else if (dpiWidth >= 720){
            headeradapter.setTextSize(35);
            headeradapter.setPaddingTop(25);
            headeradapter.setPaddingBottom(25);
            headeradapterengl.setTextSize(35);
            headeradapterengl.setPaddingTop(25);
            headeradapterengl.setPaddingBottom(25);
        }
        // Any stored code other than "de" gets the English header, which matches filltbview's
        // choice of row labels.
        if(Paper.book().read("language").equals("de")){
            tableViewaktivitaeten.setHeaderAdapter(headeradapter);
        }
        else {
            tableViewaktivitaeten.setHeaderAdapter(headeradapterengl);
        }

        openinformation = findViewById(R.id.imageviewinformation);
        openinformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaydialoginformation();
            }

        });

        mainlayout = findViewById(R.id.mainlayout);
        kalender = Calendar.getInstance();
        // Today's date as yyyy-MM-dd is the row key in both tables. It is fixed here when the
        // screen is created, and every later read and write of this screen uses that value.
        datumsformat = new SimpleDateFormat("yyyy-MM-dd");
        datumheute = datumsformat.format(kalender.getTime());
        dbHelper = new DBHelper(this);
        // Opens the writable database into db and makes sure both tables and today's rows exist.
        // Every later execSQL uses db, so this has to come before any handler can run.
        createTable();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bereitsvergebenestunden = findViewById(R.id.bereitsvergebenestunden);
        nochzuvergebeneStunden = findViewById(R.id.nochzuvergebenestunden);
        stundenberufschule = findViewById(R.id.stundenberuforschule);
        tagesverbrauchberechnen = findViewById(R.id.Tagesverbrauchberechnen);
        gesamtumsatztxt = findViewById(R.id.gesamtumsatz);
        infogesamtumsatz = findViewById(R.id.infogesamtumsatz);
        neueeingabe = findViewById(R.id.newinput);
        // New input empties the table, the job field, the three lists and the totals, and sets the
        // labels to 0 and 24 hours. Setting the job field to "" first fires its listener, which
        // recomputes the labels from counthours while that list is still filled; the explicit
        // label reset afterwards overrides that result.
        neueeingabe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero-row array lets the add dialog's duplicate check find nothing.
                input = new String[0][0];
                stundenberufschule.setText("");
                tableViewaktivitaeten.setDataAdapter(new SimpleTableDataAdapter(AuswahlAktivitaeten.this, input));
                countaktivity.clear();
                counthours.clear();
                zaehler = 0;
                // Double.toString gives "0.0" and "24.0", which the later Double and BigDecimal
                // parsing accepts.
                bereitsvergebenestunden.setText(Double.toString(0));
                nochzuvergebeneStunden.setText(Double.toString(24));
                verbrauch.clear();
                gesamtumsatztxt.setText("");
                infogesamtumsatz.setText("");
            }
        });
        // Keeps the hour labels equal to the activity hours plus the job hours whenever the job
        // field changes. It sums counthours anew on each change instead of reading the labels, so
        // the result does not depend on what the field held before.
        stundenberufschule.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sum of all activity hours, e.g. "8" and "2.5" give 10.5. Each value goes through
                // new BigDecimal, so every counthours entry must be a plain number.
                for (int i = 0; i < counthours.size(); i++) {
                    speicherhours = new BigDecimal(counthours.get(i));
                    speicherhours2 = speicherhours2.add(speicherhours);
                }

                // An empty field leaves the activity hours alone, e.g. 10.5 assigned and 13.5
                // remaining.
                if (s.length() == 0) {
                    zaehler = Double.parseDouble(nochzuvergebeneStunden.getText().toString()) + Double.parseDouble(bereitsvergebenestunden.getText().toString());
                    bereitsvergebenestunden.setText(String.valueOf(speicherhours2));
                    nochzuvergebeneStunden.setText(String.valueOf(vierundzwanzig.subtract(speicherhours2)));
                } else {
                    stundenberufsschule = stundenberufschule.getText().toString();
                    // Integer.parseInt needs a whole number in the field. Text like "7.5" throws
                    // NumberFormatException. The field value is added to the activity hours.
                    bereitsVergebenNeu = speicherhours2.doubleValue() + Integer.parseInt(stundenberufsschule);
                    // With 10.5 activity hours and "8" in the field, the labels show 18.5 assigned
                    // and 24 − 10.5 − 8 = 5.5 remaining.
                    nochZuVergebenNeu = vierundzwanzig.subtract(speicherhours2).doubleValue() - Integer.parseInt(stundenberufsschule);

                    // Over 24 h reverts the labels to the activity sum and clears the field.
                    // Clearing re-enters this listener with an empty field. Zeroing speicherhours2 first
                    // keeps that nested sum from starting at the old total.
                    if (bereitsVergebenNeu > 24) {
                        // E.g. 20 activity hours and "6" give 26, which is over 24, so the labels
                        // go back to 20 and 4 and the field is emptied.
                        bereitsvergebenestunden.setText(String.valueOf(speicherhours2));
                        nochzuvergebeneStunden.setText(String.valueOf(vierundzwanzig.subtract(speicherhours2)));
                        speicherhours = zero;
                        speicherhours2 = zero;
                        stundenberufschule.setText("");
                        Toast.makeText(AuswahlAktivitaeten.this, nicht24stundenueberschreiten, Toast.LENGTH_SHORT).show();
                    } else {
                        bereitsvergebenestunden.setText(String.valueOf(bereitsVergebenNeu));
                        nochzuvergebeneStunden.setText(String.valueOf(nochZuVergebenNeu));
                    }
                }
                // Reset after every change so that the next call sums counthours from zero.
                speicherhours2 = zero;
                speicherhours = zero;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Calculate runs its checks in order: job hours without a job type, fewer than 24 assigned
        // hours, more than 18 entries. Only when all three pass does it write today's values to
        // the database.
        tagesverbrauchberechnen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 of the job spinner is zeroa, so any hours in the field with that
                // choice are refused.
                if (auswahlschuleberufspinner.getSelectedItemId() == 0 && stundenberufschule.getText().length() > 0) {
                    Toast toast = Toast.makeText(AuswahlAktivitaeten.this, TätigkeitimBereichBerufschule, Toast.LENGTH_SHORT);
                    toast.show();

                } else if (Double.parseDouble(bereitsvergebenestunden.getText().toString()) < 24) {
                    // The assigned label must have reached 24. Values above 24 are already held
                    // back by the job listener and by the dialog checks.
                    Toast.makeText(AuswahlAktivitaeten.this, VergebenSie24Stunden, Toast.LENGTH_SHORT).show();
                } else if (countaktivity.size() + (stundenberufschule.getText().toString().isEmpty() || "0".equals(stundenberufschule.getText().toString()) ? 0 : 1) > 18) {
                    // The tables have 18 activity columns, and job hours take one of them.
                    Toast.makeText(AuswahlAktivitaeten.this, hoechstens18Eintraege, Toast.LENGTH_SHORT).show();
                } else {
                    // Also brings back today's rows, which the overview deletes while they are empty.
                    createTable();

                    // All 18 code and kcal columns of today's aktivitaeten_tb row are blanked
                    // first, so entries deleted since the last calculation do not stay in the row.
                    // Columns of hours_tb are not blanked here.
                    for (int i = 1; i <= 18; i++) {
                        String erzeugeredb = "UPDATE aktivitaeten_tb SET aktivitaet" + i + "='', aktivitaet" + i + "ver='' " + "WHERE datum='" + datumheute + "';";

                        db.execSQL(erzeugeredb);
                    }
                    // Without job hours (field empty or "0") only the activities are stored;
                    // otherwise the job entry is added to the lists for the time of the write.
                    if (stundenberufschule.getText().toString().isEmpty() || "0".equals(stundenberufschule.getText().toString())) {

                        double gesamtverbrauch = 0;
                        for (int j = 0; j < verbrauch.size(); j++) {
                            gesamtverbrauch = gesamtverbrauch + verbrauch.get(j);
                        }
                        // Total kcal truncated to int; e.g. grundumsatz 1800 with sleeping 8 h at
                        // 0.95 (570) and sitting 16 h at 1.3 (1560) gives 2130 kcal.
                        int gesamtverbrauchint = (int) gesamtverbrauch;
                        int grundumsatzint = (int) MainActivity.grundumsatz;
                        gesamtumsatztxt.setText(gesamtverbrauchint + "kcal");
                        gesamtumsatzstring = Integer.toString(gesamtverbrauchint);
                        grundumsatzstring = Integer.toString(grundumsatzint);
                        // Leistungsumsatz is the total minus the whole-number grundumsatz, e.g.
                        // 2130 − 1800 = 330. It is negative when the entries add up to less than
                        // grundumsatz.
                        int leistungsumsatzint = gesamtverbrauchint - grundumsatzint;
                        leistungsumsatzstring = Integer.toString(leistungsumsatzint);
                        infogesamtumsatz.setText(bestehendaustxt + " " + grundumsatzint + kcalgrundumsatzundtxt + " " + String.valueOf(leistungsumsatzint) + kcalleistungsumsatztxt);
                        // One UPDATE writes the three totals as text. datumheute is the only key
                        // in the WHERE clause, so every row with today's date gets them.
                        String erzeugeredb = "UPDATE aktivitaeten_tb SET gesamtumsatz='" + gesamtumsatzstring + "',grundumsatz='" + grundumsatzstring + "', leistungsumsatz='" + leistungsumsatzstring + "' WHERE datum = '" + datumheute + "';";

                        db.execSQL(erzeugeredb);

                        // Entry i goes to column i. The check above keeps verbrauch.size() at 18 or
                        // below, because aktivitaet19 and higher do not exist in either table.
                        for (int i = 1; i <= verbrauch.size(); i++) {
                            // For entry i, column aktivitaetI gets the code and aktivitaetIver
                            // gets the kcal in aktivitaeten_tb, and hours_tb column aktivitaetI
                            // gets the hours text. E.g. entry 1, sleeping for 8 h, writes code
                            // "7", its kcal and "8".
                            String erzeugeredb2 = "UPDATE aktivitaeten_tb SET aktivitaet" + i + "='" + countaktivity.get(i - 1) + "', aktivitaet" + i + "ver='" + String.valueOf(verbrauch.get(i - 1)) + "' WHERE datum='" + datumheute + "';";
                            db.execSQL(erzeugeredb2);
                            String erzeugeredb3 = "UPDATE hours_tb SET aktivitaet" + i + "='" + counthours.get(i - 1) + "' WHERE datum='" + datumheute + "';";
                            db.execSQL(erzeugeredb3);
                        }

                    } else if(!stundenberufschule.getText().toString().isEmpty() || !"0".equals(stundenberufschule.getText().toString())) {
                        // job/school hours are stored temporarily as activity code "1"
                        counthours.add(stundenberufschule.getText().toString());
                        countaktivity.add("1");
                        // Job kcal truncated to int: grundumsatz 1800, factor 1.6 and "8" hours
                        // give 1800 × 1.6 / 24 × 8 = 960. The text is parsed with Double here,
                        // while the job listener needs a whole number.
                        int verbrauchschuleberuf=(int) (MainActivity.grundumsatz * palfaktorschuleberuf / 24 * Double.parseDouble(stundenberufschule.getText().toString()));
                        verbrauch.add(verbrauchschuleberuf);

                        double gesamtverbrauch = 0;
                        for (int j = 0; j < verbrauch.size(); j++) {
                            gesamtverbrauch = gesamtverbrauch + verbrauch.get(j);
                        }
                        int gesamtverbrauchint = (int) gesamtverbrauch;
                        int grundumsatzint = (int) MainActivity.grundumsatz;
                        gesamtumsatztxt.setText(gesamtverbrauchint + "kcal");
                        gesamtumsatzstring = Integer.toString(gesamtverbrauchint);
                        grundumsatzstring = Integer.toString(grundumsatzint);
                        int leistungsumsatzint = gesamtverbrauchint - grundumsatzint;
                        leistungsumsatzstring = Integer.toString(leistungsumsatzint);
                        infogesamtumsatz.setText(bestehendaustxt + " " + grundumsatzint + kcalgrundumsatzundtxt + " " + String.valueOf(leistungsumsatzint) + kcalleistungsumsatztxt);
                        String erzeugeredb = "UPDATE aktivitaeten_tb SET gesamtumsatz='" + gesamtumsatzstring + "',grundumsatz='" + grundumsatzstring + "', leistungsumsatz='" + leistungsumsatzstring + "' WHERE datum = '" + datumheute + "';";

                        db.execSQL(erzeugeredb);

                        // Because the job entry sits at the end of the lists, this loop runs one
                        // step further than the activity count and writes it last.
                        for (int i = 1; i <= verbrauch.size(); i++) {
                            String erzeugeredb2 = "UPDATE aktivitaeten_tb SET aktivitaet" + i + "='" + countaktivity.get(i - 1) + "', aktivitaet" + i + "ver='" + String.valueOf(verbrauch.get(i - 1)) + "' WHERE datum='" + datumheute + "';";
                            db.execSQL(erzeugeredb2);
                            String erzeugeredb3 = "UPDATE hours_tb SET aktivitaet" + i + "='" + counthours.get(i - 1) + "'WHERE datum='" + datumheute + "';";
                            db.execSQL(erzeugeredb3);
                        }
                        // Removing the last element of each list takes the job entry out again.
                        // The lists then hold only activities, and a second press does not add the
                        // job entry twice.
                        verbrauch.remove(verbrauch.size() - 1);
                        countaktivity.remove(countaktivity.size() - 1);
                        counthours.remove(counthours.size() - 1);

                    }
                }
            }
        });
        // One dialog without a title bar is made here and reused for every add and edit;
        // displaydialogaktivitaethinzufuegen gives it new content on each opening.
        daktivitaethinzufuegen = new Dialog(this);
        daktivitaethinzufuegen.requestWindowFeature(Window.FEATURE_NO_TITLE);

        aktivitaethinzufuegenimageview = findViewById(R.id.imageviewaktivitaethinzufuegen);
        aktivitaethinzufuegenimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing auswahlbearbeitung before opening the dialog selects add mode.
                auswahlbearbeitung = "";
                displaydialogaktivitaethinzufuegen();
            }
        });
        zurUebersicht = findViewById(R.id.zuruebersicht);
        zurUebersicht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AuswahlAktivitaeten.this, UebersichtBisherigeBerechnungen.class));
            }
        });

        // Seven job choices in fixed order. updateView must have filled these strings before this
        // point.
        spinnerarraylistauswahlschuleberuf.add(zeroa);
        spinnerarraylistauswahlschuleberuf.add(onea);
        spinnerarraylistauswahlschuleberuf.add(twoa);
        spinnerarraylistauswahlschuleberuf.add(threea);
        spinnerarraylistauswahlschuleberuf.add(foura);
        spinnerarraylistauswahlschuleberuf.add(fivea);
        spinnerarraylistauswahlschuleberuf.add(sixa);


        auswahlschuleberufspinner = findViewById(R.id.auswahlschuleberuf);
        spinnerschuleberufadapter = new ArrayAdapter<String>(this, R.layout.spinnerschuleberuf, R.id.spinnerschuleberufTXT, spinnerarraylistauswahlschuleberuf);
        auswahlschuleberufspinner.setAdapter(spinnerschuleberufadapter);
        auswahlschuleberufspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The factor is chosen by exact comparison with the German or English texts, from
                // 1.3 up to 2.4. A selection whose text matches none of the six pairs leaves
                // palfaktorschuleberuf unchanged.
                if (auswahlschuleberufspinner.getSelectedItem().equals("Nur sitzend (LKW-Fahrer)") || (auswahlschuleberufspinner.getSelectedItem().equals("Just sitting (Truck driver)"))) {
                    palfaktorschuleberuf = 1.3;
                }
                if ((auswahlschuleberufspinner.getSelectedItem().equals("Meistens sitzend (Büro,Schule)")) || (auswahlschuleberufspinner.getSelectedItem().equals("Mostly sitting (office,school)"))) {
                    palfaktorschuleberuf = 1.6;

                }
                if ((auswahlschuleberufspinner.getSelectedItem().equals("Sitzend und gehend (Verkäufer,Hausfrau)")) || (auswahlschuleberufspinner.getSelectedItem().equals("Sitting and walking (salesman,housewife)"))) {
                    palfaktorschuleberuf = 1.75;
                }
                if ((auswahlschuleberufspinner.getSelectedItem().equals("Überwiegend gehend (Kellner,Lagerarbeiter)")) || (auswahlschuleberufspinner.getSelectedItem().equals("Mostly walking (waitress,storeman)"))) {
                    palfaktorschuleberuf = 1.9;

                }
                if ((auswahlschuleberufspinner.getSelectedItem().equals("Körperliche Anstrengung (Landwirt,Handwerker)") || (auswahlschuleberufspinner.getSelectedItem().equals("Physical effort (farmer, craftsman)")))) {
                    palfaktorschuleberuf = 2.2;
                }
                if ((auswahlschuleberufspinner.getSelectedItem().equals("Starke körperliche Anstrengung (Waldarbeiter)")) || (auswahlschuleberufspinner.getSelectedItem().equals("High physical effort (forest worker)"))) {
                    palfaktorschuleberuf = 2.4;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tableHelper = new TableHelper(this);
        // Two columns, with the activity weighted 2 and the hours weighted 1, so the label column
        // gets two thirds of the width.
        tableViewaktivitaeten.setColumnCount(2);
        tableViewaktivitaeten.setHeaderElevation(15);
        tableViewaktivitaeten.setColumnWeight(1, 1);
        tableViewaktivitaeten.setColumnWeight(0,2);
        tableViewaktivitaeten.setHeaderBackgroundColor(Color.parseColor("#bcc2e2"));
        // A row tap opens the dialog in edit mode for that row's label and preselects the label.
        // The order matters: the dialog fills the spinner list that indexOf then searches.
        tableViewaktivitaeten.addDataClickListener(new TableDataClickListener<String[]>() {
            @Override
            public void onDataClicked(int rowIndex, String[] clickedData) {
                auswahlbearbeitung=clickedData[0];
                displaydialogaktivitaethinzufuegen();
                // In edit mode the list holds only the tapped label, so this finds position 0.
                getposition=spinnerarraylistaktivitaethinzufuegen.indexOf(auswahlbearbeitung);
                aktivitaetenhinzufuegenspinner.setSelection(getposition);

            }
        });
    }
    /**
     * Opens the shared dialog in one of two modes chosen by auswahlbearbeitung. Edit mode offers
     * only the tapped activity and lets its hours be deleted or changed; add mode offers all
     * activities in sorted order. Both modes translate labels to codes with the same pairs that
     * filltbview uses in reverse (e.g. "Schlafen"/"Sleeping" is "7"), so a new activity needs a
     * matching entry in every one of these chains.
     */
    public void displaydialogaktivitaethinzufuegen() {
        // A non-empty label means edit mode; add mode is the else branch further down.
        if(auswahlbearbeitung!="") {
            backgrounddialog = daktivitaethinzufuegen.findViewById(R.id.backgrounddialog);
            backgrounddialog.setBackgroundColor(Color.parseColor("#0000CC"));
            // Window layout: full width, content height, centred, 70 % dim behind. The parameters
            // are copied from the window and applied after show.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            View viewdialog = getLayoutInflater().inflate(R.layout.dialogaktivitaethinzufuegen, null);
            lp.copyFrom(daktivitaethinzufuegen.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount=0.7f;
            lp.horizontalMargin=10;
            lp.gravity= Gravity.CENTER;
            // A newly inflated view replaces the content on every opening, so each view reference
            // and listener below is looked up and attached again; the old listeners go away with
            // the old view.
            daktivitaethinzufuegen.setContentView(viewdialog);
            daktivitaethinzufuegen.show();
            daktivitaethinzufuegen.getWindow().setAttributes(lp);
            daktivitaethinzufuegen.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            daktivitaethinzufuegen.setCanceledOnTouchOutside(false);
            // Only the tapped label is offered, so an update keeps the activity and changes only
            // its hours.
            spinnerarraylistaktivitaethinzufuegen.clear();
            spinnerarraylistaktivitaethinzufuegen.add(auswahlbearbeitung);
            Collections.sort(spinnerarraylistaktivitaethinzufuegen);
            aktuallisieren= daktivitaethinzufuegen.findViewById(R.id.possibleaktualisieren);
            aktualisierenloeschen= daktivitaethinzufuegen.findViewById(R.id.possibleloeschen);
            aktualisierenloeschen.setText("Löschen");
            aktuallisierenbtntxt= daktivitaethinzufuegen.findViewById(R.id.possibleaktualisierenbtntext);
            aktuallisieren.setText("Wert Aktualisieren/Löschen");
            aktuallisierenbtntxt.setText("Aktualisieren");
            // The adapter wraps this list object, so its single label becomes the only choice.
            aktivitaetenhinzufuegenspinner = daktivitaethinzufuegen.findViewById(R.id.aktivitaethinzufuegenspinner);
            spinneraktivitaethinzufuegenadapter = new ArrayAdapter<String>(this, R.layout.spinneraktivitaethinzufuegen, R.id.spinneraktivitaethinzufuegenTXT, spinnerarraylistaktivitaethinzufuegen);
            aktivitaetenhinzufuegenspinner.setAdapter(spinneraktivitaethinzufuegenadapter);
            aktivitaetenhinzufuegenspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            stundendialogtxt=daktivitaethinzufuegen.findViewById(R.id.stundendialog);
            // The dialog shows these localized texts: the update/delete title, the hours caption
            // and the two card labels.
            aktuallisieren.setText(wertaktualisierenloeschen);
            stundendialogtxt.setText(stundendialogString);
            aktualisierenloeschen.setText(cardviewloeschen);
            aktuallisierenbtntxt.setText(cardviewAktualisieren);
            // In edit mode the left card deletes and the right card updates; both get their
            // colours and padding here.
            dialogabbrechen = daktivitaethinzufuegen.findViewById(R.id.dialogabbrechen);
            dialogabbrechen.setBackgroundColor(Color.parseColor("#AA5555"));
            dialogabbrechen.setPadding(2,2,2,2);
            dialoghinzufuegen = daktivitaethinzufuegen.findViewById(R.id.dialoghinzufuegen);
            dialoghinzufuegen.setBackgroundColor(Color.parseColor("#37b291"));
            dialoghinzufuegen.setPadding(2,2,2,2);
            hoursforaktivitaet = daktivitaethinzufuegen.findViewById(R.id.hoursforaktivitaet);

            hoursforaktivitaet.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {



                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Delete finds the entry's position from its label, takes its hours off the labels and
            // removes it from all three lists, then rebuilds the table. With "pos" set, filltbview
            // stores no kcal entry.
            dialogabbrechen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Label to code to position: e.g. "Sleeping" gives code "7", and index becomes
                    // the place of "7" in countaktivity, or -1 when it is not there.
                    if(auswahlbearbeitung.equals("Schlafen") || (auswahlbearbeitung.equals("Sleeping"))) {
                        index = countaktivity.indexOf("7");
                    }
                    if(auswahlbearbeitung.equals("Gehen") ||(auswahlbearbeitung.equals( "Walking"))) {
                        index =countaktivity.indexOf("8");
                    }
                    if(auswahlbearbeitung.equals("Schwimmen") ||(auswahlbearbeitung.equals("Swimming") )){
                        index =countaktivity.indexOf("9");
                    }
                    if((auswahlbearbeitung.equals("Reiten") ||(auswahlbearbeitung.equals("Horse riding"))) ) {
                        index =countaktivity.indexOf("10");
                    }
                    if((auswahlbearbeitung.equals("Fußball, Handball, Volleyball")||(auswahlbearbeitung.equals("Soccer, handball, volleyball")))) {
                        index =countaktivity.indexOf("11");
                    }
                    if((auswahlbearbeitung.equals("Krafttraining, Bodybuilding") ||(auswahlbearbeitung.equals("Bodybuilding")))) {
                        index =countaktivity.indexOf("12");
                    }
                    if((auswahlbearbeitung.equals("Kampfsport") ||(auswahlbearbeitung.equals( "Martial Arts")))) {
                        index =countaktivity.indexOf("13");
                    }
                    if((auswahlbearbeitung.equals("Radfahren") || (auswahlbearbeitung.equals("Cycling")))) {
                        index =countaktivity.indexOf("14");
                    }
                    if((auswahlbearbeitung.equals("Tennis") || (auswahlbearbeitung.equals("Tennis")))) {
                        index =countaktivity.indexOf("15");
                    }
                    if((auswahlbearbeitung.equals("Joggen 8-9kmh")) || (auswahlbearbeitung.equals( "Jogging 5-5.5mph"))) {
                        index =countaktivity.indexOf("16");
                    }
                    if((auswahlbearbeitung.equals("Joggen 9-11kmh") || (auswahlbearbeitung.equals("Jogging 5.5-7mph")))) {
                        index =countaktivity.indexOf("17");
                    }
                    if((auswahlbearbeitung.equals("Joggen 12-13kmh")||(auswahlbearbeitung.equals("Jogging 7.5-8mph")))) {
                        index =countaktivity.indexOf("18");
                    }
                    if((auswahlbearbeitung.equals("Bergsteigen") || (auswahlbearbeitung.equals("Rockclimbing")))) {
                        index =countaktivity.indexOf("19");
                    }
                    if((auswahlbearbeitung.equals("Handwerk, Reparaturen")||(auswahlbearbeitung.equals( "Crafting, repairing")))) {
                        index =countaktivity.indexOf("20");
                    }
                    if((auswahlbearbeitung.equals("Liegen, Ausruhen")||(auswahlbearbeitung.equals( "Relaxing")))) {
                        index =countaktivity.indexOf("21");
                    }
                    if((auswahlbearbeitung.equals("Sitzen, TV Schauen") ||( auswahlbearbeitung.equals("Sitting, watching TV")))) {
                        index =countaktivity.indexOf("22");
                    }
                    if((auswahlbearbeitung.equals("Wandern") ||(auswahlbearbeitung.equals( "Hiking")))) {
                        index =countaktivity.indexOf("23");
                    }
                    if((auswahlbearbeitung.equals("Walken") ||(auswahlbearbeitung.equals( "Nordic walking")))) {
                        index =countaktivity.indexOf("24");
                    }
                    if((auswahlbearbeitung.equals("Leichte Haushaltstätigkeit") ||(auswahlbearbeitung.equals( "Light household activity")))) {
                        index =countaktivity.indexOf("25");
                    }
                    if((auswahlbearbeitung.equals("Schwere Haushaltstätigkeit") || (auswahlbearbeitung.equals("Heavy household activity")))) {
                        index =countaktivity.indexOf("26");
                    }
                    if((auswahlbearbeitung.equals("Zumba"))) {
                        index =countaktivity.indexOf("29");
                    }
                    if((auswahlbearbeitung.equals("Autofahren")||(auswahlbearbeitung.equals("Driving")))) {
                        index =countaktivity.indexOf("27");
                    }
                    if((auswahlbearbeitung.equals("Sex"))) {
                        index =countaktivity.indexOf("28");
                    }
                    BigDecimal hoursactbearbeitung= new BigDecimal(bereitsvergebenestunden.getText().toString());
                    BigDecimal hoursnotactbearbeitung= new BigDecimal(nochzuvergebeneStunden.getText().toString());
                    // counthours.get(index) needs index ≥ 0, so the tapped label's code must be in
                    // countaktivity.
                    BigDecimal deltahoursbearbeitung= new BigDecimal(counthours.get(index));
                    // Empty hours field: e.g. 20 assigned with Sleeping at 8 h leaves 12 assigned
                    // and 12 remaining.
                    if(hoursforaktivitaet.getText().toString().isEmpty()){
                        bereitsvergebenestunden.setText(String.valueOf(hoursactbearbeitung.subtract(deltahoursbearbeitung)));
                        nochzuvergebeneStunden.setText(String.valueOf(hoursnotactbearbeitung.add(deltahoursbearbeitung)));
                        countaktivity.remove(index);
                        counthours.remove(index);
                        verbrauch.remove(index);
                        verbrauchaddierungcanceln="pos";
                        filltbview();
                        daktivitaethinzufuegen.dismiss();

                    }
                    else {
                        // With hours typed, e.g. 5, the labels first go to 20 − 8 − 5 = 7, and
                        // filltbview adds the 5 again. The labels end at 12, as in the empty case.
                        BigDecimal neustundenentry = new BigDecimal(hoursforaktivitaet.getText().toString());
                        // filltbview adds the entered hours back, so they are subtracted here first
                        bereitsvergebenestunden.setText(String.valueOf(hoursactbearbeitung.subtract(deltahoursbearbeitung).subtract(neustundenentry)));
                        nochzuvergebeneStunden.setText(String.valueOf(hoursnotactbearbeitung.add(deltahoursbearbeitung).add(neustundenentry)));
                        countaktivity.remove(index);
                        counthours.remove(index);
                        verbrauch.remove(index);
                        verbrauchaddierungcanceln="pos";
                        filltbview();
                        daktivitaethinzufuegen.dismiss();

                    }
                }
            });
            // Update uses the same label lookup, checks the new hours against 24 with the old
            // hours left out, then replaces the entry at the same position so the table order
            // stays the same.
            dialoghinzufuegen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(auswahlbearbeitung.equals("Schlafen") || (auswahlbearbeitung.equals("Sleeping"))) {
                        index = countaktivity.indexOf("7");
                    }
                    if(auswahlbearbeitung.equals("Gehen") ||(auswahlbearbeitung.equals( "Walking"))) {
                        index =countaktivity.indexOf("8");
                    }
                    if(auswahlbearbeitung.equals("Schwimmen") ||(auswahlbearbeitung.equals("Swimming") )){
                        index =countaktivity.indexOf("9");
                    }
                    if((auswahlbearbeitung.equals("Reiten") ||(auswahlbearbeitung.equals("Horse riding"))) ) {
                        index =countaktivity.indexOf("10");
                    }
                    if((auswahlbearbeitung.equals("Fußball, Handball, Volleyball")||(auswahlbearbeitung.equals("Soccer, handball, volleyball")))) {
                        index =countaktivity.indexOf("11");
                    }
                    if((auswahlbearbeitung.equals("Krafttraining, Bodybuilding") ||(auswahlbearbeitung.equals("Bodybuilding")))) {
                        index =countaktivity.indexOf("12");
                    }
                    if((auswahlbearbeitung.equals("Kampfsport") ||(auswahlbearbeitung.equals( "Martial Arts")))) {
                        index =countaktivity.indexOf("13");
                    }
                    if((auswahlbearbeitung.equals("Radfahren") || (auswahlbearbeitung.equals("Cycling")))) {
                        index =countaktivity.indexOf("14");
                    }
                    if((auswahlbearbeitung.equals("Tennis") || (auswahlbearbeitung.equals("Tennis")))) {
                        index =countaktivity.indexOf("15");
                    }
                    if((auswahlbearbeitung.equals("Joggen 8-9kmh")) || (auswahlbearbeitung.equals( "Jogging 5-5.5mph"))) {
                        index =countaktivity.indexOf("16");
                    }
                    if((auswahlbearbeitung.equals("Joggen 9-11kmh") || (auswahlbearbeitung.equals("Jogging 5.5-7mph")))) {
                        index =countaktivity.indexOf("17");
                    }
                    if((auswahlbearbeitung.equals("Joggen 12-13kmh")||(auswahlbearbeitung.equals("Jogging 7.5-8mph")))) {
                        index =countaktivity.indexOf("18");
                    }
                    if((auswahlbearbeitung.equals("Bergsteigen") || (auswahlbearbeitung.equals("Rockclimbing")))) {
                        index =countaktivity.indexOf("19");
                    }
                    if((auswahlbearbeitung.equals("Handwerk, Reparaturen")||(auswahlbearbeitung.equals( "Crafting, repairing")))) {
                        index =countaktivity.indexOf("20");
                    }
                    if((auswahlbearbeitung.equals("Liegen, Ausruhen")||(auswahlbearbeitung.equals( "Relaxing")))) {
                        index =countaktivity.indexOf("21");
                    }
                    if((auswahlbearbeitung.equals("Sitzen, TV Schauen") ||( auswahlbearbeitung.equals("Sitting, watching TV")))) {
                        index =countaktivity.indexOf("22");
                    }
                    if((auswahlbearbeitung.equals("Wandern") ||(auswahlbearbeitung.equals( "Hiking")))) {
                        index =countaktivity.indexOf("23");
                    }
                    if((auswahlbearbeitung.equals("Walken") ||(auswahlbearbeitung.equals( "Nordic walking")))) {
                        index =countaktivity.indexOf("24");
                    }
                    if((auswahlbearbeitung.equals("Leichte Haushaltstätigkeit") ||(auswahlbearbeitung.equals( "Light household activity")))) {
                        index =countaktivity.indexOf("25");
                    }
                    if((auswahlbearbeitung.equals("Schwere Haushaltstätigkeit") || (auswahlbearbeitung.equals("Heavy household activity")))) {
                        index =countaktivity.indexOf("26");
                    }
                    if((auswahlbearbeitung.equals("Zumba"))) {
                        index =countaktivity.indexOf("29");
                    }
                    if((auswahlbearbeitung.equals("Autofahren") ||(auswahlbearbeitung.equals("Driving")))) {
                        index =countaktivity.indexOf("27");
                    }
                    if((auswahlbearbeitung.equals("Sex"))) {
                        index =countaktivity.indexOf("28");
                    }

                    hoursforaktivitaet = daktivitaethinzufuegen.findViewById(R.id.hoursforaktivitaet);
                    // Empty hours are refused before anything changes.
                    if (hoursforaktivitaet.getText().toString().isEmpty()) {
                        Toast.makeText(AuswahlAktivitaeten.this,
                                BittegebenSieeineStunden, Toast.LENGTH_SHORT).show();

                    } else {
                        // Hours assigned without this entry, e.g. 20 − 8 = 12. A new value of 6
                        // gives 18 and passes, while 13 would give 25 and be refused.
                        BigDecimal hoursact= new BigDecimal(Double.parseDouble(bereitsvergebenestunden.getText().toString())-Double.parseDouble(counthours.get(index)));
                        BigDecimal hoursfornewaktivity= new BigDecimal(Double.parseDouble(hoursforaktivitaet.getText().toString()));
                        // Old hours of the entry. The code below takes them off the labels before
                        // filltbview adds the new ones.
                        BigDecimal deltahours= new BigDecimal(counthours.get(index));
                        BigDecimal hoursactbearbeitung= new BigDecimal(bereitsvergebenestunden.getText().toString());
                        BigDecimal hoursnotactbearbeitung= new BigDecimal(nochzuvergebeneStunden.getText().toString());
                        if (hoursact.add(hoursfornewaktivity).compareTo(vierundzwanzig) > 0) {
                            Toast.makeText(AuswahlAktivitaeten.this, DieAktivitätwürdedie, Toast.LENGTH_SHORT).show();
                        } else {
                            selectedItemSpinnerhinzufuegen = aktivitaetenhinzufuegenspinner.getSelectedItem().toString();
                            selectedhoursforAktivitaet = hoursforaktivitaet.getText().toString();
                            if (aktivitaetenhinzufuegenspinner.getSelectedItemId() == -1) {
                                Toast.makeText(AuswahlAktivitaeten.this, WählenSieeineAktivität,  Toast.LENGTH_SHORT).show();

                            } else {
                                // E.g. 20 assigned with Sleeping changed from 8 to 6: the labels
                                // go to 12 and 12 here, and filltbview then adds 6 to give 18 and
                                // 6.
                                bereitsvergebenestunden.setText(String.valueOf(hoursactbearbeitung.subtract(deltahours)));
                                nochzuvergebeneStunden.setText(String.valueOf(hoursnotactbearbeitung.add(deltahours)));
                                // Removing at index and inserting at the same index keeps the
                                // three lists in step and the row in its place.
                                countaktivity.remove(index);
                                counthours.remove(index);
                                verbrauch.remove(index);

                                if (selectedItemSpinnerhinzufuegen.equals("Schlafen") || (selectedItemSpinnerhinzufuegen.equals("Sleeping"))) {
                                    countaktivity.add(index,"7");
                                }
                                if (selectedItemSpinnerhinzufuegen.equals("Gehen") || (selectedItemSpinnerhinzufuegen.equals("Walking"))) {
                                    countaktivity.add(index,"8");
                                }
                                if (selectedItemSpinnerhinzufuegen.equals("Schwimmen") || (selectedItemSpinnerhinzufuegen.equals("Swimming"))) {
                                    countaktivity.add(index,"9");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Reiten") || (selectedItemSpinnerhinzufuegen.equals("Horse riding")))) {
                                    countaktivity.add(index,"10");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Fußball, Handball, Volleyball") || (selectedItemSpinnerhinzufuegen.equals("Soccer, handball, volleyball")))) {
                                    countaktivity.add(index,"11");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Krafttraining, Bodybuilding") || (selectedItemSpinnerhinzufuegen.equals("Bodybuilding")))) {
                                    countaktivity.add(index,"12");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Kampfsport") || (selectedItemSpinnerhinzufuegen.equals("Martial Arts")))) {
                                    countaktivity.add(index,"13");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Radfahren") || (selectedItemSpinnerhinzufuegen.equals("Cycling")))) {
                                    countaktivity.add(index,"14");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Tennis") || (selectedItemSpinnerhinzufuegen.equals("Tennis")))) {
                                    countaktivity.add(index,"15");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Joggen 8-9kmh")) || (selectedItemSpinnerhinzufuegen.equals("Jogging 5-5.5mph"))) {
                                    countaktivity.add(index,"16");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Joggen 9-11kmh") || (selectedItemSpinnerhinzufuegen.equals("Jogging 5.5-7mph")))) {
                                    countaktivity.add(index,"17");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Joggen 12-13kmh") || (selectedItemSpinnerhinzufuegen.equals("Jogging 7.5-8mph")))) {
                                    countaktivity.add(index,"18");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Bergsteigen") || (selectedItemSpinnerhinzufuegen.equals("Rockclimbing")))) {
                                    countaktivity.add(index,"19");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Handwerk, Reparaturen") || (selectedItemSpinnerhinzufuegen.equals("Crafting, repairing")))) {
                                    countaktivity.add(index,"20");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Liegen, Ausruhen") || (selectedItemSpinnerhinzufuegen.equals("Relaxing")))) {
                                    countaktivity.add(index,"21");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Sitzen, TV Schauen") || (selectedItemSpinnerhinzufuegen.equals("Sitting, watching TV")))) {
                                    countaktivity.add(index,"22");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Wandern") || (selectedItemSpinnerhinzufuegen.equals("Hiking")))) {
                                    countaktivity.add(index,"23");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Walken") || (selectedItemSpinnerhinzufuegen.equals("Nordic walking")))) {
                                    countaktivity.add(index,"24");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Leichte Haushaltstätigkeit") || (selectedItemSpinnerhinzufuegen.equals("Light household activity")))) {
                                    countaktivity.add(index,"25");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Schwere Haushaltstätigkeit") || (selectedItemSpinnerhinzufuegen.equals("Heavy household activity")))) {
                                    countaktivity.add(index,"26");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Zumba") )) {
                                    countaktivity.add(index,"29");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Autofahren") || (selectedItemSpinnerhinzufuegen.equals("Driving")) )) {
                                    countaktivity.add(index,"27");
                                }
                                if ((selectedItemSpinnerhinzufuegen.equals("Sex") )) {
                                    countaktivity.add(index,"28");
                                }
                                // The new hours go to the same position as the code.
                                counthours.add(index,selectedhoursforAktivitaet);
                                // verbrauchaddierungcanceln is not "pos" here, so filltbview works
                                // out the kcal, inserts it at index and resets index.
                                filltbview();
                                index=-1;
                            }

                            // Once the 24-hour check has passed, the dialog closes after either
                            // outcome of the selection check, and focus goes back to the main
                            // layout.
                            daktivitaethinzufuegen.dismiss();
                            findViewById(R.id.mainlayout).requestFocus();
                        }
                    }
                }
            });
        }
        else {
            // Add mode sets index to -1 so that filltbview appends the new kcal at the end.
            index = -1;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                View viewdialog = getLayoutInflater().inflate(R.layout.dialogaktivitaethinzufuegen, null);
                lp.copyFrom(daktivitaethinzufuegen.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.dimAmount=0.7f;
                lp.horizontalMargin=10;
                lp.gravity= Gravity.CENTER;
                daktivitaethinzufuegen.setContentView(viewdialog);
                daktivitaethinzufuegen.show();
                daktivitaethinzufuegen.getWindow().setAttributes(lp);
                daktivitaethinzufuegen.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                daktivitaethinzufuegen.setCanceledOnTouchOutside(false);
                // The list is rebuilt from zeroa and twenty-three activity texts and then sorted.
                // Positions therefore follow the alphabetical order of the current language, not
                // the order of the codes.
                spinnerarraylistaktivitaethinzufuegen.clear();
                spinnerarraylistaktivitaethinzufuegen.add(zeroa);
                spinnerarraylistaktivitaethinzufuegen.add(sevena);
                spinnerarraylistaktivitaethinzufuegen.add(eighta);
                spinnerarraylistaktivitaethinzufuegen.add(ninea);
                spinnerarraylistaktivitaethinzufuegen.add(tena);
                spinnerarraylistaktivitaethinzufuegen.add(elevena);
                spinnerarraylistaktivitaethinzufuegen.add(twelvea);
                spinnerarraylistaktivitaethinzufuegen.add(thirteena);
                spinnerarraylistaktivitaethinzufuegen.add(fourteena);
                spinnerarraylistaktivitaethinzufuegen.add(fiveteena);
                spinnerarraylistaktivitaethinzufuegen.add(sixteena);
                spinnerarraylistaktivitaethinzufuegen.add(seventeena);
                spinnerarraylistaktivitaethinzufuegen.add(eighteena);
                spinnerarraylistaktivitaethinzufuegen.add(nineteena);
                spinnerarraylistaktivitaethinzufuegen.add(twentya);
                spinnerarraylistaktivitaethinzufuegen.add(twentyonea);
                spinnerarraylistaktivitaethinzufuegen.add(twentytwoa);
                spinnerarraylistaktivitaethinzufuegen.add(twentythreea);
                spinnerarraylistaktivitaethinzufuegen.add(twentyfoura);
                spinnerarraylistaktivitaethinzufuegen.add(twentyfivea);
                spinnerarraylistaktivitaethinzufuegen.add(twentysixa);
                spinnerarraylistaktivitaethinzufuegen.add(twentysevena);
                spinnerarraylistaktivitaethinzufuegen.add(twentyeighta);
                spinnerarraylistaktivitaethinzufuegen.add(twentyninea);
                Collections.sort(spinnerarraylistaktivitaethinzufuegen);

                // The adapter is built on the sorted list, so the spinner shows that order.
                aktivitaetenhinzufuegenspinner = daktivitaethinzufuegen.findViewById(R.id.aktivitaethinzufuegenspinner);
                spinneraktivitaethinzufuegenadapter = new ArrayAdapter<String>(this, R.layout.spinneraktivitaethinzufuegen, R.id.spinneraktivitaethinzufuegenTXT, spinnerarraylistaktivitaethinzufuegen);
                aktivitaetenhinzufuegenspinner.setAdapter(spinneraktivitaethinzufuegenadapter);
                aktivitaetenhinzufuegenspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                aktuallisieren= daktivitaethinzufuegen.findViewById(R.id.possibleaktualisieren);
                aktualisierenloeschen= daktivitaethinzufuegen.findViewById(R.id.possibleloeschen);
                aktuallisierenbtntxt= daktivitaethinzufuegen.findViewById(R.id.possibleaktualisierenbtntext);
                stundendialogtxt=daktivitaethinzufuegen.findViewById(R.id.stundendialog);
                // In add mode the left card cancels and the right card adds.
                aktuallisieren.setText(neueaktivitaet);
                stundendialogtxt.setText(stundendialogString);
                aktualisierenloeschen.setText(buttonabbrechen);
                aktuallisierenbtntxt.setText(buttonhinzufuegen);

                dialogabbrechen = daktivitaethinzufuegen.findViewById(R.id.dialogabbrechen);
                dialoghinzufuegen = daktivitaethinzufuegen.findViewById(R.id.dialoghinzufuegen);
                hoursforaktivitaet = daktivitaethinzufuegen.findViewById(R.id.hoursforaktivitaet);

                // A value that starts with "." is wiped. The setText("") call enters this listener
                // again with an empty text, and the check stops there.
                hoursforaktivitaet.addTextChangedListener(new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if((hoursforaktivitaet.getText().toString().startsWith("."))){
                            hoursforaktivitaet.setText("");
                        }


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                dialogabbrechen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        daktivitaethinzufuegen.dismiss();
                    }
                });
                // Add refuses, in this order, a label already in the table, missing hours, a total
                // above 24 and position 0 of the sorted list. Otherwise it appends the code and
                // hours and lets filltbview append the kcal and move the labels.
                dialoghinzufuegen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The table's rows hold the labels, countaktivity only the codes.
                        boolean bereitshinzugefuegt = false;
                        // Compares the choice with the first column of the current rows, so adding
                        // "Tennis" a second time is refused; input may still be null before the
                        // first rebuild.
                        for (int i = 0; input != null && i < input.length; i++) {
                            bereitshinzugefuegt = bereitshinzugefuegt || input[i][0].equals(aktivitaetenhinzufuegenspinner.getSelectedItem().toString());
                        }
                        if(bereitshinzugefuegt){
                            Toast.makeText(AuswahlAktivitaeten.this,
                                    DieAktivitätpunktpunkt +aktivitaetenhinzufuegenspinner.getSelectedItem().toString() + Punktpunktwurdebereits, Toast.LENGTH_SHORT).show();

                        }
                        else {
                            hoursforaktivitaet = daktivitaethinzufuegen.findViewById(R.id.hoursforaktivitaet);
                            if (hoursforaktivitaet.getText().toString().isEmpty()) {
                                Toast.makeText(AuswahlAktivitaeten.this,
                                        BittegebenSieeineStunden, Toast.LENGTH_SHORT).show();

                            } else if (Double.parseDouble(bereitsvergebenestunden.getText().toString()) + Double.parseDouble(hoursforaktivitaet.getText().toString()) > 24) {
                                // Reached when assigned plus new hours exceed 24, e.g. 18 + 7 =
                                // 25; 18 + 6 = 24 is allowed.
                                Toast.makeText(AuswahlAktivitaeten.this, DieAktivitätwürdedie, Toast.LENGTH_SHORT).show();
                            } else {
                                selectedItemSpinnerhinzufuegen = aktivitaetenhinzufuegenspinner.getSelectedItem().toString();
                                selectedhoursforAktivitaet = hoursforaktivitaet.getText().toString();
                                // Position 0 of the sorted list is refused as no activity chosen.
                                if (aktivitaetenhinzufuegenspinner.getSelectedItemId() == 0) {
                                    Toast.makeText(AuswahlAktivitaeten.this, WählenSieeineAktivität, Toast.LENGTH_SHORT).show();

                                } else {
                                    Log.d("Countactivity", selectedItemSpinnerhinzufuegen);

                                    // Appends the code for the chosen label. The same pairs appear
                                    // in the update handler and, reversed, in filltbview.
                                    if (selectedItemSpinnerhinzufuegen.equals("Schlafen") || (selectedItemSpinnerhinzufuegen.equals("Sleeping"))) {
                                        countaktivity.add("7");
                                    }
                                    if (selectedItemSpinnerhinzufuegen.equals("Gehen") || (selectedItemSpinnerhinzufuegen.equals("Walking"))) {
                                        countaktivity.add("8");
                                    }
                                    if (selectedItemSpinnerhinzufuegen.equals("Schwimmen") || (selectedItemSpinnerhinzufuegen.equals("Swimming"))) {
                                        countaktivity.add("9");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Reiten") || (selectedItemSpinnerhinzufuegen.equals("Horse riding")))) {
                                        countaktivity.add("10");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Fußball, Handball, Volleyball") || (selectedItemSpinnerhinzufuegen.equals("Soccer, handball, volleyball")))) {
                                        countaktivity.add("11");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Krafttraining, Bodybuilding") || (selectedItemSpinnerhinzufuegen.equals("Bodybuilding")))) {
                                        countaktivity.add("12");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Kampfsport") || (selectedItemSpinnerhinzufuegen.equals("Martial Arts")))) {
                                        countaktivity.add("13");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Radfahren") || (selectedItemSpinnerhinzufuegen.equals("Cycling")))) {
                                        countaktivity.add("14");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Tennis") || (selectedItemSpinnerhinzufuegen.equals("Tennis")))) {
                                        countaktivity.add("15");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Joggen 8-9kmh")) || (selectedItemSpinnerhinzufuegen.equals("Jogging 5-5.5mph"))) {
                                        countaktivity.add("16");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Joggen 9-11kmh") || (selectedItemSpinnerhinzufuegen.equals("Jogging 5.5-7mph")))) {
                                        countaktivity.add("17");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Joggen 12-13kmh") || (selectedItemSpinnerhinzufuegen.equals("Jogging 7.5-8mph")))) {
                                        countaktivity.add("18");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Bergsteigen") || (selectedItemSpinnerhinzufuegen.equals("Rockclimbing")))) {
                                        countaktivity.add("19");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Handwerk, Reparaturen") || (selectedItemSpinnerhinzufuegen.equals("Crafting, repairing")))) {
                                        countaktivity.add("20");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Liegen, Ausruhen") || (selectedItemSpinnerhinzufuegen.equals("Relaxing")))) {
                                        countaktivity.add("21");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Sitzen, TV Schauen") || (selectedItemSpinnerhinzufuegen.equals("Sitting, watching TV")))) {
                                        countaktivity.add("22");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Wandern") || (selectedItemSpinnerhinzufuegen.equals("Hiking")))) {
                                        countaktivity.add("23");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Walken") || (selectedItemSpinnerhinzufuegen.equals("Nordic walking")))) {
                                        countaktivity.add("24");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Leichte Haushaltstätigkeit") || (selectedItemSpinnerhinzufuegen.equals("Light household activity")))) {
                                        countaktivity.add("25");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Schwere Haushaltstätigkeit") || (selectedItemSpinnerhinzufuegen.equals("Heavy household activity")))) {
                                        countaktivity.add("26");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Zumba"))) {
                                        countaktivity.add("29");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Autofahren") || (selectedItemSpinnerhinzufuegen.equals("Driving")))) {
                                        countaktivity.add("27");
                                    }
                                    if ((selectedItemSpinnerhinzufuegen.equals("Sex"))) {
                                        countaktivity.add("28");
                                    }

                                    // Hours are appended in the same step as the code, so the
                                    // positions match.
                                    counthours.add(selectedhoursforAktivitaet);
                                    // index is -1 from the add-mode setup, so the kcal goes to the
                                    // end of verbrauch.
                                    filltbview();
                                    daktivitaethinzufuegen.dismiss();
                                    findViewById(R.id.mainlayout).requestFocus();
                                }
                            }

                        }

                    }
                });
            }

        }

    /**
     * Rebuilds the table from countaktivity and counthours. Unless the delete handler suppressed
     * it, it then works out and stores the kcal of the last added or updated activity. Finally it
     * adds the dialog's typed hours to the assigned label and takes them off the remaining label.
     * The add handler relies on that last step, and the update and delete handlers subtract ahead
     * of the call. The method reads selectedItemSpinnerhinzufuegen, selectedhoursforAktivitaet and
     * hoursforaktivitaet, which the dialog sets beforehand.
     */
    public void filltbview() {
        // One row per code, with the label chosen by language and the hours copied unchanged. Code
        // "1" does not reach here, because the calculate button removes it again without calling
        // this method in between.
        input = new String[countaktivity.size()][2];
        for (int i = 0; i < countaktivity.size(); i++) {

            // Code to label in German or English; e.g. "16" becomes "Joggen 8-9kmh" or "Jogging
            // 5-5.5mph". These texts must equal the ones the dialog compares with, or edits and
            // duplicate checks will not find the row.
            if (countaktivity.get(i).equals("7")) {
                if(language.equals("de")){
                    input[i][0] = "Schlafen";
                }
                else {
                    input[i][0]= "Sleeping";
                }
            }
            if (countaktivity.get(i).equals("8")) {
                if(language.equals("de")) {
                    input[i][0] = "Gehen";
                }
                else {
                    input[i][0]= "Walking";

                }

            }
            if (countaktivity.get(i).equals("9")) {
                if(language.equals("de")) {
                    input[i][0] = "Schwimmen";
                }
                else {
                    input[i][0]= "Swimming";
                }

            }
            if (countaktivity.get(i).equals("10")) {
                if(language.equals("de")) {
                    input[i][0] = "Reiten";
                }
                else {
                    input[i][0]= "Horse riding";

                }

            }
            if (countaktivity.get(i).equals("11")) {
                if(language.equals("de")) {
                    input[i][0] = "Fußball, Handball, Volleyball";
                }
                else {
                    input[i][0]= "Soccer, handball, volleyball";

                }

            }
            if (countaktivity.get(i).equals("12")) {
                if(language.equals("de")) {
                    input[i][0] = "Krafttraining, Bodybuilding";
                }
                else {
                    input[i][0]= "Bodybuilding";

                }

            }
            if (countaktivity.get(i).equals("13")) {
                if(language.equals("de")) {
                    input[i][0] = "Kampfsport";
                }
                else {
                    input[i][0]= "Martial Arts";

                }

            }
            if (countaktivity.get(i).equals("14")) {
                if(language.equals("de")) {
                    input[i][0] = "Radfahren";
                }
                else {
                    input[i][0]= "Cycling";

                }
            }
            if (countaktivity.get(i).equals("15")) {
                if(language.equals("de")) {
                    input[i][0] = "Tennis";
                }
                else {
                    input[i][0]= "Tennis";

                }
            }
            if (countaktivity.get(i).equals("16")) {
                if(language.equals("de")) {
                    input[i][0] = "Joggen 8-9kmh";
                }
                else {
                    input[i][0]= "Jogging 5-5.5mph";

                }
            }
            if (countaktivity.get(i).equals("17")) {
                if(language.equals("de")) {
                    input[i][0] = "Joggen 9-11kmh";
                }
                else {
                    input[i][0]= "Jogging 5.5-7mph";

                }
            }
            if (countaktivity.get(i).equals("18")) {
                if(language.equals("de")) {
                    input[i][0] = "Joggen 12-13kmh";
                }
                else {
                    input[i][0]= "Jogging 7.5-8mph";

                }
            }
            if (countaktivity.get(i).equals("19")) {
                if(language.equals("de")) {
                    input[i][0] = "Bergsteigen";
                }
                else {
                    input[i][0]= "Rockclimbing";

                }
            }
            if (countaktivity.get(i).equals("20")) {
                if(language.equals("de")) {
                    input[i][0] = "Handwerk, Reparaturen";
                }
                else {
                    input[i][0]= "Crafting, repairing";

                }
            }
            if (countaktivity.get(i).equals("21")) {
                if(language.equals("de")) {
                    input[i][0] = "Liegen, Ausruhen";
                }
                else {
                    input[i][0]= "Relaxing";

                }
            }
            if (countaktivity.get(i).equals("22")) {

                if(language.equals("de")) {
                    input[i][0] = "Sitzen, TV Schauen";
                }
                else {
                    input[i][0]= "Sitting, watching TV";

                }

            }
            if (countaktivity.get(i).equals("23")) {
                if(language.equals("de")) {
                    input[i][0] = "Wandern";
                }
                else {
                    input[i][0]= "Hiking";

                }
            }
            if (countaktivity.get(i).equals("24")) {
                if(language.equals("de")) {
                    input[i][0] = "Walken";
                }
                else {
                    input[i][0]= "Nordic walking";

                }
            }
            if (countaktivity.get(i).equals("25")) {
                if(language.equals("de")) {
                    input[i][0] = "Leichte Haushaltstätigkeit";
                }
                else {
                    input[i][0]= "Light household activity";

                }

            }
            if (countaktivity.get(i).equals("26")) {
                if(language.equals("de")) {
                    input[i][0] = "Schwere Haushaltstätigkeit";
                }
                else {
                    input[i][0]= "Heavy household activity";

                }

            }
            if (countaktivity.get(i).equals("27")) {
                if(language.equals("de")) {
                    input[i][0] = "Autofahren";
                }
                else {
                    input[i][0]= "Driving";

                }
            }
            if (countaktivity.get(i).equals("28")) {
                if(language.equals("de")) {
                    input[i][0] = "Sex";
                }
                else {
                    input[i][0]= "Sex";

                }

            }
            if (countaktivity.get(i).equals("29")) {
                if(language.equals("de")) {
                    input[i][0] = "Zumba";
                }
                else {
                    input[i][0]= "Zumba";

                }
            }
            // Hours column, exactly as typed.
            input[i][1] = counthours.get(i);
            Log.d("Countactivity", countaktivity.get(i));
        }
        Log.d("Countactivity", String.valueOf(countaktivity.size()));

        // Factor by label, from 0.95 for sleeping up to 3 for ball sports, strength training,
        // martial arts, fast jogging and climbing. The chain also runs on delete, where the result
        // is not used.
        if (selectedItemSpinnerhinzufuegen.equals("Schlafen") || (selectedItemSpinnerhinzufuegen.equals("Sleeping"))) {
            palfaktor=0.95;
        }
        if (selectedItemSpinnerhinzufuegen.equals("Gehen") || (selectedItemSpinnerhinzufuegen.equals("Walking"))) {
            palfaktor=1.9;
        }
        if (selectedItemSpinnerhinzufuegen.equals("Schwimmen") || (selectedItemSpinnerhinzufuegen.equals("Swimming"))) {
            palfaktor=2.2;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Reiten") || (selectedItemSpinnerhinzufuegen.equals("Horse riding")))) {
            palfaktor=2.2;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Fußball, Handball, Volleyball") || (selectedItemSpinnerhinzufuegen.equals("Soccer, handball, volleyball")))) {
            palfaktor=3;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Krafttraining, Bodybuilding") || (selectedItemSpinnerhinzufuegen.equals("Bodybuilding")))) {
            palfaktor=3;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Kampfsport") || (selectedItemSpinnerhinzufuegen.equals("Martial Arts")))) {
            palfaktor=3;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Radfahren") || (selectedItemSpinnerhinzufuegen.equals("Cycling")))) {
            palfaktor=2.2;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Tennis") || (selectedItemSpinnerhinzufuegen.equals("Tennis")))) {
            palfaktor=2.2;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Joggen 8-9kmh")) || (selectedItemSpinnerhinzufuegen.equals("Jogging 5-5.5mph"))) {
            palfaktor=2.5;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Joggen 9-11kmh") || (selectedItemSpinnerhinzufuegen.equals("Jogging 5.5-7mph")))) {
            palfaktor=2.7;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Joggen 12-13kmh") || (selectedItemSpinnerhinzufuegen.equals("Jogging 7.5-8mph")))) {
            palfaktor=3;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Bergsteigen") || (selectedItemSpinnerhinzufuegen.equals("Rockclimbing")))) {
            palfaktor=3;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Handwerk, Reparaturen") || (selectedItemSpinnerhinzufuegen.equals("Crafting, repairing")))) {
            palfaktor=2.2;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Liegen, Ausruhen") || (selectedItemSpinnerhinzufuegen.equals("Relaxing")))) {
            palfaktor=1.1;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Sitzen, TV Schauen") || (selectedItemSpinnerhinzufuegen.equals("Sitting, watching TV")))) {
            palfaktor=1.3;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Wandern") || (selectedItemSpinnerhinzufuegen.equals("Hiking")))) {
            palfaktor=2.0;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Walken") || (selectedItemSpinnerhinzufuegen.equals("Nordic walking")))) {
            palfaktor=2.0;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Leichte Haushaltstätigkeit") || (selectedItemSpinnerhinzufuegen.equals("Light household activity")))) {
            palfaktor=1.7;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Schwere Haushaltstätigkeit") || (selectedItemSpinnerhinzufuegen.equals("Heavy household activity")))) {
            palfaktor=2.1;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Zumba") )) {
            palfaktor=2.4;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Autofahren") || (selectedItemSpinnerhinzufuegen.equals("Driving")) )) {
            palfaktor=1.3;
        }
        if ((selectedItemSpinnerhinzufuegen.equals("Sex") )) {
            palfaktor=2.2;
        }

        // The kcal step is skipped only when the delete handler set "pos". While the field is
        // still null, on the first use, the step runs.
        if(verbrauchaddierungcanceln!="pos"){
            // E.g. grundumsatz 1800, factor 2.2 and "1.5" hours: 1800 × 2.2 / 24 × 1.5 = 247.5,
            // cast to 247.
            int tmpverbrauch2 = (int)(MainActivity.grundumsatz * palfaktor/24*Double.parseDouble(selectedhoursforAktivitaet));
            // An update puts the value back at the entry's position; an add appends it.
            if(index>-1){
                verbrauch.add(index,tmpverbrauch2);
                index =-1;
            }
            else {
                verbrauch.add(tmpverbrauch2);
            }

        }
        // Reset so that the next call computes kcal again.
        verbrauchaddierungcanceln="neg";
        // An empty field adds nothing, which is the case of a delete without hours. Otherwise,
        // e.g., 18 assigned and "4" give 22 and 2.
        if(!hoursforaktivitaet.getText().toString().isEmpty()) {
            BigDecimal hoursforactit= new BigDecimal(hoursforaktivitaet.getText().toString());
            BigDecimal hoursact= new BigDecimal(bereitsvergebenestunden.getText().toString());
            BigDecimal hoursnotact= new BigDecimal(nochzuvergebeneStunden.getText().toString());
            bereitsvergebenestunden.setText(String.valueOf(hoursact.add(hoursforactit)));
            nochzuvergebeneStunden.setText(String.valueOf(hoursnotact.subtract(hoursforactit)));

        }

        // Same width bands as the header, with cell text 14, 16, 19, 23 and 28.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpiWidth = metrics.widthPixels / metrics.density;


        SimpleTableDataAdapter adapter = new SimpleTableDataAdapter(this, input);
        if (dpiWidth < 330) {
            adapter.setTextSize(14);

        } else if (dpiWidth >= 300 && dpiWidth < 480) {
            adapter.setTextSize(16);

        } else if (dpiWidth >= 480 && dpiWidth < 600) {
            adapter.setTextSize(19);

        } else if (dpiWidth >= 600 && dpiWidth < 720) {
            adapter.setTextSize(23);

        }
        else if (dpiWidth >= 720){
            adapter.setTextSize(28);
        }


        // Setting a new adapter redraws the whole table from input.
        tableViewaktivitaeten.setDataAdapter(adapter);
    }
    /**
     * Opens the writable database into db and makes sure both tables exist and each has a row for
     * today. aktivitaeten_tb holds the three totals plus 18 code columns and 18 kcal columns;
     * hours_tb holds 18 hour columns, all stored as TEXT. Every later UPDATE in this screen
     * selects rows by date only, so these rows must exist first.
     */
    public void createTable(){
        db = dbHelper.getWritableDatabase();
        String[] datum = new String[]{"datum"};
        String[] datum2 = new String[]{"datum"};
        db.execSQL("CREATE TABLE IF NOT EXISTS aktivitaeten_tb" + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "datum TEXT NOT NULL, gesamtumsatz TEXT, grundumsatz TEXT, leistungsumsatz TEXT, aktivitaet1 TEXT, aktivitaet2 " + "TEXT, aktivitaet3 TEXT," +
                " aktivitaet4 TEXT, aktivitaet5 TEXT, aktivitaet6 TEXT, aktivitaet7 TEXT, aktivitaet8 TEXT, aktivitaet9 TEXT, " +
                "aktivitaet10 TEXT, aktivitaet11 TEXT, aktivitaet12 TEXT, aktivitaet13 TEXT, aktivitaet14 TEXT, aktivitaet15 TEXT, " +
                "aktivitaet16 TEXT, aktivitaet17 TEXT, aktivitaet18 TEXT, " +
                "aktivitaet1ver TEXT, aktivitaet2ver TEXT, aktivitaet3ver TEXT," +
                " aktivitaet4ver TEXT, aktivitaet5ver TEXT, aktivitaet6ver TEXT, aktivitaet7ver TEXT, aktivitaet8ver TEXT, aktivitaet9ver TEXT, " +
                "aktivitaet10ver TEXT, aktivitaet11ver TEXT, aktivitaet12ver TEXT, aktivitaet13ver TEXT, aktivitaet14ver TEXT, aktivitaet15ver TEXT, " +
                "aktivitaet16ver TEXT, aktivitaet17ver TEXT, aktivitaet18ver TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS hours_tb" + "(" + "datum TEXT NOT NULL, aktivitaet1 " + "TEXT, aktivitaet2 TEXT, aktivitaet3 TEXT," +
                " aktivitaet4 TEXT, aktivitaet5 TEXT, aktivitaet6 TEXT, aktivitaet7 TEXT, aktivitaet8 TEXT, aktivitaet9 TEXT, " +
                "aktivitaet10 TEXT, aktivitaet11 TEXT, aktivitaet12 TEXT, aktivitaet13 TEXT, aktivitaet14 TEXT, aktivitaet15 TEXT, " +
                "aktivitaet16 TEXT, aktivitaet17 TEXT, aktivitaet18 TEXT)");

        // These queries only check whether a row for today exists; their counts decide the
        // inserts.
        Cursor time = db.query("aktivitaeten_tb", datum, "datum= '" + datumheute + "'", null, null, null, null);
        Cursor time2 = db.query("hours_tb", datum2, "datum= '" + datumheute + "'", null, null, null, null);
        // A row is inserted only when none exists, so repeated calls, e.g. from the calculate
        // button, add no second row for the same day.
        if (time.getCount() == 0) {
            String erzeugeredb = "INSERT INTO " + "aktivitaeten_tb" + " (" + "datum" + ") " + "VALUES(" + "'" + datumheute + "'" + ")";
            db.execSQL(erzeugeredb);
        }
        if (time2.getCount() == 0) {
            String erzeugeredb = "INSERT INTO " + "hours_tb" + " (" + "datum" + ") " + "VALUES(" + "'" + datumheute + "'" + ")";
            db.execSQL(erzeugeredb);
        }
        // Both cursors are closed once their counts have been read.
        time.close();
        time2.close();

    }
    /**
     * Back clears the static lists, the counter and MainActivity.geschlecht, closes this screen
     * and opens MainActivity with the enter and leave animations.
     */
    @Override
    public void onBackPressed() {
        countaktivity.clear();
        counthours.clear();
        zaehler=0;
        verbrauch.clear();
        MainActivity.geschlecht="";
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
        startActivity(intent);
    }
    /**
     * Creates a new title-less info dialog on every tap and shows the localized info text. The
     * text view is looked up after setContentView and show.
     */
    public void displaydialoginformation() {
        information = new Dialog(this);
        information.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View display = getLayoutInflater().inflate(R.layout.dialoginformation, null);
        information.setContentView(display);
        information.show();
        informationtxt = information.findViewById(R.id.informationI);
        informationtxt.setText(informationI);

    }
    /**
     * Applies lang through LocaleHelper and takes every label, card text, toast text and spinner
     * entry from the Resources of the returned Context, so the texts follow lang. Must run before
     * the spinner lists are built and before any handler compares labels.
     */
    private void updateView(String lang) {
        Context context = LocaleHelper.setLocale(this, lang);
        Resources resources = context.getResources();

        leistungsangaben.setText(resources.getString(R.string.ÜberschriftSeite2));
        bereitsvergstundentxt.setText(resources.getString(R.string.bereitsverg));
        nochzuvergstundentxt.setText(resources.getString(R.string.nochzuverg));
        berufschuletxt.setText(resources.getString(R.string.BerufSchule));
        stundentxt.setText(resources.getString(R.string.Stunden));
        aktivitaetnhinzufuegentxt.setText(resources.getString(R.string.aktivitätenhinzufügen));
        allefelderleerentxt.setText(resources.getString(R.string.Felderleeren));
        tagesverbrauchberechnentxt.setText(resources.getString(R.string.Tagesverbrauchberechnen));
        zurÜbersichtallerberechnungentxt.setText(resources.getString(R.string.zurÜbersicht));
        // These texts are kept in fields because the dialogs and toasts that use them are built
        // later.
        stundendialogString=resources.getString(R.string.Stunden);
        neueaktivitaet=resources.getString(R.string.NeueAktivität);
        buttonabbrechen=resources.getString(R.string.Abbrechen);
        buttonhinzufuegen=resources.getString(R.string.Hinzufuegen);
        wertaktualisierenloeschen=resources.getString(R.string.ueberschriftaktuallisieren);
        cardviewloeschen=resources.getString(R.string.loeschencardview);
        cardviewAktualisieren=resources.getString(R.string.aktualisierencardview);
        nicht24stundenueberschreiten=resources.getString(R.string.Nicht24stundenueberschreiten);
        hoechstens18Eintraege=resources.getString(R.string.Hoechstens18Eintraege);
        TätigkeitimBereichBerufschule=resources.getString(R.string.TätigkeitImBereichBerufSchule);
        VergebenSie24Stunden=resources.getString(R.string.VergebenSie24Stundenum);
        BittegebenSieeineStunden=resources.getString(R.string.BittegebenSieeineStundenzahlein);
        DieAktivitätwürdedie=resources.getString(R.string.DieAktivitätwürdedieGesamtanzahl);
        WählenSieeineAktivität=resources.getString(R.string.WählenSieeineAktivitätaus);
        DieAktivitätpunktpunkt=resources.getString(R.string.DieAktivitäet);
        Punktpunktwurdebereits=resources.getString(R.string.wurdebereitshinzugefuegt);
        informationI=resources.getString(R.string.stringinfo);
        // Spinner entries: zeroa to sixa fill the job spinner, and zeroa plus sevena to
        // twentyninea fill the activity spinner. The labels the handlers compare with must equal
        // these texts for the codes to be found.
        zeroa=resources.getString(R.string.zero);
        onea=resources.getString(R.string.one);
        twoa=resources.getString(R.string.two);
        threea=resources.getString(R.string.three);
        foura=resources.getString(R.string.four);
        fivea=resources.getString(R.string.five);
        sixa=resources.getString(R.string.six);
        sevena=resources.getString(R.string.seven);
        eighta=resources.getString(R.string.eight);
        ninea=resources.getString(R.string.nine);
        tena=resources.getString(R.string.ten);
        elevena=resources.getString(R.string.eleven);
        twelvea=resources.getString(R.string.twelve);
        thirteena=resources.getString(R.string.thirteen);
        fourteena=resources.getString(R.string.fourteen);
        fiveteena=resources.getString(R.string.fiveteen);
        sixteena=resources.getString(R.string.sixteen);
        seventeena=resources.getString(R.string.seventeen);
        eighteena=resources.getString(R.string.eighteen);
        nineteena=resources.getString(R.string.nineteen);
        twentya=resources.getString(R.string.twenty);
        twentyonea=resources.getString(R.string.twentyone);
        twentytwoa=resources.getString(R.string.twentytwo);
        twentythreea=resources.getString(R.string.twentythree);
        twentyfoura=resources.getString(R.string.twentyfour);
        twentyfivea=resources.getString(R.string.twentysix);
        twentysixa=resources.getString(R.string.twentyseven);
        twentysevena=resources.getString(R.string.twentyeight);
        twentyeighta=resources.getString(R.string.twentynine);
        twentyninea=resources.getString(R.string.thirtee);
        // Parts of the text shown after calculation, joined with the grundumsatz and
        // leistungsumsatz numbers between them.
        bestehendaustxt=resources.getString(R.string.bestehendaus);
        kcalgrundumsatzundtxt=resources.getString(R.string.kcalgrundumsatzund);
        kcalleistungsumsatztxt=resources.getString(R.string.kcalleistungsumsatz);
}
}
