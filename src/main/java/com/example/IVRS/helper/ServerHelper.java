/*
 * Moves records between local SQLite tables and the server, driven by one Kind per record type
 * that names its table, local key, server-id column, renamed fields and links. An upload reads one
 * row, turns its columns into JSON, swaps each linked local key for that row's server id, posts it
 * through send and request, and writes the returned id back; centre uploads batch the
 * anganwadi_center rows of one status instead. Downloads run a Retrofit call or a plain GET, turn
 * each record into a JsonObject and pass them all to store. Every method blocks on the network,
 * and request reads the base address that the constructor sets.
 */
package com.example.IVRS.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.example.IVRS.SyncActivity;
import com.example.IVRS.downloadDataRetrofit.APIClient;
import com.example.IVRS.downloadDataRetrofit.SbaAPI;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every call the screens make to the server, over HTTP with JSON. The server's base address is
 * the setting SERVER_URL in the app's SharedPreferences, by default APIClient.DEFAULT_URL.
 * Uploads send one local record, store the id the server gives on its row and return that id as
 * text; downloads insert what the server sends that the device lacks and return how many came.
 * Both return the literal "" on any failure, and downloads also when nothing new came.
 */
public class ServerHelper {
    /**
     * Key in SharedPreferences under which the constructor looks up the server's base address.
     */
    public static final String SERVER_URL = "server_url";

    /**
     * How one kind of record lies in its local table (its own key pk, none for the lookup lists,
     * and the column for the server's id) and under what path and names it travels. A column
     * named in refs holds the local key of a row of another kind; the server gets that row's
     * server id instead.
     */
    private static class Kind {
        final String path, table, pk, serverCol;
        /**
         * Maps a local column to its JSON name; a column with no entry travels under its own name.
         */
        final HashMap<String, String> names = new HashMap<>();
        final HashMap<String, Kind> refs = new HashMap<>();

        /**
         * Arguments after serverCol come in pairs of column then JSON name; for CHILD,
         * "latitude","lattitude" sends the latitude column as lattitude. An odd count would make
         * columnAndName[i + 1] throw.
         */
        Kind(String path, String table, String pk, String serverCol, String... columnAndName) {
            this.path = path;
            this.table = table;
            this.pk = pk;
            this.serverCol = serverCol;
            for (int i = 0; i < columnAndName.length; i += 2) {
                names.put(columnAndName[i], columnAndName[i + 1]);
            }
        }

        /**
         * Returns this so that links can be chained. Each Kind links only to Kinds declared above
         * it, because static fields initialise in textual order.
         */
        Kind ref(String column, Kind kind) {
            refs.put(column, kind);
            return this;
        }

        String name(String column) {
            return names.containsKey(column) ? names.get(column) : column;
        }
    }

    private static final Kind FAMILY = new Kind("parents", "parents", "familyid", "server_id");
    private static final Kind WOMEN = new Kind("pregnant_women", "pregnant_women", "pregnant_women_id", "server_id")
            .ref("familyid", FAMILY);
    private static final Kind WOMEN_MON = new Kind("pregnant_women_monitor", "pregnant_womem_monitor", "monitoring_id",
            "server_monitoring_id").ref("women_id", WOMEN);
    /**
     * Here the server's id arrives under child_id, since name("server_id") gives "child_id", and
     * both parent_id and pregnant_women_id are translated between local keys and server ids.
     */
    private static final Kind CHILD = new Kind("child", "child_registration", "child_id", "server_id",
            "server_id", "child_id", "latitude", "lattitude", "photo", "photopath",
            "date_of_registration", "Dateofregistration", "pregnant_women_id", "pregnent_women_id")
            .ref("parent_id", FAMILY).ref("pregnant_women_id", WOMEN);
    private static final Kind CHILD_MON = new Kind("child_monitor", "Child_nutrition_Monitor", "nutrition_id",
            "server_nutrition_id", "server_nutrition_id", "nutrition_id", "photo", "photo_path").ref("child_id", CHILD);
    /**
     * In store, anganwadi_center_id is first read from the record's anganwadi_id field, then
     * overwritten with the centre id whenever one is given.
     */
    private static final Kind GIRL = new Kind("adolescent", "adolecent", "adolecent_id", "server_id",
            "server_id", "adolecent", "hb", "HB", "osp", "OSP", "anganwadi_center_id", "anganwadi_id");
    private static final Kind GIRL_MON = new Kind("adolescent_monitor", "adolecent_monitor", "girl_nutrition_id",
            "girl_nutrition_server_id", "girl_nutrition_server_id", "girl_nutrition_id").ref("girl_id", GIRL);
    private static final Kind RESOURCE_REG = new Kind("resource_registration", "resource_registration", "id", "resource_reg_id");
    private static final Kind RESOURCE_MON = new Kind("resource_monitoring", "resource_monitoring", "id", "server_id");
    private static final Kind SURVEY = new Kind("survey", "survey", "id", "server_id");
    /**
     * Lookup lists have a null pk, so store never skips a column as the key and never stamps a
     * centre on them.
     */
    private static final Kind RESOURCE = new Kind("resources", "resource", null, "resource_id");
    private static final Kind KNOWLEDGE = new Kind("knowledge", "knowledge_hub", null, "knowledge_id");
    private static final Kind RESOURCE_SPINNER = new Kind("resource_spinner", "resource_spinner", null, "id");
    private static final Kind RESOURCE_SUBTEXT = new Kind("resource_subtext", "resource_subtext", null, "id");
    private static final Kind FINANCIAL_YEAR = new Kind("financial_year", "financial_year", null, "id");
    private static final Kind STAKEHOLDER = new Kind("stakeholder_category", "stakeholder_category", null, "id");
    private static final Kind BEAT = new Kind("beat", "beat", null, "id");

