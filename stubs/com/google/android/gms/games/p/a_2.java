// Stand-in for the game services' achievement: j state (0 unlocked, 1 revealed), n type
// (1 incremental, 0 standard), V current steps, W0 total steps, B id.
package com.google.android.gms.games.p;

public class a_2 {
    private final String id;
    private final int totalSteps;
    private int currentSteps;
    private boolean unlocked;

    public a_2(String id, int totalSteps) {
        this.id = id;
        this.totalSteps = totalSteps;
    }

    public void increment(int steps) {
        currentSteps = Math.min(totalSteps, currentSteps + steps);
        if (currentSteps == totalSteps) unlocked = true;
    }

    public void unlock() {
        currentSteps = totalSteps;
        unlocked = true;
    }

    public int j() {
        return unlocked ? 0 : 1;
    }

    public int n() {
        return totalSteps > 0 ? 1 : 0;
    }

    public int V() {
        return currentSteps;
    }

    public int W0() {
        return totalSteps;
    }

    public String B() {
        return id;
    }
}
