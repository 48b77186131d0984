/*
 * Declares an empty abstract type with no fields or methods of its own.
 */
package com.brirafen.courier.db.bean;

public abstract class BaseBean {
}
