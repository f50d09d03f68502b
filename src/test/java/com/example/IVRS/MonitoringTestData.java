/*
 * Helpers shared by the monitoring tests: each writes straight into the local tables through its
 * own SqliteHelper. Dates are computed relative to the current time, so "this month" in the data
 * always matches the month the app checks against. colour() turns a row background into a word the
 * tests can compare.
 */
package com.example.IVRS;

import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.example.IVRS.helper.SqliteHelper;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Households, women, children, girls and monitorings of one centre, made in the local tables.
 */
final class MonitoringTestData {
    static final int CENTRE = 7;

    static void logIn() {
        // Mode 0 is MODE_PRIVATE. CENTRE is the centre every helper below writes.
        RuntimeEnvironment.getApplication().getSharedPreferences("IVRS", 0).edit().putInt("user_id", CENTRE).commit();
    }

    static String monthsAgo(int months, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        // A pattern of "yyyy-MM-dd HH:mm:ss" gives a timestamp; "yyyy-MM-dd" gives only a date.
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /**
     * Arguments alternate column name and value, and every value is stored as its String.valueOf
     * text. An odd count fails on the missing value. The result is the new row id.
     */
    static long insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        try (SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication())) {
            return db.getWritableDatabase().insert(table, null, values);
        }
    }

    static long woman(String name, String house, int monthsPregnant) {
        // The due date far in the future keeps the woman current. The lmp date is set the given
        // number of months back.
        return insert("pregnant_women", "name_of_pregnant_women", name, "house_number", house, "edd", "2099-01-01",
                "lmp_date", monthsAgo(monthsPregnant, "yyyy-MM-dd"), "weight", "50", "height", "160", "anganwadi_center_id", CENTRE);
    }

    static void womanVisit(long womanId, int monthsAgo, String weight, String status) {
        // An empty weight or status is stored as an empty string, not as null.
        insert("pregnant_womem_monitor", "women_id", womanId, "date_of_monitoring", monthsAgo(monthsAgo, "yyyy-MM-dd HH:mm:ss"),
                "weight", weight, "hb", "11", "systolic_bp", "110", "diastolic_bp", "70", "status", status, "anganwadi_center_id", CENTRE);
    }

    static String[] column(String column, String where) {
        try (SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication())) {
            // Returns the column's value for each monitoring row matching the raw WHERE text; the
            // overview test compares them in insertion order.
            return db.GetManyData(column, "pregnant_womem_monitor", where);
        }
    }

    /** A row's background: faqs, discussion or none. */
    static String colour(View row) {
        ColorDrawable colour = (ColorDrawable) row.getBackground();
        // No background gives "none". Any colour other than the two named ones gives "other", so
        // an unexpected colour still fails the comparison.
        return colour == null ? "none" : colour.getColor() == row.getContext().getColor(R.color.faqs) ? "faqs"
                : colour.getColor() == row.getContext().getColor(R.color.discussion) ? "discussion" : "other";
    }
}
