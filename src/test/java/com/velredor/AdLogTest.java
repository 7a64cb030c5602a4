/*
 * Checks that AdLog writes nothing while disabled and, once enabled, sends each call to the
 * Android log with the prefix, to the handler as tag and msg bundle data, and to readLog as "tag:
 * message" lines. AdLog's state is static, so setUp resets logging, prefix and handler before each
 * test.
 */
package com.velredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * AdLog writes nothing until enabled, then writes to the Android log, the handler and readLog.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLogTest {

    private final List<String> mForwarded = new ArrayList<>();

    @Before
    public void setUp() {
        // Captured log entries would otherwise carry over from earlier tests and break the tag
        // lookups and size checks.
        ShadowLog.clear();
        AdLog.enableLog(false);
        AdLog.setPreText("[ad] ");
        AdLog.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // The expected forwarded strings, such as "Ads [ad] one", hold only because the
                // "msg" value already includes the prefix.
                mForwarded.add(message.getData().getString("tag") + " " + message.getData().getString("msg"));
            }
        });
    }

    @Test
    public void disabledCallsWriteNothing() {
        // readLog may still hold lines from an earlier test, so the check compares it before and
        // after instead of expecting it empty.
        String before = AdLog.readLog();
        AdLog.d("Quiet", "d");
        AdLog.e("Quiet", "e");
        AdLog.printStackTrace("Quiet", new IllegalStateException("boom"));
        // Forwarded messages run only when the main looper is idled, so without this step
        // mForwarded would stay empty even if AdLog had posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Quiet").isEmpty());
        assertTrue(mForwarded.isEmpty());
        assertEquals(before, AdLog.readLog());
    }

    @Test
    public void enabledCallsReachLogHandlerAndReadLog() {
        AdLog.enableLog(true);
        AdLog.d("Ads", "one");
        AdLog.i("Ads", "two");
        AdLog.v("Ads", "three");
        AdLog.w("Ads", "four");
        AdLog.e("Ads", "five");
        AdLog.timeTracK("load");
        shadowOf(Looper.getMainLooper()).idle();

        // Index i pairs each level with the word sent by the matching call above, in call order.
        int[] levels = {Log.DEBUG, Log.INFO, Log.VERBOSE, Log.WARN, Log.ERROR};
        String[] words = {"one", "two", "three", "four", "five"};
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("Ads");
        assertEquals(5, logged.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(levels[i], logged.get(i).type);
            assertEquals("[ad] " + words[i], logged.get(i).msg);
            assertEquals("Ads [ad] " + words[i], mForwarded.get(i));
        }
        // The elapsed time varies, so only the fixed start is checked, and the readLog check below
        // reuses the message actually logged.
        assertTrue(ShadowLog.getLogsForTag("AdLogTimeTest").get(0).msg.startsWith("Function - load: Time = "));
        assertTrue(AdLog.readLog().endsWith(
                "Ads: [ad] one\nAds: [ad] two\nAds: [ad] three\nAds: [ad] four\nAds: [ad] five\n"
                        + "AdLogTimeTest: [ad] " + ShadowLog.getLogsForTag("AdLogTimeTest").get(0).msg + "\n"));

        AdLog.printStackTrace("Trace", new IllegalStateException("boom"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Trace").get(0).msg.startsWith("java.lang.IllegalStateException: boom"));
        // Index 6 is the trace because the five level calls fill 0 to 4 and the timing line fills
        // 5.
        assertTrue(mForwarded.get(6).startsWith("Trace [ad] java.lang.IllegalStateException: boom"));
    }
}
