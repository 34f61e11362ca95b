/*
 * Names and SQL for the SQLite store of chosen activities, shared by the helper that creates the
 * schema and the adapter that reads and writes rows. The table holds an auto-numbered id, a name
 * and a datum text column.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten;

public class Constants {
    static final String DB_NAME = "calories_DB";
    /**
     * Raising this value makes the open helper run its upgrade path, which drops and recreates the
     * table and so discards every stored row.
     */
    static final int DB_VERSION = 1;
    final static String ROW_ID = "id";
    final static String NAME = "name";
    /**
     * The table column is spelled "datum" in CREATE_TB. SQLite matches column names without regard
     * to case, so inserts and queries through this key still reach that column.
     */
    final static String DATUM = "Datum";


    //Table name
    static final String TB_NAME = "tv_TB";

    //SQL to create table
    final static String CREATE_TB = "CREATE TABLE tv_TB(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT NOT NULL,datum TEXT NOT NULL);";

    //SQL to drop table
    static final String DROP_TB = "DROP TABLE IF EXISTS "+TB_NAME;


    final static String AKTIVITAET1 = "Aktivität1";
    final static String AKTIVITAET2 = "Aktivität2";
    final static String AKTIVITAET3 = "Aktivität3";
    final static String AKTIVITAET4 = "Aktivität4";
    final static String AKTIVITAET5 = "Aktivität5";
    final static String AKTIVITAET6 = "Aktivität6";
    final static String AKTIVITAET7 = "Aktivität7";
    final static String AKTIVITAET8 = "Aktivität8";
    final static String AKTIVITAET9 = "Aktivität9";
    final static String AKTIVITAET10 = "Aktivität10";
    final static String AKTIVITAET11 = "Aktivität11";
    final static String AKTIVITAET12 = "Aktivität12";
    final static String AKTIVITAET13 = "Aktivität13";
    final static String AKTIVITAET14 = "Aktivität14";
    final static String AKTIVITAET15 = "Aktivität15";
    final static String AKTIVITAET16 = "Aktivität16";
    final static String AKTIVITAET17 = "Aktivität17";
    final static String AKTIVITAET18 = "Aktivität18";
    final static String AKTIVITAET19 = "Aktivität19";
}
