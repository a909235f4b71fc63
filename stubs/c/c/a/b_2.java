// Replacement for the Flurry analytics agent: once started through its builder (a_2), it records
// each event as a Log line under the tag "FlurryAgent"; a timed event's end gives its duration.
package c.c.a;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class b_2 {
    private static final String TAG = "FlurryAgent";
    private static final Map<String, Long> timedEvents = new HashMap<>();
    private static String apiKey;
    private static boolean logging;

    public static class a_2 {
        private boolean logEnabled;

        public a_2 b(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /**
         * Ignores the context and only keeps the key; nothing goes over the network, unlike the
         * Flurry agent, which reports sessions and events to its servers.
         */
        public void a(Context context, String key) {
            apiKey = key;
            logging = logEnabled;
            timedEvents.clear();
            if (logging) Log.i(TAG, "session started with key " + key);
        }
    }

    public static void e(String name) {
        f(name, null);
    }

    public static void h(String name, boolean timed) {
        g(name, null, timed);
    }

    public static void f(String name, Map<String, String> params) {
        g(name, params, false);
    }

    public static void g(String name, Map<String, String> params, boolean timed) {
        if (apiKey == null) return;
        if (timed) timedEvents.put(name, SystemClock.uptimeMillis());
        record((timed ? "timed event " : "event ") + name, params);
    }

    public static void c(String name) {
        d(name, null);
    }

    public static void d(String name, Map<String, String> params) {
        Long start = timedEvents.remove(name);
        if (start == null) return;
        record("end " + name + " after " + (SystemClock.uptimeMillis() - start) + " ms", params);
    }

    private static void record(String line, Map<String, String> params) {
        if (logging) Log.i(TAG, params == null ? line : line + " " + new TreeMap<>(params));
    }
}
