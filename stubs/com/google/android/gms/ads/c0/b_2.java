// Stand-in for the ad SDK's rewarded ad: loads later on the main looper (an empty ad unit id
// fails); showing a loaded one reports opened, reward earned and closed, and uses it up.
package com.google.android.gms.ads.c0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e;
import com.google.android.gms.ads.m;

public class b_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public b_2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e request, d_2 callback) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.b(new m(1, "Invalid ad unit id"));
            } else {
                loaded = true;
                callback.c();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void c(Activity activity, c_2 callback) {
        if (!loaded) {
            handler.post(() -> callback.c(new com.google.android.gms.ads.a_2(3, "The ad is not ready")));
            return;
        }
        loaded = false;
        handler.post(() -> {
            callback.d();
            callback.e(new a_2("reward", 1));
            callback.a();
        });
    }
}
