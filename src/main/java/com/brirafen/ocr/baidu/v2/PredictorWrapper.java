/*
 * Keeps two shared Baidu engines, a quality-check engine and a recognition engine, in static
 * fields, and works through them in order: authorize, then initEngines, then recognize. authorize
 * licenses each engine's algorithm from the given file and key. initEngines loads both engines
 * from assets and sets the recognition options. Both return an empty string on success, or a
 * Chinese error message. recognize copies a bitmap's pixels into a byte array, runs the
 * recognition engine on it and converts the responses into an OcrOrderDetail.
 */
package com.brirafen.ocr.baidu.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.vis.ocrgve.OcrgveEngine;
import com.baidu.vis.ocrgve.OcrgvesdkResponse;
import com.baidu.vis.ocrgve.maindetect.OcrgveEngineMainDetect;
import com.baidu.vis.unified.license.AndroidLicenser;
import com.brirafen.ocr.bean.OcrOrderDetail;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class PredictorWrapper {
	public static OcrgveEngine engine=null;
	public static OcrgveEngineMainDetect mainDetectEngine=null;

	private static List syncList = Collections.synchronizedList(new LinkedList());

	public static String initEngines(Context context)
	{
		//初始化
		Log.d("baidu_PredictorWrapper", "开始初始化");

		// Created here only if authorize has not already created it.
		if(mainDetectEngine==null)    mainDetectEngine = new OcrgveEngineMainDetect() ;

		int nRetCode = 0;

		OcrgveEngineMainDetect.setLogger(0, "", false);
		nRetCode = mainDetectEngine.initFromAssets(context);
		// 返回 0 或 11 均视为可继续
		switch (nRetCode) {
			case 0:
				break;
			case 11:
			{
				// Only code 11 logs success; 0 passes without a log, and any other code ends init
				// before the recognition engine is touched.
				Log.d("baidu_PredictorWrapper", "质量判断模块初始化成功");
				break;
			}
			default: {
				Log.d("baidu_PredictorWrapper", "质量判断模块初始化失败");
				return "质量判断模块初始化失败";
			}
		}



		if(engine==null) 		 engine=new OcrgveEngine();
		OcrgveEngine.setLogger(0, "", false);

		OcrgveEngine.setThresholdBarCode(0);
		OcrgveEngine.setThreeSegmentCode(false);                                    // 不开启三段码识别

		//收件人信息
		OcrgveEngine.setRecipientName(true);
		OcrgveEngine.setRecipientPhone(true);
		OcrgveEngine.setRecipientAddr(true);


		// The options above are set before loading from assets, and this step is reached only
		// after the quality engine loaded with 0 or 11.
		nRetCode = engine.initFromAssets(context);
		switch (nRetCode) {
			case 0:
				break;
			case 11:
			{
				Log.d("baidu_PredictorWrapper", "识别模块初始化成功");
				break;
			}
			default: {
				Log.d("baidu_PredictorWrapper", "识别模块初始化失败");
				return "识别模块初始化失败";
			}
		}

		Log.d("baidu_PredictorWrapper", "初始化成功");
		// An empty string is what BaiduInit treats as success.
		return "";
	}

	//鉴权,指定鉴权文件
	public static String authorize(Context context, String filePath, String licenseKey)
	{
		// A missing engine, or one whose mEngineid is -1, is replaced with a new instance before
		// licensing.
		if(mainDetectEngine==null||(mainDetectEngine.mEngineid==-1)) {
			mainDetectEngine = new OcrgveEngineMainDetect();
		}

		if(engine==null||(engine.mEngineid==-1))   engine = new OcrgveEngine();

		//先对质量判断模块进行鉴权
		AndroidLicenser.ErrorCode result = AndroidLicenser.getInstance().authFromFile(context, filePath, licenseKey,true, OcrgveEngineMainDetect.getAlgorithmId());
		// Each engine is licensed separately under its own algorithm id. The first failure returns
		// at once, so the recognition engine is not licensed if this step fails.
		if (result != AndroidLicenser.ErrorCode.SUCCESS) {
			CsLogger.logError("baidu_PredictorWrapper", AndroidLicenser.getInstance().getErrorMsg(OcrgveEngineMainDetect.getAlgorithmId()));
			CsLogger.logError("baidu_PredictorWrapper", "getAlgorithmId = " + OcrgveEngineMainDetect.getAlgorithmId());
			Log.d("baidu_PredictorWrapper", "鉴权失败"+result);
			// The message appends the error code's enum name to the failure text.
			return "鉴权失败"+result;
		}

		//再对识别模块进行鉴权
		result = AndroidLicenser.getInstance().authFromFile(context, filePath, licenseKey,true, OcrgveEngine.getAlgorithmId());
		if (result != AndroidLicenser.ErrorCode.SUCCESS) {
			CsLogger.logError("baidu_PredictorWrapper", AndroidLicenser.getInstance().getErrorMsg(OcrgveEngine.getAlgorithmId()));
			CsLogger.logError("baidu_PredictorWrapper", "getAlgorithmId = " + OcrgveEngine.getAlgorithmId());
			Log.d("baidu_PredictorWrapper", "鉴权失败"+result);
			return "鉴权失败"+result;
		}

		Log.d("baidu_PredictorWrapper", "鉴权成功");


		return  "";



	}

	//识别图片,返回面单信息
	public  static OcrOrderDetail recognize(Context activity, Bitmap bitmap)
	{
		// This reset, empty detail is what comes back when input is missing or processing throws.
		OcrOrderDetail detail = new OcrOrderDetail();
		try {
			detail.resetList();

			if (activity == null || bitmap == null) {
				CsLogger.logError("baidu_PredictorWrapper", "activity == null || bitmap == null ");
				return  detail;
			}
			// The engine must already have been created by authorize or initEngines.
			if (engine == null) {
				CsLogger.logError("baidu_PredictorWrapper", "Please create engine at first");
				return  detail;
			}


			//接口请求需要转为数组
			ByteBuffer yuvBuffer = ByteBuffer.allocate(bitmap.getByteCount());
			// Copies the pixels in the bitmap's own format, so the array holds getByteCount bytes;
			// for ARGB_8888 that is 4 bytes per pixel.
			bitmap.copyPixelsToBuffer(yuvBuffer);
			byte[] arr=yuvBuffer.array();




			try {
				// The pixel array goes to the engine together with the bitmap's width and height,
				// and OcrDetailBuilder then converts the response list.
				ArrayList<OcrgvesdkResponse> result = engine.processOcrgvesdk(
						 arr,
						10,
						bitmap.getWidth(),
						bitmap.getHeight(),
						0,
						null
				);

				 detail = OcrDetailBuilder.INSTANCE.buildOrderDetail(result);

			}
			catch (Throwable e) {
				CsLogger.logError("baidu_PredictorWrapper", "百度处理图片出错: " + e);
				e.printStackTrace();
			}


		} catch (Exception e) {
			CsLogger.logError("baidu_PredictorWrapper", "百度处理图片出错2: " + e);
			e.printStackTrace();
		}

		return detail;
	}



}
