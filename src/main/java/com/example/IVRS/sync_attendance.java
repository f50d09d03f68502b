package com.example.IVRS;

import android.content.Context;
import android.os.AsyncTask;

import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.ServerHelper;
import com.example.IVRS.helper.SharedPrefHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sends this worker's attendance for today to the server: the centre (user_id), the date and the
 * last location fix. The result is the id the server gave, or "".
 */
public class sync_attendance extends AsyncTask<String, Void, String> {
    private final Context context;

    public sync_attendance(Context context) {
        // The application context, so the task never holds an Activity after that Activity has
        // ended.
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(String... params) {
        // Falls back to 0 when no user_id is stored, and 0 is sent as is.
        int user_id = new SharedPrefHelper(context).getInt("user_id", 0);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new ServerHelper(context).SendAttendance(user_id, today, GlobalVars.lattitude, GlobalVars.longitude);
    }
}
