// Stand-in for the ad SDK's entry point (MobileAds): starts nothing, and tells the listener
// later on the main looper that it is ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class o {
    public interface InitializationListener {
        void a(Object initializationStatus);
    }

    public static void a(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a("ready"));
    }
}
