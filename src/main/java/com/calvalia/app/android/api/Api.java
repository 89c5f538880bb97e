/*
 * Holds one process-wide Api in a static field; get returns it, or null before set.
 */
package com.calvalia.app.android.api;

public abstract class Api {
    private static Api sApi;

    public static Api get() {
        return sApi;
    }

    public static void set(Api api) {
        sApi = api;
    }

    public abstract ApiService api();
}
