// Stand-in for the ad SDK's banner view: loads later on the main looper and then shows a plain
// "Ad" placeholder; an empty ad unit id never loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class h extends FrameLayout {
    private f adSize;
    private String adUnitId;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adSize == null || adUnitId == null || adUnitId.isEmpty()) return;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.DKGRAY);
            addView(placeholder, adSize.width, adSize.height);
        });
    }
}
