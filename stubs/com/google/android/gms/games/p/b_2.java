// Stand-in for the game services' achievement buffer: the loaded achievements, until released.
package com.google.android.gms.games.p;

import java.util.Iterator;
import java.util.List;

public class b_2 implements Iterable<a_2> {
    private final List<a_2> achievements;

    public b_2(List<a_2> achievements) {
        this.achievements = achievements;
    }

    @Override
    public Iterator<a_2> iterator() {
        return achievements.iterator();
    }

    public void release() {
        achievements.clear();
    }
}
