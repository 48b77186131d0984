/*
 * Checks whether a detected barcode's bounding box lies along an expected axis. setOrientation
 * stores the expected BarOrientation. isAligned compares the box's height-to-width ratio
 * (horizontal) or width-to-height ratio (vertical) against tan(15°), about 0.268.
 */
package com.brirafen.dyscanner;

import zentano.decoder.LabeledBounds;

import kotlin.NoWhenBranchMatchedException;

public final class BarOrientationChecker {
    /**
     * Stays null until setOrientation is called; isAligned treats null like None.
     */
    private BarOrientation orientation;

    /**
     * Checks whether the bounds lie within 15 degrees of the expected orientation.
     * With no orientation set, or {@link BarOrientation#None}, any non-null bounds pass.
     */
    public final boolean isAligned(LabeledBounds bounds) {
        if (bounds == null) {
            return false;
        }
        BarOrientation current = this.orientation;
        if (current == null) {
            return true;
        }
        switch (current) {
            case None:
                return true;
            case Horizontal:
                int width = Math.abs(bounds.x2 - bounds.x1);
                // Example: a box 100 wide and 20 tall gives 0.2 and passes, while 30 tall gives
                // 0.3 and fails. A zero width gives Infinity or NaN, and both compare false.
                return (float) Math.abs(bounds.y2 - bounds.y1) / width < Math.tan(Math.toRadians(15.0));
            case Vertical:
                // This mirrors the horizontal test with the axes swapped, so zero height also
                // fails.
                return (float) Math.abs(bounds.x2 - bounds.x1) / Math.abs(bounds.y2 - bounds.y1)
                        < Math.tan(Math.toRadians(15.0));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void setOrientation(BarOrientation orientation) {
        this.orientation = orientation;
    }
}
