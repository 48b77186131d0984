/*
 * A preview SurfaceView that owns a ScanCameraHelper and ties the camera's lifetime to the
 * surface's. Creating the surface opens the camera if needed, the open callback configures and
 * starts the preview, and destroying the surface releases the camera. Touches are turned into
 * focus requests, and surface size changes are forwarded to an optional listener.
 */
package com.brirafen.dyscanner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import listener.CameraInitListener
import listener.SurfaceChangeListener

class ScanSurfaceView : SurfaceView, SurfaceHolder.Callback, ScanCameraHelper.CameraOpenCallback,
    View.OnTouchListener {

  private var cameraInitListener: CameraInitListener? = null
  private var surfaceChangedListener: SurfaceChangeListener? = null
  private var mDisplayRotation = 1
  val cameraHelper = ScanCameraHelper(this)

  constructor(context: Context) : this(context, null, 1)
  constructor(context: Context, rotation: Int) : this(context, null,rotation)
  constructor(context: Context, attrs: AttributeSet?,rotation: Int) : this(context, attrs, 0,rotation)
  /**
   * Constructors that take no rotation use display rotation 1, and those without a style use 0.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int,displayRotation: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    this.mDisplayRotation = displayRotation
    holder.addCallback(this)
    holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
  }

  override fun cameraOpenCallBack(isOpened: Boolean) {
    if (isOpened) {
      val camera = cameraHelper.camera
      camera?.setPreviewDisplay(holder)
      // The order matters: the preview size is taken from the view's own size, and focus and
      // rotation are set before the listener reads the preview size and orientation. The first
      // one-shot frame is requested only after the preview starts, which begins the decode loop.
      cameraHelper.setPreviewSize(width, height)
      cameraHelper.setupFocusMode()
      cameraHelper.setRotation(mDisplayRotation)
      cameraInitListener?.onCameraParamsReady(
        cameraHelper.previewWidth,
        cameraHelper.previewHeight,
        cameraHelper.displayOrientation
      )
      cameraHelper.startPreview()
      cameraHelper.requestOneShotPreview()
    }
  }

  override fun onTouch(view: View?, event: MotionEvent?): Boolean {
    event?.apply {
      cameraHelper.focusOnPoint(x.toInt(), y.toInt())
    }
    // Returning false leaves the event unconsumed for other handlers.
    return false
  }

  fun setCameraInitListener(listener: CameraInitListener) {
    this.cameraInitListener = listener
  }

  fun setSurfaceChangedListener(listener: SurfaceChangeListener) {
    this.surfaceChangedListener = listener
  }

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    surfaceChangedListener?.surfaceChanged(holder, format, width, height)
  }

  override fun surfaceCreated(holder: SurfaceHolder) {
    if (!cameraHelper.isCameraReady()) {
      cameraHelper.openCamera()
    }
    setOnTouchListener(this)
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    cameraHelper.release()
  }

}
