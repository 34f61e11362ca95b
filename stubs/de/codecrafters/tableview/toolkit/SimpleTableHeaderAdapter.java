/* Stand-in for the TableView library (de.codecrafters.tableview): the header texts and sizes. */
package de.codecrafters.tableview.toolkit;

import android.content.Context;

/**
 * Unlike the library's adapter, this stub cannot set text colour, typeface or side padding.
 */
public class SimpleTableHeaderAdapter {
    private final String[] headers;
    private int textSize = 18;
    private int paddingTop = 10;
    private int paddingBottom = 10;

    public SimpleTableHeaderAdapter(Context context, String... headers) {
        this.headers = headers;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public String[] getHeaders() {
        return headers;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }
}
