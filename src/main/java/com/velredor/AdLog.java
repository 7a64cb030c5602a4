/*
 * Provides a static, switchable logger: when enabled, each level method writes the prefixed
 * message to Logcat and then passes it to dispatchToHandler, which appends it to an in-memory
 * buffer and, if a Handler is registered, sends it as a Message. The enabled flag, prefix, handler
 * and buffer are shared by all callers, so setHandler and setPreText only affect messages logged
 * after they are called.
 */
package com.velredor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class AdLog {

    private static Handler handler;
    /**
     * Off by default, so nothing reaches Logcat, the buffer or the handler until enableLog(true)
     * is called.
     */
    private static boolean enabled = false;
    private static String prefix = "";
    /**
     * Grows with every dispatched message and is not cleared anywhere in this class.
     */
    private static final StringBuffer log = new StringBuffer();

    public static void d(String tag, String msg) {
        if(enabled) {
            Log.d(tag, prefix + msg);

            dispatchToHandler(tag, msg);

        }
    }

    public static void e(String tag, String msg) {
        if(enabled) {
            Log.e(tag, prefix + msg);

            dispatchToHandler(tag, msg);

        }
    }

    public static void enableLog(boolean enable) {
        // Runs whether or not logging is enabled, so each toggle still shows in Logcat.
        Log.i("LBAdController", "enableLog: " + enable);
        AdLog.enabled = enable;
    }

    public static void i(String tag, String msg) {
        if(enabled) {
            Log.i(tag, prefix + msg);

            dispatchToHandler(tag, msg);

        }
    }

    public static void printStackTrace(String tag, Exception exception) {
        if(enabled) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            exception.printStackTrace(printWriter);
            String trace = stringWriter.toString();
            // The trace goes to Logcat without the prefix, but dispatchToHandler still adds the
            // prefix in the buffer and the handler message.
            Log.d(tag, trace);

            dispatchToHandler(tag, trace);

        }
    }

    /**
     * Returns what has been written while logging was enabled, one line a message: the tag, then
     * the prefixed message, in the order written.
     */
    public static String readLog() {
        return log.toString();
    }

    public static void setHandler(Handler handler)
    {
        AdLog.handler = handler;

    }

    public static void setPreText(String preText){
        prefix = preText;
    }

    public static void timeTracK(String tag){
        if(enabled) {
            Date now = new Date();
            // The "h:mm:ss" pattern is a 12-hour clock with no AM/PM, so 15:04:09 and 3:04:09 both
            // print as 3:04:09.
            CharSequence time = DateFormat.format("h:mm:ss", now.getTime());
            Log.v("AdLogTimeTest", "Function - " + tag + ": Time = " + time);

            dispatchToHandler("AdLogTimeTest", "Function - " + tag + ": Time = " + time);

        }

    }

    // Keeps the prefixed message for readLog and forwards it to the registered handler, if any.
    private static void dispatchToHandler(String tag, String msg)
    {
        log.append(tag).append(": ").append(prefix).append(msg).append('\n');
        if (handler != null)
        {
            // The receiving Handler reads the "tag" and "msg" keys from the Message data.
            final Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag);
            bundle.putString("msg", prefix + msg);
            message.setData(bundle);
            handler.sendMessage(message);

        }

    }

    public static void v(String tag, String msg) {
        if(enabled) {
            Log.v(tag, prefix + msg);

            dispatchToHandler(tag, msg);

        }
    }

    public static void w(String tag, String msg) {
        if(enabled) {
            Log.w(tag, prefix + msg);

            dispatchToHandler(tag, msg);

        }
    }

}
