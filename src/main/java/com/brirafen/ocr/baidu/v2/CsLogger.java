/*
 * Static logging helpers write to Android's error log under tags prefixed "csllog_", and each one
 * checks a shared enabled flag. The elapsed-time logger measures from lastTimeMillis, which every
 * caller shares. toJson converts any object with Gson and runs whether logging is enabled or not.
 */
package com.brirafen.ocr.baidu.v2;

import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

public  abstract class CsLogger {
    private static final HashMap cache = new HashMap();


    /**
     * Every logging method except toJson does nothing while this is false, which it starts as.
     */
    private static boolean enabled;   //默认不显示



    /**
     * Time in milliseconds of the last entry written by logWithElapsed; each enabled entry
     * overwrites it.
     */
    public static long lastTimeMillis = 0;

    //记录错误日志
    public static void logError(String tag,String str)
    {
        if(enabled)
            Log.e("csllog_" + tag,str);
    }

    //记录普通日志
    public static void log(String tag, String str)
    {
        logWithElapsed(tag,str,false);
    }

    //记录日志并附带距上次记录的耗时
    public static void logWithElapsed(String tag,String msg,boolean calcElapsedTime)
    {
            if(enabled)        {
                // With true, the mark is reset just before printing, so the entry shows about (0)
                // and opens a new timing span. With false, a previous entry at 1000 and a current
                // time of 1250 print (250).
                if(calcElapsedTime) {
                    lastTimeMillis = System.currentTimeMillis();
                }
                Log.e("csllog_" + tag, "("+(System.currentTimeMillis() - lastTimeMillis)+")"+msg);
                // Set after each entry so the next one measures from here.
                lastTimeMillis = System.currentTimeMillis();
            }
    }

    //打印调用栈及当前所在线程
    public static void logStackTrace(String tag,String msg)
    {
        if (enabled) {
            StackTraceElement[] stack = (new Throwable()).getStackTrace();
            StringBuilder sb = new StringBuilder();
            if(msg!=null)
                sb.append(msg+"\n");
            // Starts at index 1 to skip this method's own frame.
            for (int i = 1; i < stack.length; i++) {
                StackTraceElement ste = stack[i];
                sb.append("at " + ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getFileName() + ":" + ste.getLineNumber() + ") \n");
            }
            // Appends main or child to the tag, depending on whether the calling thread's looper
            // is the main looper.
            String msgDetail="(" + ((Looper.getMainLooper()==Looper.myLooper())?"main":"child")+")";
            Log.e("csllog_" + tag + msgDetail,  sb.toString() );
        }
    }
    public static String toJson(Object obj)
    {

        // A new Gson instance is built on each call.
        Gson gson=new Gson();
        return gson.toJson(obj).toString();
    }


}
