/*
 * Caches bitmaps in memory by resource path, behind one shared instance from getInstance. A path
 * is loaded once through BitmapLoader.loadBitmapWithFallback, and the result is stored only when
 * loading succeeded.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {
	HashMap bitmaps;
	static BitmapCache instance = new BitmapCache();
	public BitmapCache(){
		bitmaps = new HashMap();
	}
	
	public static BitmapCache getInstance(){
		return instance;
	}
	
	/**
	 * A null path returns null at once. A path whose load failed is not stored, so each later call
	 * for it tries loading again.
	 */
	public Bitmap getBitmap(Context context, String resourcePath){
		if(resourcePath == null) return null;
		if(bitmaps.containsKey(resourcePath)){
			return (Bitmap) bitmaps.get(resourcePath);
		} else {
			Bitmap bitmap = BitmapLoader.loadBitmapWithFallback(context, resourcePath) ;
			if(bitmap != null) bitmaps.put(resourcePath, bitmap);
			return bitmap;
		}
	}
}
