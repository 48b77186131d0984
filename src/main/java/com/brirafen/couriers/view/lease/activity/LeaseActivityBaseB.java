/*
 * Empty abstract class with no members, leaving subclasses nothing to inherit.
 */
package com.brirafen.couriers.view.lease.activity;

public abstract class LeaseActivityBaseB {
}
