/*
 * Runs a background thread that takes camera preview frames one at a time and, depending on
 * scanMode, passes them to a barcode engine and to the OCR manager. The barcode engine is
 * BarcodeDecoder when engineType is 2, otherwise the DecoderHelper singleton. Callers push frames
 * with offerFrame, which keeps at most one waiting frame. run blocks on that queue and exits on a
 * frame of one byte or fewer, which release enqueues. Barcode hits are cached in lastCode with
 * lastCodeTime, so an OCR result that arrives within 500 ms can be paired with the latest barcode.
 * The barcode engine starts only once setFrameParams supplies nonzero frame sizes, and previewInfo
 * exists only after setScanRegion runs with sizes known.
 */
package scan

import android.app.Application
import android.graphics.Rect
import android.util.Log
import com.brirafen.dyscanner.BarOrientation
import com.brirafen.dyscanner.BarOrientationChecker
import com.brirafen.dyscanner.BarcodeDecoder
import com.brirafen.ocr.baidu.v2.CsLogger
import com.brirafen.ocr.baidu.v2.DyOcrForBdManager
import com.brirafen.ocr.bean.OcrOrderDetail
import com.brirafen.ocr.bean.PreviewInfo
import zentano.decoder.DecoderHelper
import zentano.decoder.DecoderHelper.DecoderHelperListener
import zentano.decoder.DecoderHelper.UnInitListener
import zentano.decoder.LabeledBounds
import region.ScanRect
import ocr.OcrCallback
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Unless engineType is 2, setupEngine registers this class with DecoderHelper as its
 * UnInitListener. The init override then rebuilds the decoder from the stored rotation and sizes.
 */
