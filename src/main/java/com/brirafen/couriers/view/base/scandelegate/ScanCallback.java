/*
 * Contract for a scanning screen: it says whether scanning is on and supplies arguments and a scan
 * region. It receives decoded codes, OCR order results with a bitmap, and timeouts.
 */
package com.brirafen.couriers.view.base.scandelegate;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import com.brirafen.ocr.bean.OcrOrderDetail;

public abstract interface ScanCallback {
  public abstract boolean isScanEnabled();

  public abstract Bundle getScanArguments();

  public abstract Rect getScanRegion();

  public default void onCodeScanned(String code) {
  }

  public abstract void onOrderScanned(String code, OcrOrderDetail orderDetail, Bitmap bitmap);

  public abstract void onScanTimeout(long time);

  public static abstract class ScanCallbackDefaults {
    public static boolean disabledByDefault(ScanCallback callback) {
      // Ignores its argument and always returns false.
      return false;
    }
  }
}
