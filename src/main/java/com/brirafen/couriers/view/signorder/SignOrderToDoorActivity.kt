/*
 * Gives a ScanBarActivity screen its title text and an empty onBarcodeResult, so scanned results
 * cause no action here.
 */
package com.brirafen.couriers.view.signorder

import com.brirafen.courier.databinding.ActivitySignOrderToDoorBinding
import com.brirafen.couriers.view.base.ScanBarActivity

class SignOrderToDoorActivity : ScanBarActivity<SignOrderViewModel, ActivitySignOrderToDoorBinding>() {
    override fun onBarcodeResult(barcodeResult: String) {
    }

    override fun getTitleText(): String = "上门件签收"
}
