/*
 * Supplies column headers and a two-column string grid for activity tables. getData queries the
 * database through DBAdapter on every call and copies the activity and hours of each record into
 * one row.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten;

import android.content.Context;

import java.util.ArrayList;

public class TableHelper {
    /**
     * These two labels match the two columns that getData fills, in the same order.
     */
    private String[] headers = {"Aktivität", "Stunden"};
    private String[] headers2 = {"Verbrauch", "Berechnet am"};
    private String[] headers3 = {"Aktivität", "Std","Verbrauch"};
    private String [][] data;
    Context c;

    public TableHelper (Context c){
        this.c = c;
    }

    public String[] getHeaders() {
        return headers;
    }
    public String[] getHeaders2() {
        return headers2;
    }

    public String[] getHeaders3() {
        return headers3;
    }

    /**
     * For three stored records, this returns a 3 by 2 array with activity in column 0 and hours in
     * column 1. An empty table gives a zero-length array.
     */
    public String [][] getData() {
        int i = 0;
        DBAdapter dbAdapter = new DBAdapter(c);
        ArrayList<GetterSetter>getterSetters = dbAdapter.abfrage();
        data = new String [getterSetters.size()] [2]; //spalten
        for (GetterSetter getterSetter:getterSetters) {
            // i advances once per pass, so this get returns the same record as the loop variable.
            GetterSetter setter = getterSetters.get(i);
            data[i][0]=setter.getAktivitaet();
            data[i][1]=setter.getHours();
            i++;
        }
        return data;
    }
}
