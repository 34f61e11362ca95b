/* Stand-in for the TableView library (de.codecrafters.tableview): the rows and their text size. */
package de.codecrafters.tableview.toolkit;

import android.content.Context;

public class SimpleTableDataAdapter {
    private final String[][] data;
    private int textSize = 16;

    public SimpleTableDataAdapter(Context context, String[][] data) {
        this.data = data;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String[][] getData() {
        return data;
    }

    public int getTextSize() {
        return textSize;
    }
}
