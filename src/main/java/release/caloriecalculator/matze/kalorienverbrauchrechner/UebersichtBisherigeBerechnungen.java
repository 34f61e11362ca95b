/*
 * Shows saved calorie calculations from the local SQLite database: a two-column list of total
 * consumption and date, the highest, lowest and average totals, and a detail dialog for each
 * entry. onCreate reads or sets the stored language, localises the labels and deletes rows with no
 * values. It then fills the list through abfrage and the summary through maxminavgverbrauch.
 * Tapping a row stores its total and date in static fields, switches to landscape and, after a
 * short delay, opens the dialog. The dialog's table comes from abfragedetails, which looks up that
 * date in aktivitaeten_tb and hours_tb, and the language decides unit spelling, date format and
 * header texts throughout.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import de.codecrafters.tableview.TableView;
import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.toolkit.SimpleTableDataAdapter;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import release.caloriecalculator.matze.kalorienverbrauchrechner.Helper.LocaleHelper;
import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.DBHelper;
import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.TableHelper;

/**
 * Activity whose fields hold its views, localised strings loaded by updateView, and the row data
 * shared between the list's click listener and the detail dialog.
 */
public class UebersichtBisherigeBerechnungen extends AppCompatActivity {
    /**
     * Every query method sets this field anew from dbhelper.getWritableDatabase() before it runs
     * its SQL.
     */
    SQLiteDatabase db;
    /**
     * Created during field initialisation with the activity as context, so it exists before
     * onCreate runs.
     */
    DBHelper dbhelper = new DBHelper(this);
    CardView zurueck;
    CardView zurück;
    TextView uebersichtberechnungen;
    TextView zurucktxt;
    TextView hoechsterverbrauchtxt;
    TextView geringsterverbrauchtxt;
    TextView durchschnittlicherverbrauchtxt;
    TextView durchanklickengenauere;
    /**
     * Set once in onCreate. "de" selects German units, labels and dd.MM.yyyy dates; any other
     * value keeps the stored date form and the English texts.
     */
    String language;
    /**
     * Loaded by updateView; it prefixes the total shown at the bottom of the detail dialog.
     */
    String gesamtverbrauchdetail;
    /**
     * Loaded by updateView; it replaces all three summary values when maxminavgverbrauch cannot
     * compute them.
     */
    String keinedatenvorhanden;
    TextView hoechsterverbrauch;
    TextView geringsterVerbrauch;
    TextView durchschnittlicherverbrauch;
    String headerdetailuebersicht1;
    String headerdetailuebersicht2;
    String headerdetailuebersicht3;
    Dialog ddetalierteuebersicht;
    TableView<String[]> tableViewUebersichten;
    TableView<String[]> tableViewdetailuebersicht;
    TextView datumontop;
    /**
     * Date of the tapped row as the list shows it. It is static so the delayed Runnable and
     * abfragedetails read the same value, and abfragedetails rewrites it in place into yyyy-MM-dd
     * when the language is "de".
     */
    static String datum;
    TextView gesamtverbrauchbottomangabe;
    /**
     * Total of the tapped row, which already carries its unit from abfrage, e.g. "2150 Kcal".
     */
    static String gesamtverbrauchbottomangabestring;
    TableHelper tableHelper;


