/*
 * Declares an empty final class with no fields or methods, so it holds no data.
 */
package com.brirafen.couriers.bean;

public final class DeskInfoBean {
}