class ScanWorker(
   application: Application,
   ocrMode: Int,
   licenseKey: String,
   bdLicenseName: String,
   listener: OcrResultCallback?,
) : Thread(), UnInitListener {
   private val logTag = "DyAiOcrThread"

   /**
    * With capacity one, offerFrame discards the pending frame before offering, so the worker takes
    * the newest frame and skips older ones instead of queueing them.
    */
   private val frameQueue: BlockingQueue<ByteArray> = ArrayBlockingQueue(1)
   /**
    * release clears this from another thread. The worker loop and both barcode callbacks read it,
    * and the callbacks return early once it is false.
    */
   @Volatile
   private var running = true

   private val expressPattern: Pattern = Pattern.compile("[A-Z0-9-]{1,38}$")

   // 1 = 百度 OCR
   private var ocrMode: Int = 1
   private var licenseKey: String = ""
   private var bdLicenseName = ""

   // 识别模式, 取值 3..6
   @Volatile
   private var scanMode = 3

   /**
    * While this is negative, isBoundsValid accepts every box. Otherwise it rejects a decoded box
    * narrower than this fraction of imageHeight.
    */
   private var minWidthRatio = -1f

   // 2=谷歌, 其他值使用 DecoderHelper
   private var engineType = 2

   private var listener: OcrResultCallback? = null

   private var application: Application

   /**
    * 上一次谷歌识别返回的条码
    */
   @Volatile
   private var lastCode: String = ""

   /**
    * 上一次谷歌识别条码的时间戳, 与[lastCode]一同使用
    */
   @Volatile
   private var lastCodeTime: Long = 0

   private var isActive = true

   /**
    * These are the raw frame size, and viewWidth/viewHeight are the on-screen size. The scaling
    * code pairs imageHeight with viewWidth and imageWidth with viewHeight.
    */
   private var imageWidth = 0
   private var imageHeight = 0
   private var viewWidth = 0
   private var viewHeight = 0

   /**
    * This is in view coordinates. When it is null, processFrame reports an empty result instead of
    * submitting OCR.
    */
   private var scanRegion: Rect? = null
   private var decodingRoi: Rect? = null
   /**
    * This is the frame run took most recently. processFrame submits it and hasValidFrame tests it.
    */
   private var currentFrame: ByteArray? = null

   /**
    * When true, each non-empty code from BarcodeDecoder is reported at once. When false, the code
    * is only cached, and the OCR callback may fall back to a cached code shorter than 10
    * characters.
    */
   private var reportEnabled = false

   /**
    * This guard keeps startDecoder from building the engine twice, and init clears it to allow a
    * rebuild.
    */
   private var decoderStarted = false

   private var rotation = 0
   private var previewInfo: PreviewInfo? = null

   /**
    * This stays null until setOrientation is called. Once set, DecoderHelper results whose bounds
    * fail isAligned are blanked.
    */
   private var scanFilter: BarOrientationChecker? = null

   private var googleScanner: BarcodeDecoder? = null

   init {
      this.application = application
      this.listener = listener
      this.ocrMode = ocrMode
      this.licenseKey = licenseKey
      this.bdLicenseName = bdLicenseName
      setupEngine()
   }

   /**
    * Only the first barcode's raw value is used. A non-empty value refreshes the cache, while an
    * empty one leaves it untouched, so run clears it once 500 ms pass. Example: a hit at t=0 and
    * empty results at t=200 and t=400 keep the code cached until a frame is taken after t=500.
    */
   private fun handleGoogleResult(barCodeList: List<Barcode>?) {
      CsLogger.logError("scan_end", "谷歌回调原始:" +  CsLogger.toJson(barCodeList))

      if (!running) {
         return
      }

      var currentMainCode = ""
      if (!barCodeList.isNullOrEmpty()) {
         currentMainCode = barCodeList.first().getRawValue() ?: ""
      }

      CsLogger.logError("scan_end", "google当前返回barcode:" + currentMainCode + ", 缓存:" + lastCode)

      if (currentMainCode.isEmpty()) {
         if (!lastCode.isEmpty() && (System.currentTimeMillis() - lastCodeTime) < 500) {
            // 缓存未过期时保留
            lastCode = lastCode
         }

      } else {
         lastCode = currentMainCode
         lastCodeTime = System.currentTimeMillis()
      }

      // Only non-empty codes are reported, and at this point lastCode equals currentMainCode.
      if (reportEnabled && !currentMainCode.isEmpty()) {
         if (listener != null) {
            listener!!.onResult(true, lastCode, "", null)
         }
      }
   }

   private fun handleGoogleError(e: Exception) {
   }


   /**
    * Nothing happens until both sizes are nonzero, so a call with unknown sizes leaves a later
    * call free to start the engine.
    */
   private fun startDecoder(rotation: Int, width: Int, height: Int) {
      if (decoderStarted || width == 0 || height == 0) {
         return
      }
      decoderStarted = true
      if (engineType == 2) {
         googleScanner = BarcodeDecoder({ barcodes: List<Barcode>? -> handleGoogleResult(barcodes) }, { e: Exception -> handleGoogleError(e) })
         googleScanner!!.setBarcodeFormats()
      }
      else {
         // The shared DecoderHelper instance is configured, then init is called with the frame
         // size, and then the listener is attached.
         DecoderHelper.getInstance().setSearchTimeout(60)
         DecoderHelper.getInstance().setDecodingTimeout(100)
         DecoderHelper.getInstance().setPrewAngle(rotation)
         DecoderHelper.getInstance().setMirror(false)
         DecoderHelper.getInstance().init(width, height)
         DecoderHelper.getInstance().setDecoderHelperListener(object : DecoderHelperListener {
            override fun ondMultiBarcodeListener(arrayList: List<String?>?, arrayList1: List<LabeledBounds?>?) {
               // 一次扫码多个
            }

            // When the orientation or width check fails, the text is blanked rather than dropped,
            // so the listener still gets a call per decode. The first argument is false only in
            // scanMode 6.
            override fun ondDecoderHelpListener(s: String?, labeledBounds: LabeledBounds) {
               if (!running) {
                  return
               }
               var newS = s
               if (scanFilter != null) {
                  if (!scanFilter!!.isAligned(labeledBounds)) {
                     newS = ""
                  }
               }
               if (!isBoundsValid(labeledBounds)) {
                  newS = ""
               }
               if (listener != null) {
                  listener!!.onResult(scanMode != 6, if (newS.isNullOrEmpty()) "" else newS, "")
               }
            }
         })
      }

   }

   /**
    * This is called once from init. The OCR manager is set up only when ocrMode is 1; any other
    * value is logged and no OCR runs.
    */
   private fun setupEngine() {
      if (engineType != 2) {
         DecoderHelper.getInstance().addUnInitListener(this)
      }

      if (ocrMode == 1) {
         DyOcrForBdManager.instance.init(this.application, licenseKey, bdLicenseName,
            object : OcrCallback {
               override fun onInitResult(success: Boolean, errorMsg: String) {
                  if (listener != null) {
                     listener!!.onInitResult(success)
                  }
               }

               // This starts from an empty code and adopts the cached barcode in two cases. Either
               // the cache equals the first express number OCR found, or reporting is off, nothing
               // matched, and the cache is non-empty and under 10 characters. Example: cache
               // "AB123" with OCR finding "XY9" and reporting off still yields "AB123".
               override fun onOcrResult(packageNo: String?, packageNo2: String?, orderDetail: OcrOrderDetail?) {
                  // This local shadows the field, so the field is reached through this@ScanWorker.
                  var lastCode = ""

                  try {
                     val logStr = if (orderDetail?.ExpressNumbersBarcode.isNullOrEmpty()) "" else orderDetail?.ExpressNumbersBarcode?.first()?.Value
                     CsLogger.logError("scan_end_baidu", "百度ocr事件:目标单号:$packageNo, 扫到的单号${logStr}, $packageNo2; 谷歌缓存: ${this@ScanWorker.lastCode}")


                     if (!orderDetail?.ExpressNumbersBarcode.isNullOrEmpty()) {
                        var express = orderDetail?.ExpressNumbersBarcode?.first()?.Value ?: ""
                        if (express == this@ScanWorker.lastCode && !express.isEmpty()) {
                           lastCode = express
                        }
                     }
                     if(!reportEnabled && lastCode.isEmpty()) {
                        if (!this@ScanWorker.lastCode.isEmpty() && this@ScanWorker.lastCode.length < 10) {
                           lastCode = this@ScanWorker.lastCode
                        }
                     }

                     // Every mode from 3 to 6 reports the same values. setScanMode rejects any
                     // other value.
                     when(scanMode) {
                        3, 5 -> {
                           if(listener != null) {
                              listener!!.onResult(true, lastCode, packageNo2, orderDetail)
                           }
                        }
                        6 -> {
                           if(listener != null) {
                              listener!!.onResult(true, lastCode, packageNo2, orderDetail)
                           }
                        }
                        4 -> {
                           if(listener != null) {
                              listener!!.onResult(true, lastCode, packageNo2, orderDetail)
                           }
                        }
                     }
                  } catch (e: Exception) {
                     e.printStackTrace()
                     if(listener != null) {
                        listener!!.onResult(true, lastCode, packageNo2, orderDetail)
                     }
                  }
               }
            })
      } else {
         Log.e(logTag, "不支持的 OCR 模式")
      }

   }

   /**
    * previewInfo is built by setScanRegion, so setScanRegion must have run with sizes known before
    * OCR frames arrive.
    */
   private fun processFrame() {
      if (scanRegion == null) {
         listener?.onResult(true, "", "")
      } else {
         if (ocrMode == 1) {
            DyOcrForBdManager.instance.submitPreview(currentFrame, previewInfo!!)
         }
      }
   }

   /**
    * This maps scanRegion into frame coordinates. Example: a 1280x720 frame in a 360x640 view
    * gives both scales 2, so a 100x50 region at (20,40) becomes 200x100 at (40,80). When
    * scanRegion is null, the earlier previewInfo is kept.
    */
   private fun updatePreviewInfo() {
      if (scanRegion != null) {
         val xScale = imageHeight.toFloat() / viewWidth
         val yScale = imageWidth.toFloat() / viewHeight
         val currScanWidth = (scanRegion!!.width() * xScale).toInt()
         val currScanHeight = (scanRegion!!.height() * yScale).toInt()
         val currScanX = (scanRegion!!.left * xScale).toInt()
         val currScanY = (scanRegion!!.top * yScale).toInt()
         val scanRect = ScanRect(currScanX, currScanY, currScanWidth, currScanHeight)
         this.previewInfo = PreviewInfo(imageWidth, imageHeight, rotation, scanRect)
      }
   }

   fun setScanRegion(rect: Rect?) {
      this.scanRegion = rect
      updatePreviewInfo()
   }

   /**
    * previewInfo is not rebuilt here; call setScanRegion afterwards for new sizes to take effect.
    */
   fun setViewSize(width: Int, height: Int) {
      this.viewWidth = width
      this.viewHeight = height
   }

   /**
    * The queue holds one frame, and offer() fails on a full queue, so any pending frame is dropped
    * first and only the newest one waits for the worker.
    */
   fun offerFrame(data: ByteArray?) {
      if (this.frameQueue.size == 1) {
         this.frameQueue.clear()
      }
      // After release, a one-byte sentinel is queued so that a worker blocked in take wakes and
      // exits.
      if (!running) {
         this.frameQueue.offer(byteArrayOf(0))
         return
      }

      if (data == null) {
         return
      }
      this.frameQueue.offer(data)


   }

   /**
    * DecoderHelper calls this through UnInitListener. It clears the guard so startDecoder rebuilds
    * with the last stored rotation and frame size.
    */
   override fun init() {
      decoderStarted = false
      startDecoder(rotation, imageWidth, imageHeight)
   }

   /**
    * Example: with ratio 0.3, imageHeight 720, and a box from x1=100 to x2=250, the width ratio is
    * 150/720 ≈ 0.21, so the box is rejected.
    */
   fun isBoundsValid(bounds: LabeledBounds?): Boolean {
      if (minWidthRatio < 0) {
         return true
      }
      if (bounds == null) {
         return true
      }
      val bboxWidth = abs(bounds.x2 - bounds.x1)

      val ratio = bboxWidth.toFloat() / imageHeight
      if (ratio < minWidthRatio) {
         return false
      }

      return true
   }

   /**
    * Null arguments become 0, which leaves startDecoder doing nothing until a later call supplies
    * both frame sizes. previewInfo is not rebuilt here.
    */
   fun setFrameParams(rotation: Int?, width: Int?, height: Int?, viewHeight: Int?, viewWidth: Int?) {
      this.imageWidth = width ?: 0
      this.imageHeight = height ?: 0
      this.viewWidth = viewHeight ?: 0
      this.viewHeight = viewWidth ?: 0
      this.rotation = rotation ?: 0
      startDecoder(rotation ?: 0, width ?: 0, height ?: 0)
   }

   /**
    * This is true once a view width is stored and run has taken a frame.
    */
   fun hasValidFrame(): Boolean {
      return this.viewWidth > 0 && currentFrame != null
   }

   /**
    * The listener is cleared first, so later callbacks find it null. Then the loop is stopped and
    * offer is retried until the one-byte sentinel is queued, waking a blocked run. DecoderHelper
    * is torn down only when it was in use, while the OCR manager is released on every call.
    */
   fun release() {
      listener = null
      running = false

      if (this.frameQueue.size > 0) {
         this.frameQueue.clear()
      }
      while (!this.frameQueue.offer(byteArrayOf(0))) {
         this.frameQueue.clear()
      }


      scanRegion = null

      if (engineType != 2) {
         DecoderHelper.getInstance().destroy()
         DecoderHelper.getInstance().remove(this)
      }
      DyOcrForBdManager.instance.release()
   }

   /**
    * The cache expires here, before dispatch. Mode 3 decodes barcodes and submits OCR only with
    * engineType 2. Mode 4 submits OCR only. Modes 5 and 6 decode and submit OCR on either engine.
    */
   override fun run() {
      while (running) {
         currentFrame = this.frameQueue.take()
         if (currentFrame == null || currentFrame!!.size <= 1) {
            break
         }

         if (System.currentTimeMillis() - lastCodeTime > 500) {
            lastCode = ""
         }

         when(scanMode) {
            5, 6 -> {
               if (engineType == 2) {
                  if (googleScanner != null) {
                     googleScanner!!.decode(currentFrame!!, imageWidth, imageHeight, rotation)
                  }
                  processFrame()
               }
               else {
                  DecoderHelper.getInstance().FsaDecoderProcessImage(currentFrame, false, false)
                  processFrame()
               }
            }
            3 -> {
               if (engineType == 2) {
                  if (googleScanner != null) {
                     googleScanner!!.decode(currentFrame!!, imageWidth, imageHeight, rotation)
                  }
                  processFrame()
               }
               else {
                  DecoderHelper.getInstance().FsaDecoderProcessImage(currentFrame, false, false)
               }
            }
            4 -> {
               processFrame()
            }
         }
      }
   }

   /**
    * Each call replaces any earlier checker with a new one.
    */
   fun setOrientation(newOrientation: BarOrientation) {
      scanFilter = BarOrientationChecker()
      scanFilter!!.setOrientation(newOrientation)
   }

   /**
    * Only DecoderHelper receives the region. x is mirrored against DecoderHelper's imageHeight,
    * and the eight arguments are four corners, each given as y then x. Example: with imageHeight
    * 720 and viewWidth 360, left 20 and width 100 give x = 720 - 120*2 = 480.
    */
   fun setDecodingRoi(newRoi: Rect?) {
      decodingRoi = newRoi
      if (engineType != 2) {
         if (newRoi != null) {
            val xScale = imageHeight.toFloat() / viewWidth
            val yScale = imageWidth.toFloat() / viewHeight

            val currScanHeight = (newRoi.height() * yScale).toInt()
            val currScanWidth = (newRoi.width() * xScale).toInt()
            val currScanY = (newRoi.top * yScale).toInt()
            val currScanX = ((DecoderHelper.getInstance()
               .imageHeight - (newRoi.width() + newRoi.left) * xScale)).toInt()
            DecoderHelper.getInstance().FsaDecoderSetDecodingRoi(
               currScanY, currScanX, currScanY + currScanHeight, currScanX,
               currScanY + currScanHeight,
               currScanX + currScanWidth, currScanY, currScanX + currScanWidth
            );
         }
      }
   }

   fun setMinWidthRatio(ratio: Float) {
      minWidthRatio = ratio
   }

   /**
    * Out-of-range values are logged and the previous mode is kept.
    */
   fun setScanMode(newScanMode: Int) {
      if (newScanMode < 3 || newScanMode > 6) {
         Log.e(logTag, "非法的识别模式")
         return
      }
      scanMode = newScanMode
   }

   fun setActive(active: Boolean) {
      this.isActive = active
   }

   /**
    * With engineType 2, nothing changes until startDecoder has created googleScanner.
    */
   fun setQrCodeEnabled(enable: Boolean) {
      if (engineType == 2) {
         if (googleScanner != null) {
            googleScanner!!.reconfigure(enable)
         }
      } else {
         DecoderHelper.getInstance().setQRCodeEnable(enable)
      }
   }

   fun setReportEnabled(report: Boolean) {
      this.reportEnabled = report
   }

}
