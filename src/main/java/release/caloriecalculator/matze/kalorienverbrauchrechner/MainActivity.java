/*
 * Collects sex, age, height and weight on the first screen, computes a basal metabolic rate from
 * them and hands over to the activity selection screen. Picker, seek bar and toggle listeners
 * write into static fields. The Weiter card reads those fields, stores the result in the static
 * grundumsatz, resets the inputs and finishes. onCreate also settles the UI language from the
 * Paper store and makes sure the aktivitaeten_tb table exists. It wires buttons to the info text,
 * the history overview and a language dialog.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.os.ConfigurationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;
import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;
import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPickerListener;

import io.paperdb.Paper;

import java.util.Locale;

import release.caloriecalculator.matze.kalorienverbrauchrechner.Helper.LocaleHelper;
import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.DBAdapter;
import release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten.DBHelper;

public class MainActivity extends AppCompatActivity {
    ScrollableNumberPicker scrollableNumberPicker;
    ScrollableNumberPicker scrollableNumberPickergewicht;
    ImageView direktzurUebersicht;
    ToggleSwitch toggleSwitch;
    SeekBar seekbar;
    TextView seekbartext;
    CardView weiter;
    ImageView information;
    DBAdapter dbAdapter;
    SQLiteDatabase db;
    /**
     * Age range of the seek bar: progress runs from 0 to 60 and starts at 20, which matches the
     * default of alter.
     */
    int seekbarmax = 60;
    int seekbarstart = 20;
    int seekbarvalue;
    /**
     * Localized toast text, filled by updateView so it follows the chosen language.
     */
    String bittewaehlensieeingeschlechtaus;
    /**
     * Static, so the computed rate stays on the class after this activity finishes.
     */
    static double grundumsatz;
    /**
     * Only ever set to "M" or "W" by the toggle, and null until a choice is made. Weiter does not
     * reset it, so a later MainActivity in the same process starts with the previous choice.
     */
    static String geschlecht;
    /**
     * Defaults used when the user never touches a picker; Weiter sets the inputs back to these
     * values.
     */
    static int gewicht = 70;
    static int groeße = 170;
    static int alter = 20;
    String largeTextstring;
    TextView largeText;
    Button language;
    TextView ueberschriftseite1;
    TextView geschlechttxt;
    TextView altertxt;
    TextView koerpergroßetxt;
    TextView koerpergewichtxt;
    TextView direktzuruebersichttxt;
    TextView weitertxt;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper.onAttach, passing "de", before any view is
        // inflated.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, "de"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Paper must be initialized before the book reads below that pick the language.
        Paper.init(this);

        language = findViewById(R.id.language);
        ueberschriftseite1 = findViewById(R.id.ueberschriftseite1);
        geschlechttxt = findViewById(R.id.geschlecht);
        altertxt = findViewById(R.id.alter);
        koerpergroßetxt = findViewById(R.id.koerpergroeße);
        koerpergewichtxt = findViewById(R.id.koerpergewicht);
        direktzuruebersichttxt = findViewById(R.id.direktzuruebersichtxt);
        weitertxt = findViewById(R.id.weitertxt);


        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeLanguageDialog();
            }
        });

        Log.d("Language", String.valueOf(ConfigurationCompat.getLocales(Resources
                .getSystem().getConfiguration()).get(0)));

        // Runs only when no language is stored yet. It picks German if the first system locale is
        // exactly de_DE or the default locale's language is de (for example de_AT). Otherwise it
        // picks English and sets an English title. A stored choice skips this block.
        if (Paper.book().read("language") == null) {
            if (String.valueOf(ConfigurationCompat.getLocales(Resources
                    .getSystem().getConfiguration()).get(0)).equals("de_DE") || Locale.getDefault().getLanguage().equals("de")) {
                Paper.book().write("language", "de");
            }
            else {
                Paper.book().write("language", "en");
                setTitle("Calorie Calculator");
            }
        }
        // Relabels the texts found above, so it has to run after those findViewById calls.
        updateView(Paper.book().read("language"));

        dbAdapter = new DBAdapter(this);
        // Opens the database only to create the history table when it is missing; IF NOT EXISTS
        // makes this harmless on every launch. The table has 18 activity columns and 18 matching
        // ver columns, all TEXT, and the connection is closed right after.
        db = new DBHelper(this).getWritableDatabase();
        this.db.execSQL("CREATE TABLE IF NOT EXISTS aktivitaeten_tb(id INTEGER PRIMARY KEY AUTOINCREMENT,datum TEXT NOT NULL, " +
                "gesamtumsatz TEXT, grundumsatz TEXT, leistungsumsatz TEXT, aktivitaet1 TEXT, aktivitaet2 TEXT, aktivitaet3 TEXT, " +
                "aktivitaet4 TEXT, aktivitaet5 TEXT, aktivitaet6 TEXT, aktivitaet7 TEXT, aktivitaet8 TEXT, aktivitaet9 TEXT, " +
                "aktivitaet10 TEXT, aktivitaet11 TEXT, aktivitaet12 TEXT, aktivitaet13 TEXT, aktivitaet14 TEXT, aktivitaet15 TEXT, " +
                "aktivitaet16 TEXT, aktivitaet17 TEXT, aktivitaet18 TEXT, " +
                "aktivitaet1ver TEXT, aktivitaet2ver TEXT, aktivitaet3ver TEXT, aktivitaet4ver TEXT, aktivitaet5ver TEXT, aktivitaet6ver TEXT, aktivitaet7ver TEXT, aktivitaet8ver TEXT, aktivitaet9ver TEXT, " +
                "aktivitaet10ver TEXT, aktivitaet11ver TEXT, aktivitaet12ver TEXT, aktivitaet13ver TEXT, aktivitaet14ver TEXT, aktivitaet15ver TEXT, " +
                "aktivitaet16ver TEXT, aktivitaet17ver TEXT, aktivitaet18ver TEXT)");
        db.close();

        information = findViewById(R.id.information);
        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ScrollingActivity.class);
                startActivity(intent);
            }
        });

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        toggleSwitch =  findViewById(R.id.toggleMW);
        seekbar = findViewById(R.id.seekbar);
        seekbartext = findViewById(R.id.textseekbar);
        direktzurUebersicht = findViewById(R.id.direktzuruebersicht);
        scrollableNumberPicker = findViewById(R.id.scrollablenumberPicker);
        scrollableNumberPickergewicht = findViewById(R.id.scrollablenumberpickergewicht);
        weiter = findViewById(R.id.weiter);

        // The listener is attached only after setProgress, so the label for the start value is set
        // by hand here. Progress goes straight into alter, which limits age to 0..60.
        seekbar.setMax(seekbarmax);
        seekbar.setProgress(seekbarstart);
        seekbartext.setText(Integer.toString(seekbarstart));
        seekbar.getProgressDrawable().setColorFilter(Color.parseColor("#98a2d1"), PorterDuff.Mode.SRC_IN);
        seekbar.getThumb().setColorFilter(Color.parseColor("#98a2d1"), PorterDuff.Mode.SRC_IN);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int i, boolean b) {
                // getProgress equals i here; each change updates both the label and the static
                // age.
                seekbarvalue = seekbar.getProgress();
                seekbartext.setText(Integer.toString(seekbarvalue));
                alter=seekbarvalue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        toggleSwitch.setOnChangeListener(new ToggleSwitch.OnChangeListener() {
            @Override
            public void onToggleSwitchChanged(int position) {
                // Position 0 means M, and any other position means W.
                if(position == 0) {
                    geschlecht = "M";
                } else {
                    geschlecht = "W";
                }
                Log.d("geschlecht: ", geschlecht);
            }
        });

        weiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Groeße1", String.valueOf(gewicht));
                Log.d("Groeße1", String.valueOf(groeße));
                Log.d("Groeße1", String.valueOf(alter));

                // These comparisons match because geschlecht only ever holds the "M" or "W"
                // literals from the toggle. While it is still null, neither branch runs and the
                // toast asks the user to pick a sex.
                if(geschlecht == "M") {
                    // For 70 kg, 170 cm and 20 years: 13.7*70 + 66.5 + 5*170 - 6.8*20 = 959 + 66.5
                    // + 850 - 136 = 1739.5.
                    grundumsatz = 13.7 * gewicht + 66.5 + 5 * groeße - 6.8 * alter;
                    // Inputs are reset before leaving, so a new MainActivity, whose seek bar
                    // starts again at 20, does not pick up the last entries.
                    gewicht = 70;
                    groeße = 170;
                    alter = 20;

                    Intent intent = new Intent(MainActivity.this, AuswahlAktivitaeten.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack once the selection screen is
                    // opened.
                    finish();
                }
                else if(geschlecht == "W") {
                    // With the same inputs: 9.6*70 + 655.1 + 1.8*170 - 4.7*20 = 672 + 655.1 + 306
                    // - 94 = 1539.1.
                    grundumsatz = 9.6 * gewicht + 655.1 + 1.8 * groeße - 4.7 * alter;
                    gewicht = 70;
                    groeße = 170;
                    alter = 20;

                    Intent intent = new Intent(MainActivity.this, AuswahlAktivitaeten.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Toast.makeText(MainActivity.this, bittewaehlensieeingeschlechtaus, Toast.LENGTH_SHORT).show();
                }
            }
        });

        direktzurUebersicht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Weiter, this does not call finish, so MainActivity stays underneath the
                // overview.
                Intent intent = new Intent(MainActivity.this, UebersichtBisherigeBerechnungen.class);
                startActivity(intent);
            }
        });

        scrollableNumberPicker.setListener(new ScrollableNumberPickerListener() {
            @Override
            public void onNumberPicked(int i) {
                // The height stays at its default of 170 until the first pick.
                groeße = scrollableNumberPicker.getValue();
                Log.d("größe: ", Integer.toString(groeße));
            }
        });

        scrollableNumberPickergewicht.setListener(new ScrollableNumberPickerListener() {
            @Override
            public void onNumberPicked(int i) {
                gewicht = scrollableNumberPickergewicht.getValue();
                Log.d("Gewicht: ", Integer.toString(gewicht));
            }
        });
    }

    /**
     * With the process gone, the static inputs and grundumsatz are lost too.
     */
    @Override
    public void onBackPressed() {
        // beendet den gesamten Prozess
        System.exit(0);
    }

    private void updateView(String lang) {
    // Strings come from the context returned by LocaleHelper.setLocale, so the labels change at
    // once without recreating the activity. The window title is not touched here.
    Context context = LocaleHelper.setLocale(this,lang);
    Resources resources = context.getResources();
    ueberschriftseite1.setText(resources.getString(R.string.ÜberschriftSeite1));
    geschlechttxt.setText(resources.getString(R.string.Geschlecht));
    altertxt.setText(resources.getString(R.string.Alter));
    koerpergroßetxt.setText(resources.getString(R.string.Körpergröße));
    koerpergewichtxt.setText(resources.getString(R.string.Körpergewicht));
    direktzuruebersichttxt.setText(resources.getString(R.string.DirektzurÜbersicht));
    weitertxt.setText(resources.getString(R.string.Weiter));

    // Kept in fields so the toast in the Weiter handler uses the current language.
    bittewaehlensieeingeschlechtaus = resources.getString(R.string.ToastGeschlechtauswaehlen);
    largeTextstring = resources.getString(R.string.large_text);

    language.setText(resources.getString(R.string.Sprache));
    }

    public void showChangeLanguageDialog() {
        final String[] listItems = {"Deutsch", "English"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Language");
        // -1 leaves no item preselected. Index 0 stores de and index 1 stores en. The value is
        // written first, read back for updateView, and then the dialog closes.
        builder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Paper.book().write("language", "de");
                    updateView(Paper.book().read("language"));
                }
                if (which == 1) {
                    Paper.book().write("language", "en");
                    updateView(Paper.book().read("language"));
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
