/*
 * Empty abstract class with no fields or methods to inherit.
 */
package com.brirafen.couriers.view.base;

public abstract class BaseTag {
}
