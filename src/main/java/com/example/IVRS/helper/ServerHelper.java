package com.example.IVRS.helper;

import android.content.Context;

/**
 * The app's calls to its server. Only the constructor that the edit form calls is here; the
 * Synchronization work brings the calls themselves.
 */
public class ServerHelper {
    private final Context context;

    public ServerHelper(Context context) {
        this.context = context;
    }
}
