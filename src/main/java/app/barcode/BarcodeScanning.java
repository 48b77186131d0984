/*
 * Returns a BarcodeScanner for the given options by fetching the d_2 instance from the shared
 * ComponentRegistry and passing the options to its a method.
 */
package app.barcode;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.internal.d_2;

import components.ComponentRegistry;

public abstract class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        // A null options argument throws here, before the registry is touched.
        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
        return ((d_2) ComponentRegistry.getInstance().get(d_2.class)).a(options);
    }
}
