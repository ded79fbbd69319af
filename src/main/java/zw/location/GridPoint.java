/*
 * A mutable row and column position; two points are equal when the other object is a GridPoint
 * with the same row and column.
 */
package zw.location;

import androidx.annotation.Nullable;

public class GridPoint {
    public int row;
    public int column;

    public GridPoint(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof  GridPoint && ((GridPoint) obj).column == column && ((GridPoint) obj).row == row;
    }
}