    /**
     * Builds the overview screen. The views must be looked up before updateView sets their texts,
     * and updateView must run before maxminavgverbrauch because the no-data text is loaded there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_uebersicht_bisherige_berechnungen);
        // Header order matches the row arrays from abfrage: total consumption first, then the
        // date.
        String headersString[]={"Aktivität","Datum"};
        String headersEnglisch[]={"Activity","Date"};

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density  = getResources().getDisplayMetrics().density;
        // Width in density-independent pixels, e.g. 1080 px at density 3.0 gives 360 dp, which
        // selects the second size branch below.
        float dpWidth  = displayMetrics.widthPixels / density;

        uebersichtberechnungen=findViewById(R.id.uebersichtberechnungenheadline);
        hoechsterverbrauchtxt=findViewById(R.id.hoechsterverbrauch);
        geringsterverbrauchtxt=findViewById(R.id.geringsterverbrauch);
        durchschnittlicherverbrauchtxt=findViewById(R.id.durchschnittlicherverbrauch);
        durchanklickengenauere=findViewById(R.id.durchanklickengenauere);
        zurucktxt=findViewById(R.id.zurueckcardview);
        tableViewUebersichten =findViewById(R.id.tableViewUebersichten);

        // If no language is stored, "de" is written and kept in the field, so the later header
        // checks and queries see "de".
        language = Paper.book().read("language");
        if(language==null)
            Paper.book().write("language", language = "de");

        // Texts are set from the language just stored, so on a first start they come out in
        // German.
        updateView(Paper.book().read("language"));


        // Runs before abfrage and maxminavgverbrauch read the table, so rows with no consumption
        // values never reach the list or the summary.
        deleteempty();
        // One dialog is created here and reused for every tap; displaydialoguebersichtdetails sets
        // its content anew each time.
        ddetalierteuebersicht=new Dialog(this);
        ddetalierteuebersicht.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ddetalierteuebersicht.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,KeyEvent event) {
                // back key closes the detail dialog and restores portrait mode
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    orientation();
                }
                // Returning false leaves the dialog's own key handling in place after
                // orientation() has run.
                return false;
            }
        });

        // Finishing returns to whichever screen started this activity.
        zurueck = findViewById(R.id.zurueck);
        zurueck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        zurück = findViewById(R.id.zurueck);
        zurück.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tableHelper=new TableHelper(this);

        // Two equal-weight columns, total and date, filled from abfrage's rows.
        tableViewUebersichten.setColumnCount(2);
        tableViewUebersichten.setColumnWeight(1,1);
        tableViewUebersichten.setColumnWeight(0,1);
        tableViewUebersichten.setHeaderBackgroundColor(Color.parseColor("#bcc2e2"));
        tableViewUebersichten.setHeaderElevation(15);


        SimpleTableHeaderAdapter simpleTableHeaderAdapterOverview=new SimpleTableHeaderAdapter(this,headersString);
        SimpleTableHeaderAdapter simpleTableHeaderAdapterOverviewEnglisch=new SimpleTableHeaderAdapter(this,headersEnglisch);
        SimpleTableDataAdapter simpleTableDataAdapterOverview=new SimpleTableDataAdapter(this,abfrage());
        // A width below 330 dp takes this branch even when it is 300 or more, so the next branch
        // in effect covers 330 to 479 dp. Each step raises header text size, header padding and
        // cell text size together.
        if(dpWidth<330) {
            simpleTableHeaderAdapterOverview.setTextSize(18);
            simpleTableHeaderAdapterOverview.setPaddingTop(13);
            simpleTableHeaderAdapterOverview.setPaddingBottom(13);
            simpleTableHeaderAdapterOverviewEnglisch.setTextSize(18);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingTop(13);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingBottom(13);
            simpleTableDataAdapterOverview.setTextSize(14);

        }
        else if(dpWidth>=300 && dpWidth<480) {

            simpleTableHeaderAdapterOverview.setTextSize(20);
            simpleTableHeaderAdapterOverview.setPaddingTop(15);
            simpleTableHeaderAdapterOverview.setPaddingBottom(15);
            simpleTableHeaderAdapterOverviewEnglisch.setTextSize(20);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingTop(15);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingBottom(15);
            simpleTableDataAdapterOverview.setTextSize(16);

        }
        else if(dpWidth>=480 && dpWidth<600) {

            simpleTableHeaderAdapterOverview.setTextSize(24);
            simpleTableHeaderAdapterOverview.setPaddingTop(18);
            simpleTableHeaderAdapterOverview.setPaddingBottom(18);
            simpleTableHeaderAdapterOverviewEnglisch.setTextSize(24);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingTop(18);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingBottom(18);
            simpleTableDataAdapterOverview.setTextSize(19);

        }
        else if(dpWidth>=600 && dpWidth<720) {

            simpleTableHeaderAdapterOverview.setTextSize(28);
            simpleTableHeaderAdapterOverview.setPaddingTop(22);
            simpleTableHeaderAdapterOverview.setPaddingBottom(22);
            simpleTableHeaderAdapterOverviewEnglisch.setTextSize(28);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingTop(22);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingBottom(22);
            simpleTableDataAdapterOverview.setTextSize(23);

        }
        else if(dpWidth>=720) {

            simpleTableHeaderAdapterOverview.setTextSize(35);
            simpleTableHeaderAdapterOverview.setPaddingTop(25);
            simpleTableHeaderAdapterOverview.setPaddingBottom(25);
            simpleTableHeaderAdapterOverviewEnglisch.setTextSize(35);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingTop(25);
            simpleTableHeaderAdapterOverviewEnglisch.setPaddingBottom(25);
            simpleTableDataAdapterOverview.setTextSize(28);

        }

        // The key was written in onCreate when it was missing, so this read is not null here; any
        // value other than "de" gets the English headers.
        if(Paper.book().read("language").equals("de"))
            tableViewUebersichten.setHeaderAdapter(simpleTableHeaderAdapterOverview);
        else
            tableViewUebersichten.setHeaderAdapter(simpleTableHeaderAdapterOverviewEnglisch);

        // The rows were read by abfrage when the adapter was built, after deleteempty had already
        // run.
        tableViewUebersichten.setDataAdapter(simpleTableDataAdapterOverview);

        tableViewUebersichten.addDataClickListener(new TableDataClickListener<String[]>() {
            @Override
            public void onDataClicked(int rowIndex, String[] clickedData) {

                // clickedData is one row array from abfrage: index 0 is the total with its unit,
                // index 1 the displayed date.
                datum=clickedData[1];
                gesamtverbrauchbottomangabestring=clickedData[0];

                final Handler handler = new Handler();
                setlandscape();
                // give the orientation change time before showing the dialog
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        displaydialoguebersichtdetails();
                    }
                }, 200);

            }

        });

        // Runs last, once updateView has loaded the fallback text used in its catch branches.
        maxminavgverbrauch();

    }

    /**
     * Builds the list rows, one per row of aktivitaeten_tb in query order, each as total with unit
     * followed by date. Both lists grow once per cursor row, so they stay the same length and the
     * copy loop can pair them by index. Example: gesamtumsatz "2150" with language "de" yields
     * "2150 Kcal". In English the unit is "kcal" and the stored date is shown unchanged.
     */
    public String[][] abfrage() {
        db=dbhelper.getWritableDatabase();
        Cursor verbrauchcursor=db.rawQuery("Select gesamtumsatz,datum from aktivitaeten_tb",null);
        ArrayList<String> verbraeuche=new ArrayList<String>();
        ArrayList<String> date=new ArrayList<String>();

        if(verbrauchcursor != null)
            while (verbrauchcursor.moveToNext()) {
                if(language.equals("de"))
                    verbraeuche.add(verbrauchcursor.getString(0)+" Kcal");
                else
                    verbraeuche.add(verbrauchcursor.getString(0)+" kcal");
                // The German branch expects the stored date to have three hyphen-separated parts.
                if(language.equals("de")) {
                    // yyyy-MM-dd -> dd.MM.yyyy
                    String[] dateSplit = verbrauchcursor.getString(1).split("-");
                    date.add(dateSplit[2] + "." + dateSplit[1] + "." + dateSplit[0]);
                }
                else
                    date.add(verbrauchcursor.getString(1));
            }
        verbrauchcursor.close();
        // An empty table gives a zero-length array and therefore an empty list.
        String[][] data=new String[verbraeuche.size()][2];
        for(int i=0;i<verbraeuche.size();i++){
            data[i][0]=verbraeuche.get(i);
            data[i][1]=date.get(i);
        }
        return data;
    }

