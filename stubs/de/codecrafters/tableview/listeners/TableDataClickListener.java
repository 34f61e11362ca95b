/* Stand-in for the TableView library (de.codecrafters.tableview): told of a tapped data row. */
package de.codecrafters.tableview.listeners;

public interface TableDataClickListener<T> {
    void onDataClicked(int rowIndex, T clickedData);
}
