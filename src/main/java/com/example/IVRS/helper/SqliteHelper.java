package com.example.IVRS.helper;

import android.content.ContentValues;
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
import java.util.HashMap;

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
            // Decoding as UTF-8 keeps non-ASCII labels in the schema intact.
            schema = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // If onCreate throws, the database version is not recorded, so onCreate runs again on
            // the next open.
            throw new IllegalStateException("schema.sql missing from assets", e);
        }
        StringBuilder statement = new StringBuilder();
        // A statement runs over several lines until a line whose trimmed text ends in ';'. Such a
        // line ends the statement even inside a quoted value, and text after the last ';' is never
        // run. Whole-line "--" comments are dropped.
        for (String line : schema.split("\n")) {
            if (line.trim().startsWith("--")) {
                continue;
            }
            statement.append(line).append('\n');
            if (line.trim().endsWith(";")) {
                // execSQL runs one statement per call, which is why the file is cut at each ';'.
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
        // Both values are bound, so quotes in the key are harmless. A NULL label also gives "".
        String label = GetOneValue("SELECT label FROM language_label WHERE key = ? AND language_id = ?",
                new String[]{key, languageId});
        return label == null ? "" : label;
    }

    /**
     * The first value of a column over the rows that match a where clause, or "" when none match.
     */
    public String GetOneData(String column, String table, String where) {
        // Column, table and where are pasted into the query as written, with nothing bound, so
        // each must be SQL text. With no ORDER BY, the first row is whichever SQLite gives, and a
        // NULL value also returns "".
        String value = GetOneValue("SELECT " + column + " FROM " + table + " WHERE " + where, null);
        return value == null ? "" : value;
    }

    /**
     * Returns null both when no row matches and when the value is NULL.
     */
    private String GetOneValue(String sql, String[] args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Every value of a column over the rows that match a where clause; empty when none match.
     */
    public String[] GetManyData(String column, String table, String where) {
        // A NULL value comes back as a null element.
        return firstColumnOf("SELECT " + column + " FROM " + table + " WHERE " + where).toArray(new String[0]);
    }

    /**
     * The first column of every row a query gives.
     */
    private ArrayList<String> firstColumnOf(String sql) {
        ArrayList<String> values = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /**
     * The id of the row of a lookup table whose value is the given text, or 0.
     */
    public long getSelectedItemId(String table, String value) {
        // Returns 0 both when no row matches and for the hint's value "0". If several rows share
        // the text, the first one SQLite returns wins.
        String id = GetOneValue("SELECT id FROM " + table + " WHERE value = ?", new String[]{value});
        return id == null ? 0 : Long.parseLong(id);
    }

    /**
     * A spinner list: the hint first (value "0"), then each row's text and id. The where
     * condition is given whole, with its "where".
     */
    public ArrayList<SpinnerHelper> populateSpinner(String table, String idColumn, String valueColumn, String hint, String where) {
        ArrayList<SpinnerHelper> items = new ArrayList<>();
        // The hint is always at index 0 with value "0", so position 0 or value "0" means nothing
        // was chosen.
        items.add(new SpinnerHelper(hint, "0"));
        // where is pasted after the table name as written, so it must include its own "where" or
        // be "".
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + idColumn + ", " + valueColumn + " FROM " + table + " " + where, null)) {
            while (cursor.moveToNext()) {
                // The text comes from column 1 and the id from column 0, the reverse of the select
                // order.
                items.add(new SpinnerHelper(cursor.getString(1), cursor.getString(0)));
            }
        }
        return items;
    }

    /**
     * The gender list, without the hint: the edit form orders the stored gender first so that it
     * is the one selected.
     */
    public ArrayList<SpinnerHelper> populateGSpinner(String table, String idColumn, String valueColumn, String hint, String where) {
        ArrayList<SpinnerHelper> items = populateSpinner(table, idColumn, valueColumn, hint, where);
        // Drops the hint at index 0. The list is empty when no row matches.
        items.remove(0);
        return items;
    }

    /**
     * Same list as populateSpinner, hint first.
     */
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
     * Families not yet on the server.
     */
    public ArrayList<Parent> getParents() {
        ArrayList<Parent> list = new ArrayList<>();
        // server_id 0 marks a row not yet uploaded. Integer.parseInt throws if familyid is NULL.
        for (String id : firstColumnOf("SELECT familyid FROM parents WHERE server_id = 0")) {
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
        // condition is pasted after AND and must be SQL text. It must not be null, and "" means no
        // narrowing.
        for (String id : firstColumnOf("SELECT child_id FROM child_registration WHERE server_id = 0"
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
        for (String id : firstColumnOf("SELECT child_id FROM Child_nutrition_Monitor WHERE server_nutrition_id = 0")) {
            ChildNutrition child = new ChildNutrition();
            // A NULL child_id becomes 0 instead of throwing.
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
        // ifnull keeps rows whose flag is NULL. In SQL, NULL != 'M' is NULL, not true, so without
        // it those women would never be uploaded.
        for (String id : firstColumnOf("SELECT pregnant_women_id FROM pregnant_women WHERE server_id = 0 AND ifnull(flag, '') != 'M'")) {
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
        // Only an exact 'M' matches here, so every row with server_id 0 falls in exactly one of
        // getPregnantWomen and getMother.
        for (String id : firstColumnOf("SELECT pregnant_women_id FROM pregnant_women WHERE server_id = 0 AND flag = 'M'")) {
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
        for (String id : firstColumnOf("SELECT monitoring_id FROM pregnant_womem_monitor WHERE server_monitoring_id = 0")) {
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
        for (String id : firstColumnOf("SELECT adolecent_id FROM adolecent WHERE server_id = 0")) {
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
        for (String id : firstColumnOf("SELECT girl_nutrition_id FROM adolecent_monitor WHERE girl_nutrition_server_id = 0")) {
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
        // Here the pending mark is resource_reg_id 0, not server_id.
        for (String id : firstColumnOf("SELECT id FROM resource_registration WHERE resource_reg_id = 0")) {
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
        for (String id : firstColumnOf("SELECT id FROM survey WHERE server_id = 0")) {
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
        for (String id : firstColumnOf("SELECT id FROM resource_monitoring WHERE server_id = 0")) {
            ResourceMonitoring monitoring = new ResourceMonitoring();
            monitoring.setResource_monitoring_id(id);
            list.add(monitoring);
        }
        return list;
    }



    // ---- Monthly monitoring ----

    /**
     * The centre's pregnant women under monitoring (all but those who became mothers, flag 'M'),
     * with their id, name, edd and server id.
     */
    public ArrayList<PregnantWomenMonitor> getMoniteredPregnentWomenList(int userId) {
        return getPregnantWomenToMonitor("", new String[]{String.valueOf(userId)});
    }

    public ArrayList<PregnantWomenMonitor> getMoniteredPregnentWomenListByHouseNo(int userId, String houseNo) {
        return getPregnantWomenToMonitor(" AND house_number = ?", new String[]{String.valueOf(userId), houseNo});
    }

    private ArrayList<PregnantWomenMonitor> getPregnantWomenToMonitor(String andWhere, String[] args) {
        ArrayList<PregnantWomenMonitor> women = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT pregnant_women_id, name_of_pregnant_women, edd, server_id FROM pregnant_women"
                + " WHERE ifnull(flag, '') != 'M' AND anganwadi_center_id = ?" + andWhere + " ORDER BY pregnant_women_id", args)) {
            while (cursor.moveToNext()) {
                PregnantWomenMonitor woman = new PregnantWomenMonitor();
                woman.setPregnant_women_id(cursor.getString(0));
                woman.setPregnant_women_name(cursor.getString(1));
                woman.setEdd(cursor.getString(2));
                woman.setServer_id(cursor.getInt(3));
                women.add(woman);
            }
        }
        return women;
    }

    /**
     * The status of a woman's latest monitoring in the centre: its server id, its yyyy-MM
     * (dateCheck) and its status ("" when present). Without any monitoring: 0, "" and "".
     */
    public PregnantWomenMonitor getPregnentWomenStatusData(int womenId, int userId) {
        String[] latest = getLatestMonitoring("server_monitoring_id", "date_of_monitoring", "status", "pregnant_womem_monitor", "women_id", womenId, userId);
        PregnantWomenMonitor status = new PregnantWomenMonitor();
        status.setServer_id(Integer.parseInt(latest[0]));
        status.setDateCheck(latest[1]);
        status.setMgrStatus(latest[2]);
        return status;
    }

    /**
     * The column and table names are pasted into the query, and the two ids are bound. For dates
     * stored as yyyy-MM-dd text, substr(date, 1, 7) keeps the first seven characters, yyyy-MM.
     * Sorting the text descending finds the latest date only in that format, and rowid DESC makes
     * the later-saved row win when two rows share a date.
     */
    private String[] getLatestMonitoring(String serverIdColumn, String dateColumn, String statusColumn, String table, String idColumn, int id, int userId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT ifnull(" + serverIdColumn + ", 0), ifnull(substr(" + dateColumn + ", 1, 7), ''), ifnull(" + statusColumn + ", '')"
                + " FROM " + table + " WHERE " + idColumn + " = ? AND anganwadi_center_id = ? ORDER BY " + dateColumn + " DESC, rowid DESC LIMIT 1",
                new String[]{String.valueOf(id), String.valueOf(userId)})) {
            // With no monitoring the first value is "0", so callers' Integer.parseInt on it never
            // fails.
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)} : new String[]{"0", "", ""};
        }
    }

    /**
     * A woman's monitorings, oldest first: date, weight, Hb and blood pressures ("" where none).
     */
    public ArrayList<PregnantWomenMonitor> getPregnentWomenMonitorDataBy(int womenId) {
        ArrayList<PregnantWomenMonitor> history = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT ifnull(date_of_monitoring, ''), ifnull(weight, ''), ifnull(hb, ''), ifnull(systolic_bp, ''),"
                + " ifnull(diastolic_bp, '') FROM pregnant_womem_monitor WHERE women_id = ? ORDER BY date_of_monitoring, monitoring_id", new String[]{String.valueOf(womenId)})) {
            while (cursor.moveToNext()) {
                PregnantWomenMonitor monitor = new PregnantWomenMonitor();
                monitor.setCurrent_date(cursor.getString(0));
                monitor.setWeight(cursor.getString(1));
                monitor.setHb(cursor.getString(2));
                monitor.setSysbp(cursor.getString(3));
                monitor.setDiasbp(cursor.getString(4));
                history.add(monitor);
            }
        }
        return history;
    }

    /**
     * The height (cm) a pregnant woman was registered with, or 0.
     */
    public double getHeightOFPW(int womenId) {
        // CAST to REAL turns text such as "152" into 152.0, which parseDouble reads. A NULL
        // height, or no such woman, gives 0.
        String height = GetOneValue("SELECT CAST(height AS REAL) FROM pregnant_women WHERE pregnant_women_id = ?", new String[]{String.valueOf(womenId)});
        return height == null ? 0 : Double.parseDouble(height);
    }

    /**
     * A month's row of a weight table: the month of pregnancy, then the weight gain (kg) expected
     * by then. Empty for a month the table lacks.
     */
    public ArrayList<Double> month_weight(String table, int month) {
        ArrayList<Double> row = new ArrayList<>();
        // The table name is pasted and the month is bound. Only the first matching row is read.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT month, weight FROM " + table + " WHERE month = ?", new String[]{String.valueOf(month)})) {
            // The list is empty when the month has no row, so check its size before get(0) or
            // get(1).
            if (cursor.moveToFirst()) {
                row.add(cursor.getDouble(0));
                row.add(cursor.getDouble(1));
            }
        }
        return row;
    }

    /**
     * The dates (date_of_monitoring) of the monitorings in a table whose id column has the value.
     */
    public ArrayList<Views> monitoringDateSearch(String table, String idColumn, String id) {
        ArrayList<Views> dates = new ArrayList<>();
        // No ORDER BY, so the dates come in whatever order SQLite returns them.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT date_of_monitoring FROM " + table + " WHERE " + idColumn + " = ?", new String[]{id})) {
            while (cursor.moveToNext()) {
                Views view = new Views();
                view.setDate(cursor.getString(0));
                dates.add(view);
            }
        }
        return dates;
    }

    /**
     * Saves a pregnant woman's monitoring for the logged-in centre; the new row id, or -1.
     */
    public long PregnantWomenMonitor(PregnantWomenMonitor monitor) {
        ContentValues values = new ContentValues();
        values.put("women_id", monitor.getPregnant_women_id());
        values.put("date_of_monitoring", monitor.getCurrent_date());
        values.put("weight", monitor.getWeight());
        values.put("hb", monitor.getHb());
        values.put("systolic_bp", monitor.getSysbp());
        values.put("diastolic_bp", monitor.getDiasbp());
        values.put("status", monitor.getMgrStatus());
        values.put("abortion_date", monitor.getCause_date());
        values.put("photo", monitor.getImage());
        // user_id falls back to 0 when it was never stored.
        values.put("anganwadi_center_id", new SharedPrefHelper(context).getInt("user_id", 0));
        // Returns -1 when the insert fails.
        return getWritableDatabase().insert("pregnant_womem_monitor", null, values);
    }

    /**
     * The centre's children of a house, with their id, name and server id.
     */
    public ArrayList<ChildNutrition> getMonitoringDataByHouseno(int userId, String houseNo) {
        ArrayList<ChildNutrition> children = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT child_id, name_of_child, server_id FROM child_registration"
                + " WHERE anganwadi_center_id = ? AND house_number = ? ORDER BY child_id", new String[]{String.valueOf(userId), houseNo})) {
            while (cursor.moveToNext()) {
                ChildNutrition child = new ChildNutrition();
                child.setChild_id(cursor.getInt(0));
                child.setName_of_child(cursor.getString(1));
                child.setServer_id(cursor.getInt(2));
                children.add(child);
            }
        }
        return children;
    }

    /**
     * The status of a child's latest monitoring, as getPregnentWomenStatusData (migration is its
     * migration type).
     */
    public ChildNutrition getChildStatusData(int childId, int userId) {
        // For children, the status value is the migration type.
        String[] latest = getLatestMonitoring("server_nutrition_id", "date_of_monitoring", "migration_type", "Child_nutrition_Monitor", "child_id", childId, userId);
        ChildNutrition status = new ChildNutrition();
        status.setServer_id(Integer.parseInt(latest[0]));
        status.setDateCheck(latest[1]);
        status.setMigration(latest[2]);
        return status;
    }

    /**
     * The centre's adolescent girls of a house, with their id, name and server id.
     */
    public ArrayList<AdolescentMonitoring> getMoniteredAdolescentListByHouseNo(int userId, String houseNo) {
        ArrayList<AdolescentMonitoring> girls = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT adolecent_id, girl_name, server_id FROM adolecent"
                + " WHERE anganwadi_center_id = ? AND house_number = ? ORDER BY adolecent_id", new String[]{String.valueOf(userId), houseNo})) {
            while (cursor.moveToNext()) {
                AdolescentMonitoring girl = new AdolescentMonitoring();
                girl.setAdolescentGirlID(cursor.getInt(0));
                girl.setAdolscentName(cursor.getString(1));
                girl.setServer_id(cursor.getInt(2));
                girls.add(girl);
            }
        }
        return girls;
    }

    /**
     * The status of a girl's latest monitoring, as getPregnentWomenStatusData.
     */
    public AdolescentMonitoring getAdolMonStatusData(int girlId, int userId) {
        // Adolescent monitorings keep their date in date_of_recording.
        String[] latest = getLatestMonitoring("girl_nutrition_server_id", "date_of_recording", "migration_type", "adolecent_monitor", "girl_id", girlId, userId);
        AdolescentMonitoring status = new AdolescentMonitoring();
        status.setServer_id(Integer.parseInt(latest[0]));
        status.setDateCheck(latest[1]);
        status.setMgrStatus(latest[2]);
        return status;
    }


    // ---- Survey and resource monitoring ----

    /**
     * The financial years, in id order.
     */
    public ArrayList<String> getSpnFinancialYear() {
        // Index i in this list is the i-th id in order, and equals the id only when ids run 1, 2,
        // 3 without gaps.
        return firstColumnOf("SELECT value FROM financial_year ORDER BY id");
    }

    /**
     * The stakeholder categories, in id order.
     */
    public ArrayList<String> getSpnCategoryStakeholder() {
        return firstColumnOf("SELECT value FROM stakeholder_category ORDER BY id");
    }

    /**
     * Each stakeholder category's text with its id.
     */
    public HashMap<String, Integer> getCategoryStackholderList() {
        // Keys are the texts, so when two rows share a text the later row's id wins. A HashMap
        // keeps no order.
        return textIdsOf("SELECT value, id FROM stakeholder_category");
    }

    /**
     * Saves a survey as pending upload; the new row's id, or -1.
     */
    public long sendSureveyRegistration(Survey survey) {
        ContentValues values = new ContentValues();
        values.put("stakeholder_name", survey.getStakeholder_name());
        values.put("stakeholder_category", survey.getStakeholder_category());
        values.put("stakeholder_category_id", survey.getStakeholder_category_id());
        values.put("financial_year_id", survey.getFinancial_year_id());
        values.put("heard_about_company", survey.getHeard_about_company());
        values.put("discuss_company_activity", survey.getDiscuss_company_activity());
        values.put("oraganized_discussion", survey.getOraganized_discussion());
        values.put("is_company_equipped", survey.getIs_company_equipped());
        values.put("conduct_mock_drills", survey.getConduct_mock_drills());
        values.put("survey_comments", survey.getSurvey_comments());
        values.put("stakeholder_image", survey.getStakeholder_image());
        values.put("date_of_survey", survey.getDate_of_survey());
        values.put("anganwadi_center_id", new SharedPrefHelper(context).getInt("user_id", 0));
        return getWritableDatabase().insert("survey", null, values);
    }

    /**
     * Each resource's name with its id.
     */
    public HashMap<String, Integer> getResourceDetail() {
        return textIdsOf("SELECT resource_name, resource_id FROM resource");
    }

    /**
     * The registrations not deleted, each as its registration id, a space and its name.
     */
    public ArrayList<String> getResourceDetails() {
        // In SQLite, anything || NULL is NULL, so a registration without a name gives a null
        // entry. The registration id is the text before the first space.
        return firstColumnOf("SELECT resource_reg_id || ' ' || name FROM resource_registration WHERE del_action = 'N' ORDER BY resource_reg_id");
    }

    /**
     * The coordinates of the registrations with the given registration id.
     */
    public ArrayList<ResourceRegistraion> getLatslOngd(String resourceRegId) {
        ArrayList<ResourceRegistraion> list = new ArrayList<>();
        // Every pending registration has resource_reg_id 0, so "0" returns the coordinates of all
        // of them.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT latitude, longitude FROM resource_registration WHERE resource_reg_id = ?", new String[]{resourceRegId})) {
            while (cursor.moveToNext()) {
                ResourceRegistraion registration = new ResourceRegistraion();
                registration.setLatitude(cursor.getString(0));
                registration.setLongitude(cursor.getString(1));
                list.add(registration);
            }
        }
        return list;
    }

    /**
     * Saves a resource monitoring visit as pending upload; the new row's id, or -1.
     */
    public long ResourceMonitoringData(ResourceMonitoring monitoring) {
        ContentValues values = new ContentValues();
        values.put("resource_reg_id", monitoring.getResource_reg_id());
        values.put("resource_name", monitoring.getResource_monitoring_id());
        values.put("structure_damage", monitoring.getStructure_damage());
        values.put("farming_near_structure", monitoring.getFarming_near_structure());
        values.put("sewage_come_pond", monitoring.getSewage_come_pond());
        values.put("nearest_jubilant_str", monitoring.getNearest_jubilant_str());
        values.put("remark", monitoring.getRemark());
        values.put("image", monitoring.getImage());
        values.put("date_of_monitoring", monitoring.getDate_of_monitoring());
        values.put("anganwadi_center_id", new SharedPrefHelper(context).getInt("user_id", 0));
        return getWritableDatabase().insert("resource_monitoring", null, values);
    }

    /**
     * Saves a resource registration of the logged-in centre as pending upload (resource_reg_id 0);
     * the new row's id, or -1.
     */
    public long ResourceRegistration(ResourceRegistraion registration) {
        ContentValues values = new ContentValues();
        values.put("resource_id", registration.getResource_id());
        values.put("name", registration.getName());
        values.put("latitude", registration.getLatitude());
        values.put("longitude", registration.getLongitude());
        values.put("anganwadi_center_id", new SharedPrefHelper(context).getInt("user_id", 0));
        return getWritableDatabase().insert("resource_registration", null, values);
    }

    private HashMap<String, Integer> textIdsOf(String sql) {
        HashMap<String, Integer> textIds = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                // put overwrites, so duplicate texts keep the last id read.
                textIds.put(cursor.getString(0), cursor.getInt(1));
            }
        }
        return textIds;
    }


    // ---- Edit: eligible families and children ----

    /**
     * The centre's families, with house number and head of household, in the order stored.
     */
    public ArrayList<Parent> getCentreFamilies(int centreId) {
        ArrayList<Parent> families = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT house_number, head_of_house FROM parents"
                + " WHERE anganwadi_center_id = ? ORDER BY familyid", new String[]{String.valueOf(centreId)})) {
            while (cursor.moveToNext()) {
                Parent parent = new Parent();
                parent.setHouseNo(cursor.getString(0));
                parent.setHeadofHH(cursor.getString(1));
                families.add(parent);
            }
        }
        return families;
    }

    /**
     * The logged-in centre's family with this house number, as 16 values: house no, head,
     * Aadhaar, mobile, gender id, land hold, caste category, caste, toilet, water source, water
     * quality, family id, latitude, longitude, migration, religion. All null when there is no
     * such family.
     */
    public String[] getEligibleFamilyInfo(String houseNo) {
        // The array has one slot per selected column, in the same order; for example, info[11] is
        // familyid. Adding a column means changing both the array size and the select.
        String[] info = new String[16];
        int centreId = new SharedPrefHelper(context).getInt("user_id", 0);
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT house_number, head_of_house, aadhar_card,"
                + " mobile, gender, land_hold, caste_category, \"cast\", toilet, drinking_water, water_quality, familyid,"
                + " latitude, longitude, migration, religion FROM parents WHERE house_number = ? AND anganwadi_center_id = ?",
                new String[]{houseNo, String.valueOf(centreId)})) {
            // Only the first matching row is read. Without one, every slot stays null.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < info.length; i++) {
                    info[i] = cursor.getString(i);
                }
            }
        }
        return info;
    }

    /**
     * Writes the edited family over the row with this family id; the photo only when one was
     * taken. A family already on the server becomes pending for the GPS update.
     */
    public int SaveUpdateEF(Parent parent, String familyId) {
        ContentValues values = new ContentValues();
        values.put("house_number", parent.getHouseNo());
        values.put("head_of_house", parent.getHeadofHH());
        values.put("aadhar_card", parent.getAadharCardHH());
        values.put("mobile", parent.getMobileHH());
        values.put("gender", parent.getIntGender());
        values.put("religion", parent.getReligion());
        values.put("caste_category", parent.getIntcastecat());
        values.put("cast", parent.getCast_id());
        values.put("land_hold", parent.getLan_Value());
        values.put("toilet", parent.getHas_toilet());
        values.put("drinking_water", parent.getHave_water());
        values.put("water_quality", parent.getWater_quality());
        values.put("latitude", parent.getLatitude());
        values.put("longitude", parent.getLongitude());
        values.put("migration", parent.getSes_migration());
        // With no new photo the image column is left out of the update, so the stored photo stays.
        if (parent.getImage() != null && !parent.getImage().equals("")) {
            values.put("image", parent.getImage());
        }
        SQLiteDatabase db = getWritableDatabase();
        // 0 when no family has this id.
        int rows = db.update("parents", values, "familyid = ?", new String[]{familyId});
        // Runs after the update and flags only families already on the server. A family with
        // server_id 0 still uploads whole through getParents, coordinates included.
        db.execSQL("UPDATE parents SET gps_update = 1 WHERE familyid = ? AND server_id > 0", new Object[]{familyId});
        return rows;
    }

    /**
     * The centre's children with name, mother (the linked woman's name when the row has none),
     * birth date and photo, in the order stored.
     */
    public ArrayList<Child> getCentreChildren(int centreId) {
        ArrayList<Child> children = new ArrayList<>();
        // The row's own mother_name wins. Otherwise the name comes from the linked pregnant_women
        // row, and it is null when neither exists.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT child_id, name_of_child, ifnull(mother_name,"
                + " (SELECT name_of_pregnant_women FROM pregnant_women WHERE pregnant_women.pregnant_women_id = child_registration.pregnant_women_id)),"
                + " date_of_birth, photo FROM child_registration WHERE anganwadi_center_id = ? ORDER BY child_id",
                new String[]{String.valueOf(centreId)})) {
            while (cursor.moveToNext()) {
                Child child = new Child();
                child.setChild_id(cursor.getString(0));
                child.setChild_name(cursor.getString(1));
                child.setMother_name(cursor.getString(2));
                child.setDate_of_birth(cursor.getString(3));
                child.setMultimedia(cursor.getString(4));
                children.add(child);
            }
        }
        return children;
    }

    // ---- Child monitoring ----

    /**
     * Saves a child's monthly visit as pending upload for the logged-in centre, with its migration
     * type ("" present, "Absent"); the new row's id, or -1.
     */
    public long saveChildNutritionMonitor(int childId, String date, String height, String weight, String muac, String migrationType) {
        ContentValues values = new ContentValues();
        values.put("child_id", childId);
        values.put("date_of_monitoring", date);
        values.put("height", height);
        values.put("weight", weight);
        values.put("muac", muac);
        values.put("migration_type", migrationType);
        // 0 marks the visit as pending, which is what getChildMonitor selects.
        values.put("server_nutrition_id", 0);
        values.put("anganwadi_center_id", new SharedPrefHelper(context).getInt("user_id", 0));
        return getWritableDatabase().insert("Child_nutrition_Monitor", null, values);
    }

    // ---- Pregnant women registration ----

    /**
     * Saves a pregnant woman (flag 'P') or a mother (flag 'M') of a family as pending upload for
     * the logged-in centre; the new row's id, or -1. A mother's LMP date, EDD, weight and height
     * are null.
     */
    public long registerPregnantWomen(String name, String houseNumber, String familyId, String lmpDate, String edd,
                                      String weight, String height, String flag, String createdOn) {
        ContentValues values = new ContentValues();
        values.put("name_of_pregnant_women", name);
        values.put("house_number", houseNumber);
        values.put("familyid", familyId);
        values.put("lmp_date", lmpDate);
        values.put("edd", edd);
        values.put("weight", weight);
        values.put("height", height);
        values.put("flag", flag);
        // 0 marks the row as pending. Its flag then decides whether getPregnantWomen or getMother
        // picks it up.
        values.put("server_id", 0);
        values.put("anganwadi_center_id", new SharedPrefHelper(context).getInt("user_id", 0));
        values.put("created_on", createdOn);
        return getWritableDatabase().insert("pregnant_women", null, values);
    }
}
