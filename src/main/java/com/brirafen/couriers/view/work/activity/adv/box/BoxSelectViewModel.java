/*
 * Declares a view model type with no state or behavior beyond BaseViewModel.
 */
package com.brirafen.couriers.view.work.activity.adv.box;

import com.brirafen.couriers.view.base.mvvm.BaseViewModel;

public final class BoxSelectViewModel extends BaseViewModel {

}
