package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import c.d.b.a.f.f;
import c.d.b.a.f.h;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.c_2;
import com.google.android.gms.games.a_2;
import com.google.android.gms.games.e;
import com.google.android.gms.games.i;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

abstract class GameActivity extends Cocos2dxActivity {
    private static final String TAG = "GameActivity";

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    // Request code unused.
    private static final int RC_UNUSED = 5001;

    // Client used to sign in with Google APIs
    private c_2 mGoogleSignInClient;

    // Client used to interact with the Achievements API.
    public a_2 mAchievementsClient;

    // Client to interact with the Leaderboard API.
    public i mLeaderboardsClient;

    // Reference to achievement unlocked state
    private static Map<String, AchievementInfo> achievementsHashMap = new HashMap<String, AchievementInfo>();

    // Receives Google services connection events
    public interface GameListener
    {
        void OnGoogleServicesConnected();
    }

    public GameListener _gameListener;

    /**
     * Cached state per achievement. Step counts stay 0 for non-incremental achievements and for
     * entries created locally.
     */
    private static class AchievementInfo
    {
        boolean unlocked;
        int currentSteps;
        int totalSteps;

        public AchievementInfo(boolean unlocked, int currentSteps, int totalSteps) {
            this.unlocked = unlocked;
            this.currentSteps = currentSteps;
            this.totalSteps = totalSteps;
        }
    }

    public void addGameListener(GameListener listener) {
        _gameListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        signInSilently();
    }

    public void runInitialSetup()
    {
        // Must run before startSignInIntent or any method that calls it. Until it has run, the
        // silent sign-in done on every resume returns at once.
        Log.d(TAG, "GoogleSignIn");
        mGoogleSignInClient = com.google.android.gms.auth.api.signin.a_2.a(
            this,
            new GoogleSignInOptions.a_2(GoogleSignInOptions.h).a()
        );
    }

    /**
     * Check if user is signed in.
     * @return true if signed in
     */
    public boolean isSignedIn() {
        return (com.google.android.gms.auth.api.signin.a_2.c(this) != null);
    }

    /**
     * Set up the API clients once connected to Google APIs.
     * @param googleSignInAccount the signed in account
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        // Both clients are rebuilt on every successful sign-in, silent or interactive, and the
        // cache is reloaded for that account.
        mAchievementsClient = e.a(this, googleSignInAccount);
        mLeaderboardsClient = e.b(this, googleSignInAccount);

        // Resolve all the achievements
        loadAchievementsInfo();

        // _gameListener must be set through addGameListener before any sign-in succeeds, because
        // it is called here directly.
        _gameListener.OnGoogleServicesConnected();
    }

    /**
     * Load the state of all achievements into the local cache.
     */
    private void loadAchievementsInfo() {
        mAchievementsClient.c(false).g(new f<com.google.android.gms.games.b_2<com.google.android.gms.games.p.b_2>>() {
            @Override
            public void a(com.google.android.gms.games.b_2<com.google.android.gms.games.p.b_2> result) {
                com.google.android.gms.games.p.b_2 buffer = result.a();
                // A null buffer leaves the cache unchanged.
                if (buffer != null) {
                    for (com.google.android.gms.games.p.a_2 achievement : buffer) {
                        // State 0 means unlocked
                        boolean unlocked = achievement.j() == 0;
                        // Non-incremental achievements are stored with 0 of 0 steps.
                        int currentSteps = 0;
                        int totalSteps = 0;
                        // Type 1 means incremental
                        if (achievement.n() == 1) {
                            currentSteps = achievement.V();
                            totalSteps = achievement.W0();
                        }
                        String achievementID = achievement.B();
                        // Replaces any existing entry, including one written by
                        // unlockLocalAchievement. The map is static, so it outlives this activity
                        // instance, and onDisconnected leaves it as it is.
                        achievementsHashMap.put(achievementID, new AchievementInfo(unlocked, currentSteps, totalSteps));
                    }
                    buffer.release();
                }
            }
        });
    }

