/*
 * Empty abstract class that declares no fields, constructors or methods.
 */
package com.brirafen.couriers.view.user;

public abstract class UserViewMarkerI {
}
