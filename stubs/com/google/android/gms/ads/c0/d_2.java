// Stand-in for the ad SDK's rewarded ad load callback: b failed to load, c loaded.
package com.google.android.gms.ads.c0;

import com.google.android.gms.ads.m;

public abstract class d_2 {
    public void b(m loadAdError) {}
    public void c() {}
}
