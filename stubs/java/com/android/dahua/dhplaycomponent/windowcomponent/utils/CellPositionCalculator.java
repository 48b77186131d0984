// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.utils.CellPositionCalculator (Dahua play component SDK, not published in any registry).
// Splits a page into a square grid of cells (1, 4, 9, 16 ... cells) and gives the rectangle of a
// cell inside the page rectangle (or the whole page for a maximised cell).
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.graphics.Rect;

public class CellPositionCalculator {
    private final int columns;

    public CellPositionCalculator(int cellNumber) {
        int c = (int) Math.ceil(Math.sqrt(Math.max(1, cellNumber)));
        this.columns = Math.max(1, c);
    }

    public Rect getRect(int index, Rect page) {
        int width = page.width() / columns;
        int height = page.height() / columns;
        int row = index / columns;
        int col = index % columns;
        int left = page.left + col * width;
        int top = page.top + row * height;
        return new Rect(left, top, left + width, top + height);
    }

    /** Same as {@link #getRect(int, Rect)}. */
    public Rect getCellRect(int index, Rect page) {
        return getRect(index, page);
    }

    /** The whole page, for a maximised cell. */
    public Rect getFullRect(Rect page) {
        return new Rect(page);
    }
}
