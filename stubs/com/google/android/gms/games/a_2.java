// Stand-in for the game services' achievements client: c loads the list, d the achievements
// screen, e increments by steps, f unlocks. Unknown ids are ignored.
package com.google.android.gms.games;

import android.content.Intent;

import c.d.b.a.f.h;

import java.util.ArrayList;

public class a_2 {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    a_2() {
    }

    public h<b_2<com.google.android.gms.games.p.b_2>> c(boolean forceReload) {
        return h.succeeded(new b_2<>(new com.google.android.gms.games.p.b_2(new ArrayList<>(e.achievements.values()))));
    }

    public h<Intent> d() {
        return h.succeeded(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }

    public void e(String id, int steps) {
        com.google.android.gms.games.p.a_2 achievement = e.achievements.get(id);
        if (achievement != null) achievement.increment(steps);
    }

    public void f(String id) {
        com.google.android.gms.games.p.a_2 achievement = e.achievements.get(id);
        if (achievement != null) achievement.unlock();
    }
}