    /**
     * Update UI when a user has been disconnected from Google APIs.
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mAchievementsClient = null;
        mLeaderboardsClient = null;
    }

    /**
     * Start a sign in activity. The result is handled in onActivityResult.
     */
    public void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.x(), RC_SIGN_IN);
    }

    /**
     * Try to sign in without displaying dialogs to the user.
     * <p>
     * If the user has already signed in previously, it will not show dialog.
     */
    private void signInSilently() {
        if (mGoogleSignInClient == null) return;

        Log.d(TAG, "signInSilently()");

        mGoogleSignInClient.A().b(this,
                task -> {
                    if (task.o()) {
                        Log.d(TAG, "signInSilently(): success");
                        onConnected(task.k());
                    } else {
                        Log.d(TAG, "signInSilently(): failure", task.j());
                        onDisconnected();
                    }
                });
    }

    /**
     * Accessor method for submitting a score
     * @param leaderboardID
     * @param score
     */
    public void submitScoreToLeaderboard(String leaderboardID, long score) {
        if (!isSignedIn() || mLeaderboardsClient == null) {
            Log.w(TAG, "submitScoreToLeaderboard() called, but was not signed in!");
            return;
        }

        // do the deed
        mLeaderboardsClient.b(leaderboardID, score);
    }

    /**
     * Accessor method for unlocking the achievement
     * @param achievementID
     * @param percentComplete
     */
    public void unlockAchievementByID(String achievementID, float percentComplete) {
        if (!isSignedIn() || mAchievementsClient == null) {
            Log.w(TAG, "unlockAchievementByID() called, but was not signed in!");
            return;
        }

        // Below 100% this call records and sends nothing.
        if(percentComplete >= 100.0f) {
            // Something of a hack, throw into local cache
            unlockLocalAchievement(achievementID);

            // do the deed
            mAchievementsClient.f(achievementID);
        }
    }

    private void unlockLocalAchievement(String achievementID) {
        // An ID not in the cache gets a new entry with zero steps, so isAchievementByIDUnlocked
        // reports true for it afterwards.
        AchievementInfo info = achievementsHashMap.get(achievementID);
        if (info == null) {
            // Assume the numbers don't care for now
            info = new AchievementInfo(false, 0, 0);
        }

        info.unlocked = true;
        achievementsHashMap.put(achievementID, info);
    }

    /**
     * Accessor method for incrementing the achievement
     * @param achievementID
     * @param percentComplete
     */
    public void incrementAchievementByID(String achievementID, float percentComplete) {
        if (!isSignedIn() || mAchievementsClient == null) {
            Log.w(TAG, "incrementAchievementByID() called, but was not signed in!");
            return;
        }

        // At 100% or more the achievement is unlocked whatever its step counts. Below that, an ID
        // not yet in the cache is ignored.
        if (percentComplete >= 100.0f) {
            // Something of a hack, throw into local cache
            unlockLocalAchievement(achievementID);

            // do the deed
            mAchievementsClient.f(achievementID);
        }
        else if (achievementsHashMap.containsKey(achievementID)) {
            AchievementInfo info = achievementsHashMap.get(achievementID);
            int previousSteps = info.currentSteps;
            int totalSteps = info.totalSteps;
            // Truncates toward zero. At 45% with 20 total steps this gives 9, and with 6 steps
            // already cached the increment is 3. A cached entry with totalSteps 0 always gives 0
            // here.
            int currentSteps = (int) (percentComplete * totalSteps / 100.0f);
            int incrementAmount = currentSteps - previousSteps;

            // Only positive increments are sent. A lower percentage never moves progress back, and
            // repeating the same percentage sends nothing.
            if (incrementAmount > 0) {
                // Update local cache too
                info.currentSteps = currentSteps;
                achievementsHashMap.put(achievementID, info);

                mAchievementsClient.e(achievementID, incrementAmount);
            }
        }
    }

    /**
     *
     * @param achievementID
     * @return achievement is unlocked check
     */
    public boolean isAchievementByIDUnlocked(String achievementID) {
        // Returns false both for locked achievements and for IDs not yet in the cache.
        AchievementInfo info = achievementsHashMap.get(achievementID);
        if (info != null)
        {
            return info.unlocked;
        }
        else
        {
            return false;
        }
    }

    /**
     * Show the achievements UI.
     */
    public void showAchievementsWindow() {
        // When not signed in, or before the clients are built, the sign-in flow starts instead,
        // and nothing reopens this window after sign-in completes.
        if (!isSignedIn() || mAchievementsClient == null) {
            Log.w(TAG, "showAchievements() called, but was not signed in!");
            startSignInIntent();
            return;
        }

        // onActivityResult ignores RC_UNUSED results, and failures here are only logged.
        mAchievementsClient.d().g(intent -> startActivityForResult(intent, RC_UNUSED))
                .e(exception -> Log.d(TAG, "There was an issue communicating with achievements."));
    }

    /**
     * Show the leaderboards UI.
     */
    public void showAllLeaderboards() {
        if (!isSignedIn() || mLeaderboardsClient == null) {
            Log.w(TAG, "showAllLeaderboards() called, but was not signed in!");
            startSignInIntent();
            return;
        }

        mLeaderboardsClient.a().g(intent -> startActivityForResult(intent, RC_UNUSED))
                .e(exception -> Log.d(TAG, "There was an issue communicating with leaderboards."));
    }

    /**
     * Show a single leaderboards UI.
     */
    public void showLeaderboardByID(String leaderboardID) {
        // A null or empty ID falls back to the full list, which does its own sign-in check.
        if (leaderboardID == null || leaderboardID.equals("")) {
            showAllLeaderboards();
            return;
        }

        if (!isSignedIn() || mLeaderboardsClient == null) {
            Log.w(TAG, "showLeaderboardByID() called, but was not signed in!");
            startSignInIntent();
            return;
        }

        mLeaderboardsClient.g(leaderboardID).g(intent -> startActivityForResult(intent, RC_UNUSED))
                .e(exception -> Log.d(TAG, "There was an issue communicating with leaderboard: " + leaderboardID));
    }

    /**
     * Handles the result of the sign in activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        Log.d(TAG, "onActivityResult " + requestCode);

        // Only RC_SIGN_IN results are acted on.
        switch (requestCode) {
            case RC_SIGN_IN:
                h<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.d(data);

                try {
                    GoogleSignInAccount acct = task.l(com.google.android.gms.common.api.b_2.class);
                    onConnected(acct);
                } catch (com.google.android.gms.common.api.b_2 apiException) {
                    String message = apiException.getMessage();
                    // Fallback text for an exception that carries no message.
                    if (message == null || message.isEmpty()) {
                        message = "There was an issue with sign in.  Please try again later.";
                    }

                    onDisconnected();

                    new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
                }
                break;
        }
    }

    /**
     * Sign out of Google services. If not signed in, the sign in activity is started instead.
     */
    public void signOut() {
        Log.d(TAG, "signOut()");

        // When not signed in, this starts the sign-in flow instead of signing out.
        if (!isSignedIn()) {
            startSignInIntent();
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }

        mGoogleSignInClient
            .z()
                .b(this, task -> {
                    boolean successful = task.o();
                    Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));

                    // Both clients are cleared whether sign-out succeeded or not.
                    onDisconnected();
                });
    }
}
