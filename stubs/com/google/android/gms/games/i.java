// Stand-in for the game services' leaderboards client: a the screen of all leaderboards, b
// submits a score (the best one is kept), g one leaderboard's screen.
package com.google.android.gms.games;

import android.content.Intent;

import c.d.b.a.f.h;

public class i {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    i() {
    }

    public h<Intent> a() {
        return h.succeeded(new Intent(ACTION_SHOW_LEADERBOARDS));
    }

    public void b(String id, long score) {
        e.bestScores.merge(id, score, Math::max);
    }

    public h<Intent> g(String id) {
        return h.succeeded(new Intent(ACTION_SHOW_LEADERBOARDS).putExtra(EXTRA_LEADERBOARD_ID, id));
    }
}
