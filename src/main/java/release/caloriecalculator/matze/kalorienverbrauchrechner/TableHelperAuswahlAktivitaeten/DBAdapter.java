/*
 * Stores and lists activity rows in the SQLite table. save writes one record's activity and hours;
 * abfrage reads every row back into records. Both open the database through the shared helper and
 * close it in finally, so the db field only holds a usable handle during a call.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DBAdapter {
    Context c;
    SQLiteDatabase db;
    DBHelper helper;

    /**
     * The helper is built once here, but no database is opened until save or abfrage runs.
     */
    public DBAdapter(Context c) {
        this.c = c;
        helper = new DBHelper(c);
    }

    //Save data
    public boolean save(GetterSetter setter){
        try{
            // Hours go into the datum column, and abfrage reads them back from there.
            db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(Constants.NAME, setter.getAktivitaet());
            cv.put(Constants.DATUM, setter.getHours());
            // Passing the id column as the null-column hack lets the insert go through even if the
            // values are empty. Auto-increment ids start at 1, so any positive id means success.
            long rowId = db.insert(Constants.TB_NAME, Constants.ROW_ID, cv);
            //Return failed = -1
            return rowId > 0;
        }catch(SQLException e){
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return false;
    }
    /**
     * Returns every row in whatever order SQLite yields. On an SQLException it returns the rows
     * collected so far, possibly none.
     */
    public ArrayList<GetterSetter> abfrage () {
        ArrayList<GetterSetter> arrayList = new ArrayList<>();

        String [] columns = {Constants.ROW_ID,Constants.NAME,Constants.DATUM};

        try {
            db = helper.getWritableDatabase();
            Cursor cursor = db.query(
                    Constants.TB_NAME,
                    columns,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            if (cursor != null){
                while (cursor.moveToNext()){
                    // Indexes follow the columns array: 0 is id, which is skipped, 1 is name and 2
                    // is datum.
                    String aktivitaet = cursor.getString(1);
                    String hours = cursor.getString(2);
                    GetterSetter setter = new GetterSetter();
                    setter.setAktivitaet(aktivitaet);
                    setter.setHours(hours);
                    arrayList.add(setter);

                }
                cursor.close();
            }
        }catch(SQLException e){
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return arrayList;
    }

}
