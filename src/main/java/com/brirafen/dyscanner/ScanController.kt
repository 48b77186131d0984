/*
 * Drives a scan loop that handles one camera frame at a time. A one-shot preview frame arrives in
 * onPreviewFrame, is queued on a single-thread executor and decoded by BarcodeDecoder, and the ML
 * Kit callbacks then report the text and request the next frame. attachTo must run first, since it
 * builds the executor, sets the decoder formats and adds the preview surface with this object
 * registered for camera and frame callbacks. release shuts the executor down and drops the
 * listener and decoder.
 */
package com.brirafen.dyscanner

import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.Camera
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import zentano.decoder.DecoderHelper
import zentano.decoder.LabeledView
import listener.CameraInitListener
import listener.PdaBroadcastListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ScanController : ScanCameraHelper.PreviewFrameCallback, CameraInitListener {

  private var surfaceView: ScanSurfaceView? = null
  private var executor: ExecutorService? = null
  private var scanListener: PdaBroadcastListener? = null
  private var orientationHelper: BarOrientationChecker? = null
  private var barcodeDecoder: BarcodeDecoder? = null
  private var displayRotation = 1
  private var paused = false
  private var scaleCalculated = false
  private var showLabel = false
  private var labeledView: LabeledView? = null
  /**
   * Collects the rawValue of each barcode, using an empty string when it is null, so barcodes with
   * values abc and null are reported as [abc, ""]. The listener is called whenever any barcode was
   * found, and the next frame is requested only while not paused.
   */
  private val handleResult = OnSuccessListener<List<Barcode>> { barcodes ->
    if(showLabel){
      labeledView?.clearLine()
    }
    val strings = ArrayList<String>()
    barcodes.map {
      strings.add(it.rawValue ?: "")
    }
    if (strings.isNotEmpty()) {
      scanListener?.onScanResult(strings)
    }
    if (paused) {
      return@OnSuccessListener
    }
    surfaceView?.cameraHelper?.requestOneShotPreview()
  }
  /**
   * A failed decode always requests the next frame, because the paused flag is not checked here.
   */
  private val handelFailure = OnFailureListener {
    surfaceView?.cameraHelper?.requestOneShotPreview()
  }

  init {
    barcodeDecoder = BarcodeDecoder(handleResult, handelFailure)
  }


  /**
   * Adds the preview surface (and, when showLabel is set, the label overlay) to parentView.
   */
  fun attachTo(
    parentView: ViewGroup,
    cameraId: Int,
    scanListener: PdaBroadcastListener,
    showLabel: Boolean = false,
    displayRotation: Int = 1,
    allFormats: Boolean = true
  ): ScanController {
    this.showLabel = showLabel
    this.displayRotation = displayRotation
    this.scanListener = scanListener
    // A fresh single-thread executor is built only when none exists or the previous one was shut
    // down, for example by release.
    if (executor == null || executor!!.isShutdown) {
      executor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue()
      ) { r, exe -> handleBusy(r, exe) }
    }
    barcodeDecoder?.setBarcodeFormats(allFormats)
    surfaceView = ScanSurfaceView(parentView.context, cameraId).apply {
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
      )
    }
    // Both views are inserted at index 0, so the surface, added last, sits behind the label
    // overlay and behind any children parentView already had.
    if(showLabel) {
      labeledView = LabeledView(parentView.context)
      parentView.addView(labeledView, 0)
    }
    parentView.addView(surfaceView, 0)
    surfaceView?.setCameraInitListener(this)
    surfaceView?.cameraHelper?.setCameraPreviewListener(this)
    return this
  }

  /**
   * Rejection handler for the executor: the frame is dropped and another one-shot preview is
   * requested so the loop keeps going.
   */
  private fun handleBusy(r: Runnable?, exe: ThreadPoolExecutor?) {
    Log.i("DyDecoderHelper", "decoding busy")
    surfaceView?.cameraHelper?.requestOneShotPreview()
  }

  private fun decodeFrame(data: ByteArray) {
    // Throws if called before attachTo has created the surface; size and orientation are read from
    // the camera helper at decode time.
    val helper = surfaceView!!.cameraHelper
    val previewWidth = helper.previewWidth
    val previewHeight = helper.previewHeight
    val rotation = helper.displayOrientation
    val image = InputImage.fromByteArray(
      data,
      previewWidth,
      previewHeight,
      rotation,
      ImageFormat.NV21
    )
    barcodeDecoder?.decode(data, previewWidth, previewHeight, rotation)
  }


  override fun onPreviewFrame(data: ByteArray?) {
    if (data != null) executor?.submit { decodeFrame(data) }
  }

  fun onPreviewSizeChanged(viewRect: Rect, previewWidth: Int, previewHeight: Int) {

  }

  override fun onCameraParamsReady(width: Int, height: Int, displayOrientation: Int) {
    // The label scale is computed once per controller, even if the camera is reopened and reports
    // new parameters.
    if (scaleCalculated) {
      return
    }
    scaleCalculated = true
    if (showLabel) {
      labeledView?.calculateScale(width, height, displayOrientation)
    }
  }

  /**
   * 释放解码器和线程池
   */
  fun release() {
    clearState()
    DecoderHelper.getInstance().destroy()
    executor?.shutdown()
    executor?.shutdownNow()
    scanListener = null
    barcodeDecoder = null
  }


  fun setOrientation(orientation: BarOrientation) {
    orientationHelper = BarOrientationChecker().apply {
      setOrientation(orientation)
    }
  }

  fun clearState() {

  }

  fun getCamera(): Camera? {
    return surfaceView?.cameraHelper?.camera
  }

  fun stopPreview() {
    this.surfaceView?.cameraHelper?.turnOffFlash()
  }

  /**
   * Checked only after a successful decode, so a frame already in flight still reports its result
   * before the loop stops.
   */
  fun setPaused(paused: Boolean) {
    this.paused = paused
  }

  fun startPreview() {
    surfaceView?.cameraHelper?.requestOneShotPreview()
  }

  fun resumePreview() {
    surfaceView?.cameraHelper?.turnOnTorch()
  }
}