    private final SqliteHelper sqliteHelper;
    private final int user_id;
    private final Gson gson = new Gson();

    /**
     * Each new instance writes the saved address into APIClient's shared base URL, so the latest
     * setting applies to every request. user_id falls back to 0 when none is saved.
     */
    public ServerHelper(Context context) {
        SharedPrefHelper sph = new SharedPrefHelper(context);
        APIClient.setBaseUrl(sph.getString(SERVER_URL, APIClient.DEFAULT_URL));
        user_id = sph.getInt("user_id", 0);
        sqliteHelper = new SqliteHelper(context);
    }

    // ---- uploads ----

    public String EligibleFamilyRegistration(Parent parent) {
        // Each upload wrapper passes only the local key; upload reads everything else from the row
        // and returns the server's id or "".
        return upload(FAMILY, parent.getFamilyid());
    }

    public String PregnantWomenRegistration(PregnantWomen women) {
        return upload(WOMEN, women.getPregnant_women_id());
    }

    /**
     * Mothers share the pregnant_women table and Kind with pregnant women, so both go through the
     * same upload path.
     */
    public String MotherRegistration(Mother mother) {
        return upload(WOMEN, mother.getPregnant_women_id());
    }

    public String WomenNutitionMonitoring(PregnantWomenMonitor monitor) {
        return upload(WOMEN_MON, monitor.getMonitoring_id());
    }

    public String ChildRegistration(Child child) {
        return upload(CHILD, child.getChild_id());
    }

    public String AdolescentGirlRegisteration(Adolescent adolescent) {
        return upload(GIRL, adolescent.getAdolecent_id());
    }

    public String AdolescentNutritionMoniterList(AdolescentMonitoring monitoring) {
        return upload(GIRL_MON, monitoring.getGirl_nutrition_id());
    }

    public String ResourceReg(ResourceRegistraion registration) {
        return upload(RESOURCE_REG, registration.getId());
    }

    public String ResourceMonitoring(ResourceMonitoring monitoring) {
        return upload(RESOURCE_MON, monitoring.getResource_monitoring_id());
    }

    public String SurveyReg(Survey survey) {
        return upload(SURVEY, survey.getSurvey_id());
    }

