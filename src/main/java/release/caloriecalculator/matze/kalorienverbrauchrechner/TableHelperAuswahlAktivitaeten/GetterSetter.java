/*
 * Mutable holder for one activity entry. DBAdapter fills and reads only the activity and hours
 * fields; the hours value travels through the table's datum column. Total and date stay null
 * unless set elsewhere.
 */
package release.caloriecalculator.matze.kalorienverbrauchrechner.TableHelperAuswahlAktivitaeten;

public class GetterSetter {

    private String aktivitaet;
    private String hours;
    private String gesamtumsatz;
    private String datum;

    public GetterSetter(){

    }

    public String getAktivitaet(){
        return aktivitaet;
    }

    public void setAktivitaet(String aktivitaet){
        this.aktivitaet = aktivitaet;
    }

    public String getHours(){
        return hours;
    }

    public void setHours(String hours){
        this.hours = hours;
    }

    public String getGesamtumsatz() {
        return gesamtumsatz;
    }

    public void setGesamtumsatz(String gesamtumsatz) {
        this.gesamtumsatz = gesamtumsatz;
    }
    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }
}