    /**
     * Opens the detail dialog for the tapped row. It runs from a Runnable posted 200 ms after
     * setlandscape, and the width used for the size branches is read when it runs. The dialog is
     * shown first, and then its window gets layout params for full size, centred, with the
     * background dimmed to 70 percent.
     */
    public void displaydialoguebersichtdetails(){

        // Header order matches abfragedetails' rows: activity name, hours, consumption.
        String headersString[]={"Aktivität","Std","Verbrauch"};
        String headersEnglisch[]={"Activity","Hrs","Burned calories"};

        View v = getLayoutInflater().inflate(R.layout.detalierteuebersichtverbrauch,null);

        WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams();
        layoutParams.copyFrom(ddetalierteuebersicht.getWindow().getAttributes());
        layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height=WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount=0.7f;
        layoutParams.horizontalMargin=30;
        layoutParams.verticalMargin=30;
        layoutParams.gravity= Gravity.CENTER;
        ddetalierteuebersicht.setContentView(v);
        ddetalierteuebersicht.show();
        // Attributes copied from the window before show are applied once it is showing.
        ddetalierteuebersicht.getWindow().setAttributes(layoutParams);
        ddetalierteuebersicht.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touches outside do not close the dialog; the back key handler set in onCreate dismisses
        // it and restores portrait.
        ddetalierteuebersicht.setCanceledOnTouchOutside(false);


        datumontop=ddetalierteuebersicht.findViewById(R.id.datumontop);
        datumontop.setText(datum);
        gesamtverbrauchbottomangabe=ddetalierteuebersicht.findViewById(R.id.gesamtverbrauchbottomangabe);
        // The localised label followed by the total exactly as the list shows it, e.g. label plus
        // " 2150 Kcal".
        gesamtverbrauchbottomangabe.setText(gesamtverbrauchdetail+" "+gesamtverbrauchbottomangabestring);




        tableViewdetailuebersicht =ddetalierteuebersicht.findViewById(R.id.tableViewdetails);

        tableViewdetailuebersicht.setColumnCount(3);
        tableViewdetailuebersicht.setHeaderElevation(15);
        // Weights 2:1:2 give the activity name and the consumption twice the width of the hours
        // column.
        tableViewdetailuebersicht.setColumnWeight(0,2);
        tableViewdetailuebersicht.setColumnWeight(1,1);
        tableViewdetailuebersicht.setColumnWeight(2,2);
        tableViewdetailuebersicht.setHeaderBackgroundColor(Color.parseColor("#bcc2e2"));


        DisplayMetrics displayMetricsdetails = getResources().getDisplayMetrics();
        float density2= getResources().getDisplayMetrics().density;
        // Example: a landscape width of 1920 px at density 3.0 gives 640 dp, which selects header
        // size 28, padding 22 and cell size 23.
        float dpWidthdetails = displayMetricsdetails.widthPixels / density2;


        SimpleTableHeaderAdapter simpleTableHeaderAdapterdetails=new SimpleTableHeaderAdapter(this,headersString);
        SimpleTableHeaderAdapter simpleTableHeaderAdapterdetailsenglisch=new SimpleTableHeaderAdapter(this,headersEnglisch);
        // abfragedetails runs here and reads the static datum set by the click listener.
        SimpleTableDataAdapter simpleTableDataAdapterdetails=new SimpleTableDataAdapter(this,abfragedetails());

        // Same breakpoints and sizes as the overview table in onCreate, including the overlap from
        // 300 to 329 dp.
        if(dpWidthdetails<330) {
            simpleTableHeaderAdapterdetails.setTextSize(18);
            simpleTableHeaderAdapterdetails.setPaddingTop(13);
            simpleTableHeaderAdapterdetails.setPaddingBottom(13);
            simpleTableHeaderAdapterdetailsenglisch.setTextSize(18);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingTop(13);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingBottom(13);
            simpleTableDataAdapterdetails.setTextSize(14);

        }
        else if(dpWidthdetails>=300 && dpWidthdetails<480) {

            simpleTableHeaderAdapterdetails.setTextSize(20);
            simpleTableHeaderAdapterdetails.setPaddingTop(15);
            simpleTableHeaderAdapterdetails.setPaddingBottom(15);
            simpleTableHeaderAdapterdetailsenglisch.setTextSize(20);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingTop(15);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingBottom(15);
            simpleTableDataAdapterdetails.setTextSize(16);

        }
        else if(dpWidthdetails>=480 && dpWidthdetails<600) {

            simpleTableHeaderAdapterdetails.setTextSize(24);
            simpleTableHeaderAdapterdetails.setPaddingTop(18);
            simpleTableHeaderAdapterdetails.setPaddingBottom(18);
            simpleTableHeaderAdapterdetailsenglisch.setTextSize(24);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingTop(18);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingBottom(18);
            simpleTableDataAdapterdetails.setTextSize(19);

        }
        else if(dpWidthdetails>=600 && dpWidthdetails<720) {

            simpleTableHeaderAdapterdetails.setTextSize(28);
            simpleTableHeaderAdapterdetails.setPaddingTop(22);
            simpleTableHeaderAdapterdetails.setPaddingBottom(22);
            simpleTableHeaderAdapterdetailsenglisch.setTextSize(28);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingTop(22);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingBottom(22);
            simpleTableDataAdapterdetails.setTextSize(23);

        }
        else if(dpWidthdetails>=720) {

            simpleTableHeaderAdapterdetails.setTextSize(35);
            simpleTableHeaderAdapterdetails.setPaddingTop(25);
            simpleTableHeaderAdapterdetails.setPaddingBottom(25);
            simpleTableHeaderAdapterdetailsenglisch.setTextSize(35);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingTop(25);
            simpleTableHeaderAdapterdetailsenglisch.setPaddingBottom(25);
            simpleTableDataAdapterdetails.setTextSize(28);

        }

        if(Paper.book().read("language").equals("de"))
            tableViewdetailuebersicht.setHeaderAdapter(simpleTableHeaderAdapterdetails);
        else
            tableViewdetailuebersicht.setHeaderAdapter(simpleTableHeaderAdapterdetailsenglisch);

        tableViewdetailuebersicht.setDataAdapter(simpleTableDataAdapterdetails);
    }

