package com.brirafen.couriers.control.presenter.deliver;

/**
 * Order info origin enum.
 */
public enum OrderInfoOrigin {

    /**
     * OCR
     */
    OCR(0),

    /**
     * API
     */
    API(1),

    /**
     * INPUT
     */
    INPUT(2),

    /**
     * PRIVACY
     */
    PRIVACY(3),

    /**
     * SelectOCRMobileNumber
     */
    SELECT_OCR_MOBILE(5);

    /**
     * Order origin.
     */
    private final int origin;

    /**
     * Constructor.
     *
     * @param origin the order origin
     */
    OrderInfoOrigin(int origin) {
        // Codes are explicit and skip 4, so they must not be derived from ordinal().
        this.origin = origin;
    }

    /**
     * Gets order number origin.
     *
     * @return the order number origin
     */
    public final int getOrigin() {
        return this.origin;
    }
}
