/*
 * Empty abstract type that declares no members or behavior.
 */
package com.brirafen.couriers.view.mine.activity.withdraw;

public abstract class WithdrawBase {
}
