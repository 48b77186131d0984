/*
 * Bundles a compartment package record with an optional phone and code.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.db.bean.MultiplePackagesInfo

class BoxPackageInfo(val boxInfo: MultiplePackagesInfo, val phone: String?, val code: String?) {
}
