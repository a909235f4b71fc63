// Stand-in for the ad SDK's ad listener: C closed, R opened, J failed to load; the others are
// left empty here.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void C() {}
    public void R() {}
    public void W() {}
    public void O() {}
    public void t() {}
    public void J(m loadAdError) {}
}
