/*
 * Shows the long information text in the language stored under the Paper key "language". It writes
 * "de" under that key when nothing is stored yet, so the text is never looked up without a
 * language.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import io.paperdb.Paper;

import release.caloriecalculator.matze.kalorienverbrauchrechner.Helper.LocaleHelper;

public class ScrollingActivity extends AppCompatActivity {
    TextView largeText;
    String largeTextString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (Paper.book().read("language") == null) {
            Paper.book().write("language", "de");
        }
        // updateView only fills largeTextString, so it must run before the text view is set below.
        updateView(Paper.book().read("language"));

        largeText = findViewById(R.id.largeText);
        largeText.setText(largeTextString);
    }

    private void updateView(String lang) {
    Context context = LocaleHelper.setLocale(this,lang);
    Resources resources = context.getResources();
    largeTextString = resources.getString(R.string.large_text);
    }
}
