package com.example.IVRS;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Placeholder so the monitoring form compiles: the background upload that the screens start when
 * a network is up. Issue 3 (Synchronization) replaces it with the real upload.
 */
public class sync_attendance extends AsyncTask<String, Void, String> {

    public sync_attendance(Context context) {
    }

    @Override
    protected String doInBackground(String... params) {
        return null;
    }
}