    /**
     * Collects activity name, hours and consumption for the tapped date across eighteen activity
     * slots. For slot j it reads columns aktivitaetj and aktivitaetjver from aktivitaeten_tb and
     * column aktivitaetj from hours_tb, each filtered by the same date. Example: slot 3 holding
     * code "8", consumption "240" and hours "1", in English, yields the row Walking, 1, 240 kcal.
     */
    public String[][] abfragedetails(){
        // The conversion overwrites the static field itself. In English the list showed the stored
        // form, so it is used as it is.
        if(language.equals("de")){
            // dd.MM.yyyy -> yyyy-MM-dd as stored in the database
            String[] datumsplit=datum.split("\\.");
            datum=datumsplit[2]+"-"+datumsplit[1]+"-"+datumsplit[0];
        }
        ArrayList<String> aktivitaet=new ArrayList<String>();
        ArrayList<String> hours=new ArrayList<String>();
        ArrayList<String> verbrauch=new ArrayList<String>();
        db=dbhelper.getWritableDatabase();
        // The date is bound as a query parameter; only the column names are built from j.
        for(int j=1;j<=18;j++) {

            String sql = "Select aktivitaet" + j + ", aktivitaet" + j + "ver from aktivitaeten_tb WHERE datum = ?;";
            String gettinghoursfromdb="Select aktivitaet" + j+" from hours_tb WHERE datum = ?;";

            Cursor verbrauchcursor = db.rawQuery(sql, new String[]{datum});
            Cursor cursorhoursfromdb=db.rawQuery(gettinghoursfromdb,new String[]{datum});

            if (verbrauchcursor != null)
                while (verbrauchcursor.moveToNext()) {
                    // Activity codes are compared as strings. Only codes 1 and 7 to 29 add a name;
                    // any other value adds nothing to aktivitaet, nor its consumption and hours
                    // below.
                    if (verbrauchcursor.getString(0).equals("1")) {
                        if(language.equals("de"))
                            aktivitaet.add("Beruf/Schule");
                        else
                            aktivitaet.add("Work/School");
                    }
                    if (verbrauchcursor.getString(0).equals("7")) {
                        if(language.equals("de"))
                            aktivitaet.add("Schlafen");
                        else
                            aktivitaet.add("Sleeping");
                    }
                    if (verbrauchcursor.getString(0).equals("8")) {
                        if(language.equals("de"))
                            aktivitaet.add("Gehen");
                        else
                            aktivitaet.add("Walking");
                    }
                    if (verbrauchcursor.getString(0).equals("9")) {
                        if(language.equals("de"))
                            aktivitaet.add("Schwimmen");
                        else
                            aktivitaet.add("Swimming");
                    }
                    if (verbrauchcursor.getString(0).equals("10")) {
                        if(language.equals("de"))
                            aktivitaet.add("Reiten");
                        else
                            aktivitaet.add("Horse riding");
                    }
                    if (verbrauchcursor.getString(0).equals("11")) {
                        if(language.equals("de"))
                            aktivitaet.add("Fußball, Handball, Volleyball");
                        else
                            aktivitaet.add("Soccer, handball, volleyball");
                    }
                    if (verbrauchcursor.getString(0).equals("12")) {
                        if(language.equals("de"))
                            aktivitaet.add("Krafttraining, Bodybuilding");
                        else
                            aktivitaet.add("Bodybuilding");
                    }
                    if (verbrauchcursor.getString(0).equals("13")) {
                        if(language.equals("de"))
                            aktivitaet.add("Kampfsport");
                        else
                            aktivitaet.add("Martial Arts");
                    }
                    if (verbrauchcursor.getString(0).equals("14")) {
                        if(language.equals("de"))
                            aktivitaet.add("Radfahren");
                        else
                            aktivitaet.add("Cycling");
                    }
                    if (verbrauchcursor.getString(0).equals("15")) {
                        if(language.equals("de"))
                            aktivitaet.add("Tennis");
                        else
                            aktivitaet.add("Tennis");
                    }
                    if (verbrauchcursor.getString(0).equals("16")) {
                        if(language.equals("de"))
                            aktivitaet.add("Joggen 8-9kmh");
                        else
                            aktivitaet.add("Jogging 5-5.5mph");
                    }
                    if (verbrauchcursor.getString(0).equals("17")) {
                        if(language.equals("de"))
                            aktivitaet.add("Joggen 9-11kmh");
                        else
                            aktivitaet.add("Jogging 5.5-7mph");
                    }
                    if (verbrauchcursor.getString(0).equals("18")) {
                        if(language.equals("de"))
                            aktivitaet.add("Joggen 12-13kmh");
                        else
                            aktivitaet.add("Jogging 7.5-8mph");
                    }
                    if (verbrauchcursor.getString(0).equals("19")) {
                        if(language.equals("de"))
                            aktivitaet.add("Bergsteigen");
                        else
                            aktivitaet.add("Rockclimbing");
                    }
                    if (verbrauchcursor.getString(0).equals("20")) {
                        if(language.equals("de"))
                            aktivitaet.add("Handwerk, Reparaturen");
                        else
                            aktivitaet.add("Crafting, repairing");
                    }
                    if (verbrauchcursor.getString(0).equals("21")) {
                        if(language.equals("de"))
                            aktivitaet.add("Liegen, Ausruhen");
                        else
                            aktivitaet.add("Relaxing");
                    }
                    if (verbrauchcursor.getString(0).equals("22")) {
                        if(language.equals("de"))
                            aktivitaet.add("Sitzen, TV Schauen");
                        else
                            aktivitaet.add("Sitting, watching TV");
                    }
                    if (verbrauchcursor.getString(0).equals("23")) {
                        if(language.equals("de"))
                            aktivitaet.add("Wandern");
                        else
                            aktivitaet.add("Hiking");
                    }
                    if (verbrauchcursor.getString(0).equals("24")) {
                        if(language.equals("de"))
                            aktivitaet.add("Walken");
                        else
                            aktivitaet.add("Nordic walking");
                    }
                    if (verbrauchcursor.getString(0).equals("25")) {
                        if(language.equals("de"))
                            aktivitaet.add("Leichte Haushaltstätigkeit");
                        else
                            aktivitaet.add("Light household activity");
                    }
                    if (verbrauchcursor.getString(0).equals("26")) {
                        if(language.equals("de"))
                            aktivitaet.add("Schwere Haushaltstätigkeit");
                        else
                            aktivitaet.add("Heavy household activity");
                    }
                    if (verbrauchcursor.getString(0).equals("27")) {
                        if(language.equals("de"))
                            aktivitaet.add("Autofahren");
                        else
                            aktivitaet.add("Driving");
                    }
                    if (verbrauchcursor.getString(0).equals("28")) {
                        if(language.equals("de"))
                            aktivitaet.add("Sex");
                        else
                            aktivitaet.add("Sex");
                    }
                    if (verbrauchcursor.getString(0).equals("29")) {
                        if(language.equals("de"))
                            aktivitaet.add("Zumba");
                        else
                            aktivitaet.add("Zumba");
                    }
                    // Only a slot that added a name above adds its consumption and hours, so the
                    // three lists stay in step.
                    if (aktivitaet.size() > verbrauch.size())
                        verbrauch.add(verbrauchcursor.getString(1));
                }
            if(cursorhoursfromdb!=null)
                while (cursorhoursfromdb.moveToNext()) {
                    // Hours are added only while they lag behind the names, so a slot that added
                    // no name adds no hours either and the lists stay aligned by index.
                    if (aktivitaet.size() > hours.size())
                        hours.add(cursorhoursfromdb.getString(0));
                }
            // Both cursors are closed at the end of each slot, before the next slot's queries open
            // new ones.
            verbrauchcursor.close();
            cursorhoursfromdb.close();
        }

        // Rows follow slot order, and an empty name list gives a zero-length table.
        String[][] aktivitaetfromdb=new String[aktivitaet.size()][3];
        for(int j=0;j<aktivitaet.size();j++) {
            if (!aktivitaet.get(j).equals("")) {
                aktivitaetfromdb[j][0] = aktivitaet.get(j);
                aktivitaetfromdb[j][1]=hours.get(j);
                // Same unit spelling as abfrage: "Kcal" in German, "kcal" otherwise.
                if(language.equals("de"))
                    aktivitaetfromdb[j][2]=verbrauch.get(j)+" Kcal";
                else
                aktivitaetfromdb[j][2]=verbrauch.get(j)+" kcal";
            }
        }

        return aktivitaetfromdb;
    }

