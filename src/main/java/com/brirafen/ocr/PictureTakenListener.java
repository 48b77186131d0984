/*
 * Camera callback that passes each taken picture's bytes and camera straight to DyOcrView.
 */
package com.brirafen.ocr;

import android.hardware.Camera;

public final class PictureTakenListener implements Camera.PictureCallback {


	public PictureTakenListener(DyOcrView.CaptureTask task)
	{

	}



	@Override
	public final void onPictureTaken(byte[] bytes, Camera camera)
	{
		// The constructor stores no task, so null is passed in its place.
		DyOcrView.notifyPictureTaken(null, bytes, camera);
	}
}
