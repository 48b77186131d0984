// Stand-in for com.huawei.hms.ml.scan.HmsScanBase (Huawei HMS Scan Kit, not published in any registry): the code-type flags the app names.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int CODE128_SCAN_TYPE = 1 << 6;
}
