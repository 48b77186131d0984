// Stand-in for com.fuiou.pay.lib.bank.activity.payresult.WXPayEntryActivity (Fuiou payment SDK, not published in any registry): the screen WeChat
// returns to after a payment. There is no WeChat payment here, so it closes at once.
package com.fuiou.pay.lib.bank.activity.payresult;

import android.app.Activity;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
