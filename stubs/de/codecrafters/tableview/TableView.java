/*
 * Stand-in for the TableView library (de.codecrafters.tableview), which no registry here serves.
 * It draws a header row and one clickable row per data entry, with the column weights, sizes and
 * colours that are set, and reports a tapped row with its index and cells.
 */
package de.codecrafters.tableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.toolkit.SimpleTableDataAdapter;
import de.codecrafters.tableview.toolkit.SimpleTableHeaderAdapter;

public class TableView<T> extends LinearLayout {
    private final LinearLayout header;
    private final LinearLayout rows;
    private final SparseIntArray columnWeights = new SparseIntArray();
    private final List<TableDataClickListener<T>> dataClickListeners = new ArrayList<>();
    private int columnCount = 1;
    private int headerBackgroundColor = Color.LTGRAY;
    /**
     * Only the simple string adapters are accepted in this stub, whereas the library takes any
     * header adapter and any typed data adapter.
     */
    private SimpleTableHeaderAdapter headerAdapter;
    private SimpleTableDataAdapter dataAdapter;

    public TableView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Every data row is built at once inside a ScrollView in this stub, while the library
        // shows data rows in a recycling ListView.
        ScrollView scrollView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scrollView.addView(rows);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        render();
    }

    public void setColumnWeight(int columnIndex, int weight) {
        columnWeights.put(columnIndex, weight);
        render();
    }

    public void setHeaderBackgroundColor(int color) {
        headerBackgroundColor = color;
        render();
    }

    public void setHeaderElevation(int elevation) {
        header.setElevation(elevation);
    }

    public void setHeaderAdapter(SimpleTableHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        render();
    }

    public void setDataAdapter(SimpleTableDataAdapter dataAdapter) {
        this.dataAdapter = dataAdapter;
        render();
    }

    public void addDataClickListener(TableDataClickListener<T> listener) {
        dataClickListeners.add(listener);
    }

    private void render() {
        header.removeAllViews();
        header.setBackgroundColor(headerBackgroundColor);
        if (headerAdapter != null) {
            fillRow(header, headerAdapter.getHeaders(), headerAdapter.getTextSize(),
                    headerAdapter.getPaddingTop(), headerAdapter.getPaddingBottom(), true);
        }
        rows.removeAllViews();
        if (dataAdapter == null) {
            return;
        }
        String[][] data = dataAdapter.getData();
        for (int i = 0; i < data.length; i++) {
            final int rowIndex = i;
            final String[] cells = data[i];
            LinearLayout row = new LinearLayout(getContext());
            row.setBackgroundColor(i % 2 == 0 ? Color.WHITE : Color.parseColor("#EEEEF6"));
            fillRow(row, cells, dataAdapter.getTextSize(), 10, 10, false);
            row.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    for (TableDataClickListener<T> listener : dataClickListeners) {
                        listener.onDataClicked(rowIndex, (T) cells);
                    }
                }
            });
            rows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void fillRow(LinearLayout row, String[] cells, int textSize, int paddingTop, int paddingBottom, boolean bold) {
        float density = getResources().getDisplayMetrics().density;
        for (int column = 0; column < columnCount; column++) {
            TextView cell = new TextView(getContext());
            cell.setText(column < cells.length ? cells[column] : "");
            cell.setTextSize(textSize);
            cell.setTextColor(Color.parseColor("#212121"));
            cell.setPadding((int) (8 * density), (int) (paddingTop * density), (int) (8 * density), (int) (paddingBottom * density));
            if (bold) {
                cell.setTypeface(cell.getTypeface(), android.graphics.Typeface.BOLD);
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, columnWeights.get(column, 1)));
        }
    }
}
