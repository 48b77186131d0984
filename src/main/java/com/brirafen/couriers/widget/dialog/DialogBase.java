/*
 * An empty abstract class with no fields, methods or constructors.
 */
package com.brirafen.couriers.widget.dialog;

public abstract class DialogBase {
}
