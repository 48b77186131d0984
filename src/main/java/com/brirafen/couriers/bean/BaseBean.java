/*
 * Abstract supertype with no fields or methods of its own.
 */
package com.brirafen.couriers.bean;

public abstract class BaseBean {
}
