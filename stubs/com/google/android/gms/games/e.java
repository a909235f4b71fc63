// Stand-in for the game services' entry point and the service behind it, which keeps
// achievements and best scores in memory. Its achievement list starts empty: only a test's own
// call (defineAchievement, reset) changes it.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class e {
    static final Map<String, com.google.android.gms.games.p.a_2> achievements = new LinkedHashMap<>();
    static final Map<String, Long> bestScores = new HashMap<>();

    public static void defineAchievement(String id, int totalSteps) {
        achievements.put(id, new com.google.android.gms.games.p.a_2(id, totalSteps));
    }

    public static Long bestScore(String leaderboardId) {
        return bestScores.get(leaderboardId);
    }

    public static void reset() {
        achievements.clear();
        bestScores.clear();
    }

    public static a_2 a(Activity activity, GoogleSignInAccount account) {
        return new a_2();
    }

    public static i b(Activity activity, GoogleSignInAccount account) {
        return new i();
    }
}
