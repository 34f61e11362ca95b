/*
 * Creates the activity table on first open and rebuilds it whenever the version in Constants
 * rises. Errors from the SQL are printed rather than thrown.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
    public DBHelper (Context c) {
        super(c, Constants.DB_NAME, null, Constants.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        try {
            db.execSQL(Constants.CREATE_TB);
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        try {
            // The drop has to run before the create, or CREATE_TB would fail because the table
            // already exists. Existing rows are lost.
            db.execSQL(Constants.DROP_TB);
            db.execSQL(Constants.CREATE_TB);
        }catch (SQLException e){
            e.printStackTrace();
        }
    }
}
