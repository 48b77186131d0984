/*
 * CameraX image analyzer that passes every frame it receives to
 * GoogleScanDelegate.analyzeImageProxy, together with the delegate given to its constructor.
 */
package com.brirafen.couriers.view.base.scandelegate;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class ScanAnalyzerAdapter implements ImageAnalysis.Analyzer {
    public final GoogleScanDelegate delegate;

    public ScanAnalyzerAdapter(GoogleScanDelegate googleScanDelegate) {
        this.delegate = googleScanDelegate;
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        GoogleScanDelegate.analyzeImageProxy(this.delegate, imageProxy);
    }
}
