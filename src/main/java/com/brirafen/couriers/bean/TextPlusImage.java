package com.brirafen.couriers.bean;

/**
 * An item of the main content grid: a title row (title) or a content cell with an image
 * resource and its text. The adapter reads the fields directly.
 */
public class TextPlusImage {
    public String title;
    public int contentImageId;
    public String contentText;
}
