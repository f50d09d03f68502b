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

    /**
     * The first column of every row a query gives.
     */
    private ArrayList<String> ids(String sql) {
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    /**
     * Families not yet on the server.
     */
    public ArrayList<Parent> getParents() {
        ArrayList<Parent> list = new ArrayList<>();
        for (String id : ids("SELECT familyid FROM parents WHERE server_id = 0")) {
            Parent parent = new Parent();
            parent.setFamilyid(Integer.parseInt(id));
            list.add(parent);
        }
        return list;
    }

    /**
     * Families on the server whose coordinates changed since (gps_update = 1).
     */
    public ArrayList<Parent> getParentsForGPSUpdate() {
        ArrayList<Parent> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT house_number, latitude, longitude FROM parents"
                + " WHERE gps_update = 1 AND server_id > 0", null)) {
            while (cursor.moveToNext()) {
                Parent parent = new Parent();
                parent.setHouseNo(cursor.getString(0));
                parent.setLatitude(cursor.getString(1));
                parent.setLongitude(cursor.getString(2));
                list.add(parent);
            }
        }
        return list;
    }

    /**
     * Children not yet on the server; a condition that is not empty narrows them.
     */
    public ArrayList<Child> getChildren(String condition) {
        ArrayList<Child> list = new ArrayList<>();
        for (String id : ids("SELECT child_id FROM child_registration WHERE server_id = 0"
                + (condition.isEmpty() ? "" : " AND " + condition))) {
            Child child = new Child();
            child.setChild_id(id);
            list.add(child);
        }
        return list;
    }

    /**
     * Child monitorings not yet on the server, each with its child.
     */
    public ArrayList<ChildNutrition> getChildMonitor() {
        ArrayList<ChildNutrition> list = new ArrayList<>();
        for (String id : ids("SELECT child_id FROM Child_nutrition_Monitor WHERE server_nutrition_id = 0")) {
            ChildNutrition child = new ChildNutrition();
            child.setChild_id(id == null ? 0 : Integer.parseInt(id));
            list.add(child);
        }
        return list;
    }

    /**
     * Pregnant women (any flag but 'M') not yet on the server.
     */
    public ArrayList<PregnantWomen> getPregnantWomen() {
        ArrayList<PregnantWomen> list = new ArrayList<>();
        for (String id : ids("SELECT pregnant_women_id FROM pregnant_women WHERE server_id = 0 AND ifnull(flag, '') != 'M'")) {
            PregnantWomen women = new PregnantWomen();
            women.setPregnant_women_id(Integer.parseInt(id));
            list.add(women);
        }
        return list;
    }

    /**
     * Mothers (pregnant_women rows with flag 'M') not yet on the server.
     */
    public ArrayList<Mother> getMother() {
        ArrayList<Mother> list = new ArrayList<>();
        for (String id : ids("SELECT pregnant_women_id FROM pregnant_women WHERE server_id = 0 AND flag = 'M'")) {
            Mother mother = new Mother();
            mother.setPregnant_women_id(Integer.parseInt(id));
            list.add(mother);
        }
        return list;
    }

    /**
     * Pregnant women monitorings not yet on the server.
     */
    public ArrayList<PregnantWomenMonitor> getPregnantWomenMonitor() {
        ArrayList<PregnantWomenMonitor> list = new ArrayList<>();
        for (String id : ids("SELECT monitoring_id FROM pregnant_womem_monitor WHERE server_monitoring_id = 0")) {
            PregnantWomenMonitor monitor = new PregnantWomenMonitor();
            monitor.setMonitoring_id(Integer.parseInt(id));
            list.add(monitor);
        }
        return list;
    }

    /**
     * Adolescent girls not yet on the server.
     */
    public ArrayList<Adolescent> getAdolscentGirl() {
        ArrayList<Adolescent> list = new ArrayList<>();
        for (String id : ids("SELECT adolecent_id FROM adolecent WHERE server_id = 0")) {
            Adolescent adolescent = new Adolescent();
            adolescent.setAdolecent_id(Integer.parseInt(id));
            list.add(adolescent);
        }
        return list;
    }

    /**
     * Adolescent girl monitorings not yet on the server.
     */
    public ArrayList<AdolescentMonitoring> getAdolescentGirlMonitor() {
        ArrayList<AdolescentMonitoring> list = new ArrayList<>();
        for (String id : ids("SELECT girl_nutrition_id FROM adolecent_monitor WHERE girl_nutrition_server_id = 0")) {
            AdolescentMonitoring monitoring = new AdolescentMonitoring();
            monitoring.setGirl_nutrition_id(Integer.parseInt(id));
            list.add(monitoring);
        }
        return list;
    }

    /**
     * Resource registrations made on the device and not yet on the server.
     */
    public ArrayList<ResourceRegistraion> getResourceReg() {
        ArrayList<ResourceRegistraion> list = new ArrayList<>();
        for (String id : ids("SELECT id FROM resource_registration WHERE resource_reg_id = 0")) {
            ResourceRegistraion registration = new ResourceRegistraion();
            registration.setId(id);
            list.add(registration);
        }
        return list;
    }

    /**
     * Surveys not yet on the server.
     */
    public ArrayList<Survey> getSurveyReg() {
        ArrayList<Survey> list = new ArrayList<>();
        for (String id : ids("SELECT id FROM survey WHERE server_id = 0")) {
            Survey survey = new Survey();
            survey.setSurvey_id(Integer.parseInt(id));
            list.add(survey);
        }
        return list;
    }

    /**
     * Resource monitorings not yet on the server.
     */
    public ArrayList<ResourceMonitoring> getResourceMonitoringData() {
        ArrayList<ResourceMonitoring> list = new ArrayList<>();
        for (String id : ids("SELECT id FROM resource_monitoring WHERE server_id = 0")) {
            ResourceMonitoring monitoring = new ResourceMonitoring();
            monitoring.setResource_monitoring_id(id);
            list.add(monitoring);
        }
        return list;
    }



    // ---- Monthly monitoring ----



    // ---- Survey and resource monitoring ----



    // ---- Edit: eligible families and children ----



}
