/*
 * Empty abstract base type with no members, for manager classes to extend.
 */
package com.brirafen.couriers.manager;

public abstract class BaseManager {
}
