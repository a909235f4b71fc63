// Stand-in for the game services' annotated data: a holds the loaded value.
package com.google.android.gms.games;

public class b_2<T> {
    private final T data;

    b_2(T data) {
        this.data = data;
    }

    public T a() {
        return data;
    }
}
