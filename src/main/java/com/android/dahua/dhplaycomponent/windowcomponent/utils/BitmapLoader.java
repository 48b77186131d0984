/*
 * Loads bitmaps for the play window from files, app assets or Android resources. loadBitmap is the
 * entry point for paths. When cacheEnabled is set, it goes through BitmapCache, which calls back
 * into loadBitmapWithFallback. Otherwise it calls loadBitmapWithFallback directly. That method
 * first decodes a file under a directory beside the app's files directory, and falls back to the
 * APK assets. The static assetDir is computed on first use and then shared by all later calls.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapLoader {
	
	static boolean cacheEnabled = false; //不启动缓存
	static String assetDir = null;
	
	/**
	 * Returns null when the asset cannot be opened, after logging the IOException. The stream is
	 * closed after decoding, whatever the decode result.
	 */
	private static Bitmap loadAssetBitmap(Context context, String resourcePath){
		Bitmap bitmap;
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		try {
			is = assetManager.open(resourcePath);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if(is == null){
			return null;
		}
		bitmap = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * 添加文件后缀.png
	 * @param file
	 * @return 附加.png后缀
	 */
	public static String ensurePngSuffix(String file) {
		if(file == null) {
			return null;
		}
		
		String loweredFile = file.toLowerCase();
		// The match ignores case and looks anywhere in the name, not only at the end: "Icon.PNG"
		// and "a.png.bak" come back unchanged, while "icon" becomes "icon.png".
		if(loweredFile.indexOf(".png") != -1) {
			return file; //包含.png
		} else {
			return file + ".png"; //无.png后缀
		}
	}
	
	/**
	 * Replaces the last path segment of the files directory with "assets/": "/data/data/app/files"
	 * becomes "/data/data/app/assets/". The result is cached in assetDir after the first call, so
	 * a later Context is ignored.
	 */
	protected static String getAssetDir(Context context){
		if(assetDir != null) return assetDir;
		String parent = context.getFilesDir().getAbsolutePath();
		assetDir = parent;
		assetDir = assetDir.substring(0, assetDir.lastIndexOf("/") + 1);
		assetDir += "assets/";
		return assetDir;
	}
	
	/**
	 * Does a linear search by exact attribute name, and returns the first matching index, or -1
	 * when nothing matches.
	 */
	private static int indexOfAttribute(AttributeSet attrs, String name) {
		int i = 0;
		int count = attrs.getAttributeCount();
		boolean found = false;
		for(i = 0 ; i < count; i++){
			String attr = attrs.getAttributeName(i);
			if(name.equals(attr)){
				found = true;
				break;
			}
		}
		if(!found){
			return -1;
		}
		return i;
	}
	
	public static String getAttributeValue(AttributeSet attrs, String name) {
		int index = indexOfAttribute(attrs, name);
		if(index == -1) return null;
		return attrs.getAttributeValue(index) ;
	}
	
	public static int getResourceId(String resourceName, Context context){
		if(resourceName == null || context == null){
			return 0;
		}
		Resources res = context.getResources();
		// Because defType is null, resourceName must carry its type, as in "drawable/icon". A
		// plain name resolves to 0.
		int resId = res.getIdentifier(resourceName, null, context.getPackageName());
		if(resId == 0) return 0;
		
		return resId;
	}
	
	/**
	 * A resourceId of 0 means "not found", as getResourceId returns it, so it yields null without
	 * a lookup. The drawable is cast to BitmapDrawable to reach its bitmap.
	 */
	public static Bitmap getResourceBitmap(Context context, int resourceId){
		
		if(context == null || context.getResources() == null) return null;
		
		if(resourceId == 0) return null;
		
		Drawable draw = context.getResources().getDrawable(resourceId);
		
		if(draw == null) return null;
		
		BitmapDrawable bitmapDraw = (BitmapDrawable) draw;
		return bitmapDraw.getBitmap();
	}
	
	public static Bitmap loadBitmap(Context context, String resourcePath){
		if(resourcePath == null) return null;
		if(cacheEnabled){
			BitmapCache bitmapCache = BitmapCache.getInstance();
			return 	bitmapCache.getBitmap(context, resourcePath);
		} else {
			return loadBitmapWithFallback(context, resourcePath);
		}
	}
	
	private static Bitmap decodeFileBitmap(String parent, String resourcePath){
		String totalPath = parent + resourcePath;
		return BitmapFactory.decodeFile(totalPath);
	}
	
	protected static Bitmap loadBitmapWithFallback(Context context,
			String resourcePath) {
		// The file path is the asset directory joined directly with resourcePath, so resourcePath
		// should not begin with "/".
		String parent = getAssetDir(context);
		Bitmap bitmap = decodeFileBitmap(parent, resourcePath);
		if(bitmap == null){
			bitmap = loadAssetBitmap(context, resourcePath);
		}
		return bitmap;
	}

}