    /**
     * Sends the new coordinates of a family already on the server; on success the family is no
     * longer pending for the GPS update.
     */
    public String EFamilyDataUpdate(String latitude, String longitude, String houseNo) {
        // Identifies the family by house number and centre rather than by server id.
        JsonObject body = new JsonObject();
        body.addProperty("house_number", houseNo);
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);
        body.addProperty("anganwadi_center_id", user_id);
        String id = send("gps", body);
        // On success, gps_update is cleared on every parents row in this centre that has that
        // house number.
        if (id != "") {
            ContentValues values = new ContentValues();
            values.put("gps_update", 0);
            sqliteHelper.getWritableDatabase().update("parents", values, "house_number = ? AND anganwadi_center_id = ?",
                    new String[]{houseNo, String.valueOf(user_id)});
        }
        return id;
    }

    /**
     * The centre's details with status 0, sent in one call; they then get status 1.
     */
    public String UploadAwcPendingData() {
        return uploadCentre("awc", "status", 0, 1);
    }

    /**
     * The centre's worker details (wstatus 1), sent in one call; they then get wstatus 0.
     */
    public String UploadWorkerPendingData() {
        return uploadCentre("worker", "wstatus", 1, 0);
    }

    /**
     * The centre's Swasthya details (sstatus 2), sent in one call; they then get sstatus 0.
     */
    public String UploadSwasthyaPendingData() {
        return uploadCentre("swasthya", "sstatus", 2, 0);
    }

    /**
     * This worker's attendance for a day, at the given location.
     */
    public String SendAttendance(int user_id, String date, String latitude, String longitude) {
        // Uses the user_id passed in, not the one read from preferences.
        JsonObject body = new JsonObject();
        body.addProperty("user_id", user_id);
        body.addProperty("date", date);
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);
        return send("attendance", body);
    }

    private String upload(Kind kind, Object localId) {
        try {
            SQLiteDatabase db = sqliteHelper.getWritableDatabase();
            JsonObject body = new JsonObject();
            // String.valueOf lets int and String keys share one query; when no row has that key
            // the upload returns "" and sends nothing.
            try (Cursor cursor = db.rawQuery("SELECT * FROM " + kind.table + " WHERE " + kind.pk + " = ?",
                    new String[]{String.valueOf(localId)})) {
                if (!cursor.moveToFirst()) {
                    return "";
                }
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    String value = cursor.getString(i);
                    // The local key and any stored server id are never sent, and null columns are
                    // left out of the JSON rather than sent as null.
                    if (column.equals(kind.pk) || column.equals(kind.serverCol) || value == null) {
                        continue;
                    }
                    Kind linked = kind.refs.get(column);
                    // A link holding "" or "0" is sent unchanged. Otherwise it is replaced by the
                    // server id: a woman with familyid 7 whose family row has server_id 120 is
                    // sent with familyid 120. If that family has no server id, the whole upload
                    // returns "".
                    if (linked != null && !value.isEmpty() && !value.equals("0")) {
                        // the linked record must be on the server already
                        value = value(db, "SELECT " + linked.serverCol + " FROM " + linked.table + " WHERE " + linked.pk + " = ?", value);
                        if (value == null || value.equals("0")) {
                            return "";
                        }
                    }
                    body.addProperty(kind.name(column), value);
                }
            }
            String id = send(kind.path, body);
            // Writing the returned id into serverCol is what later keeps upload from resending it
            // and lets linked records resolve to it.
            if (id != "") {
                ContentValues values = new ContentValues();
                values.put(kind.serverCol, id);
                db.update(kind.table, values, kind.pk + " = ?", new String[]{String.valueOf(localId)});
            }
            return id;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Collects every anganwadi_center row of this centre with the pending status, all columns as
     * text, into one array; with none it returns "" without calling the server.
     */
    private String uploadCentre(String path, String statusColumn, int pending, int done) {
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        String where = statusColumn + " = ? AND center_id = ?";
        String[] args = {String.valueOf(pending), String.valueOf(user_id)};
        JsonArray centres = new JsonArray();
        try (Cursor cursor = db.rawQuery("SELECT * FROM anganwadi_center WHERE " + where, args)) {
            while (cursor.moveToNext()) {
                JsonObject centre = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    centre.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                centres.add(centre);
            }
        }
        if (centres.size() == 0) {
            return "";
        }
        JsonObject body = new JsonObject();
        body.addProperty("center_id", user_id);
        body.add("centers", centres);
        String id = send(path, body);
        if (id != "") {
            ContentValues values = new ContentValues();
            values.put(statusColumn, done);
            // Marks rows done using the same filter and arguments as the query, and only after the
            // server answered with an id.
            db.update("anganwadi_center", values, where, args);
        }
        return id;
    }

    /**
     * Posts a record; the server answers with the id it gave, returned as text.
     */
    private String send(String path, JsonObject body) {
        try {
            // The reply must be a JSON number or numeric string: 57 gives "57", while any other
            // reply, a non-200 status or a network error gives "".
            return String.valueOf(request(path, body).getAsLong());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A null body leaves the connection on its default GET, which downloadList relies on; a body
     * turns it into a UTF-8 JSON POST.
     */
    private JsonElement request(String path, JsonObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(APIClient.getBaseUrl() + path).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status except 200 becomes an IOException carrying the path and code, and the
            // finally block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(path + ": HTTP " + connection.getResponseCode());
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    // ---- downloads ----

    public String DownloadAnganwadiDataBYRETORFIT(int user_id, String[] houseArray, SbaAPI apiService) {
        // Each Retrofit download passes one of SyncActivity's static progress bars, so store can
        // advance it record by record.
        return download(FAMILY, apiService.getParentsData(centreUrl(FAMILY, user_id, houseArray)), user_id, SyncActivity.pbf, sqliteHelper);
    }

    public String DownloadPregnantWomenDataBYRETORFIT(int user_id, String[] pwArray, SbaAPI apiService) {
        return download(WOMEN, apiService.getPregnentWomenData(centreUrl(WOMEN, user_id, pwArray)), user_id, SyncActivity.pbmpw, sqliteHelper);
    }

    public String DownloadPregnantWomenMonDataBYRETORFIT(int user_id, String[] monArray, SbaAPI apiService) {
        return download(WOMEN_MON, apiService.getPregnentWomenMonData(centreUrl(WOMEN_MON, user_id, monArray)), user_id, SyncActivity.pbpwm, sqliteHelper);
    }

    public String DownloadChildDataBYRETORFIT(int user_id, String[] crgArray, SbaAPI apiService) {
        return download(CHILD, apiService.getChildRegistrationData(centreUrl(CHILD, user_id, crgArray)), user_id, SyncActivity.pbcr, sqliteHelper);
    }

    public String DownloadChildMonDataBYRETORFIT(int user_id, String[] cnArray, SbaAPI apiService) {
        return download(CHILD_MON, apiService.getChildMonData(centreUrl(CHILD_MON, user_id, cnArray)), user_id, SyncActivity.pbcm, sqliteHelper);
    }

    public String DownloadAdolecentDataBYRETORFIT(int user_id, String[] agArray, SbaAPI apiService) {
        return download(GIRL, apiService.getAdolescentRetroData(centreUrl(GIRL, user_id, agArray)), user_id, SyncActivity.pbagr, sqliteHelper);
    }

    public String DownloadAdolecentMonDataBYRETORFIT(int user_id, String[] anArray, SbaAPI apiService) {
        return download(GIRL_MON, apiService.getAdolescentMonRetroData(centreUrl(GIRL_MON, user_id, anArray)), user_id, SyncActivity.pbagm, sqliteHelper);
    }

    /**
     * The centre's families, for the given location, less those the device holds.
     */
    public String downloadGetEligibleFamilyListi(String lattitude, String longitude, int user_id, SqliteHelper sqliteHelper) {
        // Builds the centre URL from the house numbers already held, then appends the location as
        // given.
        String url = centreUrl(FAMILY, user_id, columnValues(sqliteHelper, "house_number", FAMILY, user_id))
                + "&latitude=" + lattitude + "&longitude=" + longitude;
        return download(FAMILY, APIClient.getClient().create(SbaAPI.class).getParentsData(url), user_id, null, sqliteHelper);
    }

    public String GetPregnantList(int user_id) {
        // Sends the server ids this centre already holds so the server can leave them out.
        return DownloadPregnantWomenDataBYRETORFIT(user_id, columnValues(sqliteHelper, WOMEN.serverCol, WOMEN, user_id), APIClient.getClient().create(SbaAPI.class));
    }

    public String GetChildList(int user_id) {
        return DownloadChildDataBYRETORFIT(user_id, columnValues(sqliteHelper, CHILD.serverCol, CHILD, user_id), APIClient.getClient().create(SbaAPI.class));
    }

    public String getAllResources() {
        return downloadList(RESOURCE, null);
    }

    public String getAllKnowledge() {
        return downloadList(KNOWLEDGE, null);
    }

    public String getResourceSpinner() {
        return downloadList(RESOURCE_SPINNER, SyncActivity.pdsp);
    }

    public String getResourceSubtext() {
        return downloadList(RESOURCE_SUBTEXT, SyncActivity.pdrad);
    }

    public String getFinancialYearSpinner() {
        return downloadList(FINANCIAL_YEAR, null);
    }

    public String getCategoryStackholder() {
        return downloadList(STAKEHOLDER, null);
    }

    public String getBeat() {
        return downloadList(BEAT, null);
    }

    public String getAllResourcesRegistrationData() {
        // No centre id and no bar: registrations are stored without an anganwadi_center_id stamp.
        return download(RESOURCE_REG, APIClient.getClient().create(SbaAPI.class).getResourceRegistrationDta(RESOURCE_REG.path),
                null, null, sqliteHelper);
    }

    /**
     * With user 5 and have {"12","15"}, FAMILY gives "parents?center=5&have=12%2C15", because the
     * comma is encoded. UTF-8 is always supported, so the catch only satisfies the checked
     * exception.
     */
    private String centreUrl(Kind kind, int user_id, String[] have) {
        try {
            return kind.path + "?center=" + user_id + "&have=" + URLEncoder.encode(TextUtils.join(",", have), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads one column from every row of this centre in the Kind's table, in cursor order.
     */
    private static String[] columnValues(SqliteHelper helper, String column, Kind kind, int user_id) {
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT " + column + " FROM " + kind.table
                + " WHERE anganwadi_center_id = ?", new String[]{String.valueOf(user_id)})) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids.toArray(new String[0]);
    }

    /**
     * call.execute is synchronous, so callers must stay off the main thread. Gson turns each typed
     * record back into a JsonObject keyed by field name, and fields that are null are left out,
     * which store then skips.
     */
    private <T> String download(Kind kind, Call<ArrayList<T>> call, Integer user_id, ProgressBar bar, SqliteHelper db) {
        try {
            Response<ArrayList<T>> response = call.execute();
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            ArrayList<JsonObject> records = new ArrayList<>();
            for (T record : response.body()) {
                records.add(gson.toJsonTree(record).getAsJsonObject());
            }
            return store(kind, records, user_id, bar, db);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    private String downloadList(Kind kind, ProgressBar bar) {
        try {
            ArrayList<JsonObject> records = new ArrayList<>();
            // The reply must be a JSON array of objects; anything else throws and the method
            // returns "".
            for (JsonElement record : request(kind.path, null).getAsJsonArray()) {
                records.add(record.getAsJsonObject());
            }
            return store(kind, records, null, bar, sqliteHelper);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Inserts the records the device lacks (by the server's id) as rows already on the server, in
     * the given centre when there is one, and moves the bar; returns how many came, or "".
     */
    private String store(Kind kind, List<JsonObject> records, Integer user_id, ProgressBar bar, SqliteHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] columns;
        // LIMIT 0 yields the table's column names without reading any rows.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + kind.table + " LIMIT 0", null)) {
            columns = cursor.getColumnNames();
        }
        // The bar's maximum is the record count, and it moves for skipped records too, so it
        // always ends full.
        if (bar != null) {
            bar.setMax(records.size());
        }
        int added = 0;
        for (int r = 0; r < records.size(); r++) {
            JsonObject record = records.get(r);
            // A record is stored only if it carries a server id that no local row has yet, so
            // downloading the same data twice adds nothing.
            JsonElement serverId = record.get(kind.name(kind.serverCol));
            if (serverId != null && !serverId.isJsonNull()
                    && value(db, "SELECT 1 FROM " + kind.table + " WHERE " + kind.serverCol + " = ?", serverId.getAsString()) == null) {
                ContentValues values = new ContentValues();
                for (String column : columns) {
                    JsonElement value = record.get(kind.name(column));
                    if (column.equals(kind.pk) || value == null || value.isJsonNull()) {
                        continue;
                    }
                    Kind linked = kind.refs.get(column);
                    // A linked server id becomes the local key of the matching row; when no such
                    // row exists, value returns null and the column is stored as NULL.
                    values.put(column, linked == null ? value.getAsString()
                            : value(db, "SELECT " + linked.pk + " FROM " + linked.table + " WHERE " + linked.serverCol + " = ?", value.getAsString()));
                }
                // Rows downloaded for a centre are stamped with it, overriding any centre field
                // the record carried.
                if (user_id != null && kind.pk != null) {
                    values.put("anganwadi_center_id", user_id);
                }
                // insert returns -1 on a failed row, which is skipped and not counted.
                if (db.insert(kind.table, null, values) != -1) {
                    added++;
                }
            }
            if (bar != null) {
                bar.setProgress(r + 1);
            }
        }
        // Returns the count as text, for example "3", and "" when nothing was added.
        return added == 0 ? "" : String.valueOf(added);
    }

    /**
     * Returns the first column of the first row, or null when there is no row or that column is
     * NULL.
     */
    private static String value(SQLiteDatabase db, String sql, String arg) {
        try (Cursor cursor = db.rawQuery(sql, new String[]{arg})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
