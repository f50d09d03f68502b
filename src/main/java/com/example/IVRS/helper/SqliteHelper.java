package com.example.IVRS.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's local database. Its schema and fixed lookups are assets/schema.sql, run on create.
 */
public class SqliteHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "exampleorg.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String schema;
        try (InputStream in = context.getAssets().open("schema.sql")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            schema = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("schema.sql missing from assets", e);
        }
        StringBuilder statement = new StringBuilder();
        for (String line : schema.split("\n")) {
            if (line.trim().startsWith("--")) {
                continue;
            }
            statement.append(line).append('\n');
            if (line.trim().endsWith(";")) {
                db.execSQL(statement.toString());
                statement.setLength(0);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static File getDBFile(Context context) {
        return context.getDatabasePath(DATABASE_NAME);
    }

    /**
     * The label stored for a key in a language, or "" when there is none.
     */
    public String LanguageChanges(String key, String languageId) {
        String label = GetOneValue("SELECT label FROM language_label WHERE key = ? AND language_id = ?",
                new String[]{key, languageId});
        return label == null ? "" : label;
    }

    /**
     * The first value of a column over the rows that match a where clause, or "" when none match.
     */
    public String GetOneData(String column, String table, String where) {
        String value = GetOneValue("SELECT " + column + " FROM " + table + " WHERE " + where, null);
        return value == null ? "" : value;
    }

    private String GetOneValue(String sql, String[] args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Every value of a column over the rows that match a where clause; empty when none match.
     */
    public String[] GetManyData(String column, String table, String where) {
        ArrayList<String> values = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + column + " FROM " + table + " WHERE " + where, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values.toArray(new String[0]);
    }

    /**
     * The id of the row of a lookup table whose value is the given text, or 0.
     */
    public long getSelectedItemId(String table, String value) {
        String id = GetOneValue("SELECT id FROM " + table + " WHERE value = ?", new String[]{value});
        return id == null ? 0 : Long.parseLong(id);
    }

    /**
     * A spinner list: the hint first (value "0"), then each row's text and id. The where
     * condition is given whole, with its "where".
     */
    public ArrayList<SpinnerHelper> populateSpinner(String table, String idColumn, String valueColumn, String hint, String where) {
        ArrayList<SpinnerHelper> items = new ArrayList<>();
        items.add(new SpinnerHelper(hint, "0"));
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + idColumn + ", " + valueColumn + " FROM " + table + " " + where, null)) {
            while (cursor.moveToNext()) {
                items.add(new SpinnerHelper(cursor.getString(1), cursor.getString(0)));
            }
        }
        return items;
    }

    public ArrayList<SpinnerHelper> populateGSpinner(String table, String idColumn, String valueColumn, String hint, String where) {
        return populateSpinner(table, idColumn, valueColumn, hint, where);
    }

    public ArrayList<SpinnerHelper> populateSpinnerHHID(String table, String idColumn, String valueColumn, String hint, String where) {
        return populateSpinner(table, idColumn, valueColumn, hint, where);
    }

    public ArrayList<SpinnerHelper> populateSpinnerbyHouseNo(String table, String idColumn, String valueColumn, String hint, String where) {
        return populateSpinner(table, idColumn, valueColumn, hint, where);
    }

    public ArrayList<SpinnerHelper> populateWomenSpinner(String table, String idColumn, String valueColumn, String hint, String where) {
        return populateSpinner(table, idColumn, valueColumn, hint, where);
    }

    // ---- Synchronization ----



    // ---- Monthly monitoring ----



    // ---- Survey and resource monitoring ----



    // ---- Edit: eligible families and children ----



}
