// Stand-in for the ad SDK's error of an ad that failed to load.
package com.google.android.gms.ads;

public class m extends a_2 {
    public m(int code, String message) {
        super(code, message);
    }
}