    /**
     * Fills the highest, lowest and average labels from gesamtumsatz. Each row becomes a "<kcal>
     * <yyyy-MM-dd>" string, so the date stays attached to its total while sorting. Example: totals
     * 1800, 2500 and 2100 give lowest 1800, highest 2500 and average 6400 / 3 = 2133, because
     * integer division drops the remainder.
     */
    public void maxminavgverbrauch(){
        hoechsterverbrauch=findViewById(R.id.txthoechsterverbrauch);
        geringsterVerbrauch=findViewById(R.id.txtgeringsterverbrauch);
        durchschnittlicherverbrauch=findViewById(R.id.txtdurchschnittlicherverbrauch);

        db=dbhelper.getWritableDatabase();
        Cursor minmaxavgverbrauchcursor=db.rawQuery("Select gesamtumsatz,datum from aktivitaeten_tb",null);
        ArrayList<String> zahlenundverbrauch=new ArrayList<String>();
        ArrayList<Integer> verbraeuche=new ArrayList<Integer>();
        ArrayList<String> datumarray=new ArrayList<String>();


        if(minmaxavgverbrauchcursor != null) {
            try {
                int gesamverbrauch = 0;

                while (minmaxavgverbrauchcursor.moveToNext()) {
                    zahlenundverbrauch.add(minmaxavgverbrauchcursor.getString(0) + " " + minmaxavgverbrauchcursor.getString(1));
                    // A total that is not a whole number, or a null total, makes parseInt throw
                    // NumberFormatException, which the first catch turns into the no-data text on
                    // all three labels.
                    verbraeuche.add(Integer.parseInt(minmaxavgverbrauchcursor.getString(0)));
                    String[] datumsplit=minmaxavgverbrauchcursor.getString(1).split("-");
                    datumarray.add((datumsplit[2]+"."+datumsplit[1]+"."+datumsplit[0]));
                }

                // entries are "<kcal> <date>", sorted by their numeric kcal value
                Collections.sort(zahlenundverbrauch, new Comparator<String>() {
                    @Override
                    public int compare(String first, String second) {
                        return Integer.compare(Integer.parseInt(first.split(" ")[0]),
                                Integer.parseInt(second.split(" ")[0]));
                    }
                });

                // After sorting, the first entry holds the lowest total and the last the highest.
                // With no rows, get(0) throws IndexOutOfBoundsException and the second catch shows
                // the no-data text, so the average below is never divided by zero.
                String[] min = zahlenundverbrauch.get(0).split(" ");

                // Index 1 of the split entry is the stored date, which is still in yyyy-MM-dd
                // form.
                String[] mindatum=min[1].split("-");
                String mindate;
                if(language.equals("de"))
                    mindate=mindatum[2]+"."+mindatum[1]+"."+mindatum[0];
                else
                    mindate=mindatum[0]+"-"+mindatum[1]+"-"+mindatum[2];


                String[] max = zahlenundverbrauch.get(zahlenundverbrauch.size() - 1).split(" ");

                String[] maxdatum=max[1].split("-");
                String maxdate;
                if(language.equals("de"))
                    maxdate=maxdatum[2]+"."+maxdatum[1]+"."+maxdatum[0];
                else
                    maxdate=maxdatum[0]+"-"+maxdatum[1]+"-"+maxdatum[2];

                Collections.sort(zahlenundverbrauch);

                for (int i = 0; i < verbraeuche.size(); i++) {
                    gesamverbrauch += verbraeuche.get(i);
                }

                // Integer division, e.g. 4501 / 2 gives 2250.
                int durchschnitt = (gesamverbrauch / verbraeuche.size());

                if(language.equals("de")) {
                    hoechsterverbrauch.setText(max[0] + " Kcal" + " (" + maxdate + ")");
                    geringsterVerbrauch.setText(min[0] + " Kcal" + " (" + mindate + ")");
                    durchschnittlicherverbrauch.setText(durchschnitt + " Kcal");
                }
                else {
                    hoechsterverbrauch.setText(max[0] + " kcal" + " (" + maxdate + ")");
                    geringsterVerbrauch.setText(min[0] + " kcal" + " (" + mindate + ")");
                    durchschnittlicherverbrauch.setText(durchschnitt + " kcal");
                }

                }
            catch(NumberFormatException e){
                    hoechsterverbrauch.setText(keinedatenvorhanden);
                    geringsterVerbrauch.setText(keinedatenvorhanden);
                    durchschnittlicherverbrauch.setText(keinedatenvorhanden);
                }
            catch(IndexOutOfBoundsException ie){
                    hoechsterverbrauch.setText(keinedatenvorhanden);
                    geringsterVerbrauch.setText(keinedatenvorhanden);
                    durchschnittlicherverbrauch.setText(keinedatenvorhanden);
                }
            finally {
                    // Runs on every path through the try, including both caught exceptions, so the
                    // cursor is closed in each case.
                    minmaxavgverbrauchcursor.close();
                }
        }
        else{
            hoechsterverbrauch.setText(keinedatenvorhanden);
            geringsterVerbrauch.setText(keinedatenvorhanden);
            durchschnittlicherverbrauch.setText(keinedatenvorhanden);
        }
    }

