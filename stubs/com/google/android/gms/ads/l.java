// Stand-in for the ad SDK's interstitial ad: loads later on the main looper (an empty ad unit
// id fails), and showing a loaded one reports opened, then closed, and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId = "";
    private c_2 listener = new c_2() {};
    private boolean loaded;
    private boolean loading;

    public l(Context context) {
    }

    public void g(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void e(c_2 listener) {
        this.listener = listener;
    }

    public void d(e request) {
        loading = true;
        handler.post(() -> {
            loading = false;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.J(new m(1, "Invalid ad unit id"));
            } else {
                loaded = true;
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public boolean c() {
        return loading;
    }

    public void j() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> {
            listener.R();
            listener.C();
        });
    }
}