    /**
     * Removes rows where gesamtumsatz, grundumsatz and leistungsumsatz are all null; a row with at
     * least one value stays.
     */
    public void deleteempty(){
        db=dbhelper.getWritableDatabase();
        db.execSQL("delete from aktivitaeten_tb WHERE gesamtumsatz is null and grundumsatz is null and leistungsumsatz is null;");
    }

    /**
     * Called from the dialog's back key handler. It turns the screen back to portrait and closes
     * the detail dialog.
     */
    public void orientation(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ddetalierteuebersicht.dismiss();
    }

    /**
     * Localises the fixed labels from the resources of the context that LocaleHelper returns for
     * lang. It also fills the two string fields that the dialog and the summary use later.
     */
    private void updateView(String lang){

        Context context = LocaleHelper.setLocale(this, lang);
        Resources resources = context.getResources();

        uebersichtberechnungen.setText(resources.getString(R.string.ÜbersichtBerechnungen));
        hoechsterverbrauchtxt.setText(resources.getString(R.string.Hoechster));
        geringsterverbrauchtxt.setText(resources.getString(R.string.Geringster));
        durchschnittlicherverbrauchtxt.setText(resources.getString(R.string.Durchschn));
        durchanklickengenauere.setText(resources.getString(R.string.DurchAnklicken));
        zurucktxt.setText(resources.getString(R.string.Zurück));
        gesamtverbrauchdetail=resources.getString(R.string.Gesamtverbrauchdetail);
        keinedatenvorhanden=resources. getString(R.string.keineDatenvorhanden);

    }

    /**
     * Requested when a row is tapped, before the delayed dialog opens; orientation() later
     * switches back to portrait.
     */
    public void setlandscape(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
