/*
 * Robolectric tests of the sync screen against a local StubServer. Each test seeds SQLite rows,
 * writes the stub's address into the server URL preference and opens SyncActivity from Home. It
 * then presses upload or download buttons and checks button labels, toasts, the records the stub
 * holds and the rows written back locally. Background tasks run inline, so one click plus one idle
 * of the main looper finishes a whole round trip. The upload tests show that a pending row has
 * server_id 0 and that linked records are sent with the server ids of the rows they point at. The
 * download tests load a seed file and show that a second download adds nothing.
 */
package com.example.IVRS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.ServerHelper;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {
    /**
     * Download tests start the stub with this seed; upload tests pass null instead.
     */
    private static final String SEED = "stubs/server/seed.json";
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private SqliteHelper db;

    @Before
    public void setUp() {
        // the screen's tasks run where they are started; their results are posted to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new SqliteHelper(app);
        // User 1 matches the anganwadi_center_id 1 used on seeded rows and the user_id expected in
        // the attendance record.
        app.getSharedPreferences(SharedPrefHelper.PREFS_NAME, 0).edit().putInt("user_id", 1).commit();
    }

    @After
    public void tearDown() {
        // This is null only when a test failed before startServer ran.
        if (server != null) {
            server.stop();
        }
        db.close();
    }

    /**
     * With running false the stub is started and then stopped after its URL is saved. The
     * preference then holds a real address that nothing answers, which is how the
     * unreachable-server tests work.
     */
    private void startServer(String seed, boolean running) throws Exception {
        server = new StubServer(0, seed);
        server.start();
        app.getSharedPreferences(SharedPrefHelper.PREFS_NAME, 0).edit().putString(ServerHelper.SERVER_URL, server.url()).commit();
        if (!running) {
            server.stop();
        }
    }

    /**
     * Takes alternating column names and values, and each value goes in as its String.valueOf
     * text. Returns the new rowid, which the tests then use as the row's local id, e.g. familyid
     * or pregnant_women_id.
     */
    private long insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        return db.getWritableDatabase().insert(table, null, values);
    }

    private String one(String column, String table, String where) {
        return db.GetOneData(column, table, where);
    }

    private ActivityController<SyncActivity> openFromHome() {
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup()) {
            Intent intent = HomeTest.clickAndGetStarted(home.get(), R.id.btnSync);
            return Robolectric.buildActivity(SyncActivity.class, intent).setup();
        }
    }

    /**
     * Returns the label after the round trip. An upload that cleared every row shows the bare
     * name, e.g. "Eligible Family"; one that sent nothing keeps the suffix, e.g. "Eligible
     * Family\nPending data : 2".
     */
    private static String click(SyncActivity sync, int buttonId) {
        sync.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((Button) sync.findViewById(buttonId)).getText().toString();
    }

    private static String label(SyncActivity sync, int buttonId) {
        return ((Button) sync.findViewById(buttonId)).getText().toString();
    }

    @Test
    public void pendingFamiliesAreCountedAndUploaded() throws Exception {
        startServer(null, true);
        long family = insert("parents", "house_number", "H-9", "head_of_house", "Raju", "anganwadi_center_id", 1);
        insert("parents", "house_number", "H-10", "head_of_house", "Gopal", "anganwadi_center_id", 1);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            SyncActivity sync = controller.get();
            // Both rows count as pending because neither has a server_id yet.
            assertEquals("Eligible Family\nPending data : 2", label(sync, R.id.uploadEligiblefamily));

            assertEquals("Eligible Family", click(sync, R.id.uploadEligiblefamily));
            assertEquals("2 eligible families uploaded", ShadowToast.getTextOfLatestToast());
            List<JsonObject> held = server.records("parents");
            assertEquals(2, held.size());
            assertEquals("Raju", held.get(0).get("head_of_house").getAsString());
            // The id the server gave the first record is written back to that local row, so no row
            // is left with server_id 0.
            assertEquals(held.get(0).get("server_id").getAsString(), one("server_id", "parents", "familyid = " + family));
            assertEquals("0", one("count(*)", "parents", "server_id = 0"));
        }
    }

    @Test
    public void attendanceReachesTheServerWhenTheScreenOpens() throws Exception {
        startServer(null, true);
        // The attendance record takes its coordinates from these static fields and sends them as
        // numbers: "23.25" arrives as 23.25.
        GlobalVars.lattitude = "23.25";
        GlobalVars.longitude = "77.41";
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            assertEquals("Resource Monitoring", label(controller.get(), R.id.uploadResouceMonitoring));
            List<JsonObject> held = server.records("attendance");
            assertEquals(1, held.size());
            assertEquals(1, held.get(0).get("user_id").getAsInt());
            assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), held.get(0).get("date").getAsString());
            assertEquals(23.25, held.get(0).get("latitude").getAsDouble(), 0);
            assertEquals(77.41, held.get(0).get("longitude").getAsDouble(), 0);
        }
    }

    @Test
    public void linkedRecordsGoUpInOrderWithTheServerIdsOfWhatTheyPointAt() throws Exception {
        startServer(null, true);
        long family = insert("parents", "house_number", "H-1", "anganwadi_center_id", 1);
        // Women and mothers share one table and are told apart by flag. So the Pregnant Women
        // label counts only the 'P' row, 1, though the table holds two rows.
        long woman = insert("pregnant_women", "name_of_pregnant_women", "Sunita", "familyid", family, "flag", "P", "anganwadi_center_id", 1);
        long mother = insert("pregnant_women", "name_of_pregnant_women", "Kavita", "familyid", family, "flag", "M", "anganwadi_center_id", 1);
        insert("pregnant_womem_monitor", "women_id", woman, "weight", "54", "anganwadi_center_id", 1);
        insert("child_registration", "name_of_child", "Anil", "parent_id", family, "pregnant_women_id", mother, "latitude", "23.1", "anganwadi_center_id", 1);
        long girl = insert("adolecent", "girl_name", "Pooja", "hb", "11", "anganwadi_center_id", 1);
        insert("adolecent_monitor", "girl_id", girl, "hb", "11.4", "anganwadi_center_id", 1);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            SyncActivity sync = controller.get();
            assertEquals("Pregnant Women\nPending data : 1", label(sync, R.id.uploadwomenregistration));
            // The order matters. Each kind needs the server ids of what it points at: families
            // first, then women and mothers, then the women's monitoring and the children, then
            // girls before their monitoring.
            assertEquals("Eligible Family", click(sync, R.id.uploadEligiblefamily));
            assertEquals("Pregnant Women", click(sync, R.id.uploadwomenregistration));
            assertEquals("Mother", click(sync, R.id.uploadmotherregistration));
            assertEquals("Pregnant Women Monitoring", click(sync, R.id.uploadwomenmonitoring));
            assertEquals("Children", click(sync, R.id.uploadchild));
            assertEquals("1 children uploaded", ShadowToast.getTextOfLatestToast());
            assertEquals("Adolescent Girl", click(sync, R.id.uploadAdolscentGirl));
            assertEquals("Adolescent Girl Monitoring", click(sync, R.id.uploadAdolescentMonitoring));
        }
        String familyId = one("server_id", "parents", "familyid = " + family);
        String womanId = one("server_id", "pregnant_women", "pregnant_women_id = " + woman);
        String motherId = one("server_id", "pregnant_women", "pregnant_women_id = " + mother);
        // Local foreign keys are replaced by the server ids of their targets, e.g. the woman's
        // familyid becomes the family's server_id.
        assertEquals(familyId, server.records("pregnant_women").get(0).get("familyid").getAsString());
        assertEquals("M", server.records("pregnant_women").get(1).get("flag").getAsString());
        assertEquals(womanId, server.records("pregnant_women_monitor").get(0).get("women_id").getAsString());
        // Server-side names differ from local ones. child_registration goes to "child",
        // pregnant_women_id is sent as "pregnent_women_id", and latitude is sent as "lattitude".
        JsonObject child = server.records("child").get(0);
        assertEquals(familyId, child.get("parent_id").getAsString());
        assertEquals(motherId, child.get("pregnent_women_id").getAsString());
        assertEquals("23.1", child.get("lattitude").getAsString());
        assertEquals("11", server.records("adolescent").get(0).get("HB").getAsString());
        assertEquals(one("server_id", "adolecent", "adolecent_id = " + girl), server.records("adolescent_monitor").get(0).get("girl_id").getAsString());
        // Adolescent monitoring rows are pending while girl_nutrition_server_id is 0.
        assertEquals("0", one("count(*)", "adolecent_monitor", "girl_nutrition_server_id = 0"));
    }

    @Test
    public void resourcesSurveysAndCentreDetailsUploadAndClearTheirStatus() throws Exception {
        startServer(null, true);
        insert("resource_registration", "resource_id", 1, "name", "Village pond", "latitude", "23.26", "anganwadi_center_id", 1);
        insert("resource_monitoring", "resource_reg_id", "1", "remark", "clean", "anganwadi_center_id", 1);
        insert("survey", "stakeholder_name", "Meena", "financial_year_id", 2, "anganwadi_center_id", 1);
        insert("anganwadi_center", "center_id", 1, "center_name", "AWC 1", "worker_name", "Asha", "swasthya_name", "Rani",
                "status", 0, "wstatus", 1, "sstatus", 2);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            SyncActivity sync = controller.get();
            // Only status 0 counts here, giving 1 pending AWC.
            assertEquals("Pending AWC details : 1", label(sync, R.id.btnUploadAwcDetails));
            assertEquals("Resource Registration", click(sync, R.id.uploadchiuldnutrition));
            assertEquals("Resource Monitoring", click(sync, R.id.uploadResouceMonitoring));
            assertEquals("Survey Form", click(sync, R.id.uploadSurveyForm));
            assertEquals("Upload AWC details", click(sync, R.id.btnUploadAwcDetails));
            assertEquals("Upload ICDS details", click(sync, R.id.btnUploadWorkerDetails));
            assertEquals("Upload worker details", click(sync, R.id.btnUploadSwasthyaDetails));
        }
        assertEquals("Village pond", server.records("resource_registration").get(0).get("name").getAsString());
        // The local resource_reg_id is overwritten with the one the server returned.
        assertEquals(server.records("resource_registration").get(0).get("resource_reg_id").getAsString(),
                one("resource_reg_id", "resource_registration", "name = 'Village pond'"));
        assertEquals("clean", server.records("resource_monitoring").get(0).get("remark").getAsString());
        assertEquals("Meena", server.records("survey").get(0).get("stakeholder_name").getAsString());
        assertEquals("Asha", server.records("worker").get(0).getAsJsonArray("centers").get(0).getAsJsonObject().get("worker_name").getAsString());
        assertEquals(1, server.records("awc").size());
        assertEquals(1, server.records("swasthya").size());
        // Each of the three centre uploads clears one status field. Status starts at 0 and becomes
        // 1, while wstatus 1 and sstatus 2 both become 0.
        assertEquals("1|0|0", one("status || '|' || wstatus || '|' || sstatus", "anganwadi_center", "center_id = 1"));
    }

    @Test
    public void familyAlreadyOnTheServerSendsItsNewCoordinates() throws Exception {
        startServer(null, true);
        // Already on the server (server_id 101) but flagged gps_update 1, so only its coordinates
        // go up, on the "gps" endpoint.
        insert("parents", "house_number", "H-1", "server_id", 101, "gps_update", 1, "latitude", "23.5", "longitude", "77.5", "anganwadi_center_id", 1);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            click(controller.get(), R.id.uploadEligiblefamily);
        }
        JsonObject update = server.records("gps").get(0);
        assertEquals("H-1", update.get("house_number").getAsString());
        assertEquals("23.5", update.get("latitude").getAsString());
        assertEquals("77.5", update.get("longitude").getAsString());
        // The flag is cleared once the coordinates are sent.
        assertEquals("0", one("gps_update", "parents", "house_number = 'H-1'"));
    }

    @Test
    public void aKindWhosePrerequisiteIsPendingRefusesAndSendsNothing() throws Exception {
        startServer(null, true);
        insert("parents", "house_number", "H-1", "anganwadi_center_id", 1);
        long woman = insert("pregnant_women", "name_of_pregnant_women", "Sunita", "anganwadi_center_id", 1);
        insert("pregnant_womem_monitor", "women_id", woman, "anganwadi_center_id", 1);
        insert("child_registration", "name_of_child", "Anil", "anganwadi_center_id", 1);
        long girl = insert("adolecent", "girl_name", "Pooja", "anganwadi_center_id", 1);
        insert("adolecent_monitor", "girl_id", girl, "anganwadi_center_id", 1);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            SyncActivity sync = controller.get();
            // No parent row has a server_id, so each dependent kind refuses before sending.
            // Children show both the family and the pregnant-women toast, and the label keeps its
            // pending count.
            assertEquals("Children\nPending data : 1", click(sync, R.id.uploadchild));
            assertTrue(ShadowToast.showedToast("Please Upload family data first."));
            assertTrue(ShadowToast.showedToast("Please Upload pregnant Women data first."));
            click(sync, R.id.uploadwomenregistration);
            click(sync, R.id.uploadwomenmonitoring);
            assertTrue(ShadowToast.showedToast("Please upload pregnant women registration data first."));
            click(sync, R.id.uploadAdolescentMonitoring);
            assertTrue(ShadowToast.showedToast("Please upload adolescent girl registration data first."));
            assertEquals("Adolescent Girl Monitoring\nPending data : 1", label(sync, R.id.uploadAdolescentMonitoring));
        }
        // Every kind, parents included, is checked. The family button was never pressed, and the
        // refused kinds sent nothing.
        for (String kind : new String[]{"parents", "pregnant_women", "pregnant_women_monitor", "child", "adolescent_monitor"}) {
            assertEquals(kind, 0, server.records(kind).size());
        }
    }

    @Test
    public void withTheServerStoppedRowsStayPending() throws Exception {
        startServer(null, false);
        insert("parents", "house_number", "H-1", "anganwadi_center_id", 1);
        insert("parents", "house_number", "H-2", "anganwadi_center_id", 1);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            // A failed send leaves the label's pending count as it was and reports 0 uploaded.
            assertEquals("Eligible Family\nPending data : 2", click(controller.get(), R.id.uploadEligiblefamily));
            assertTrue(ShadowToast.showedToast("0 eligible families uploaded"));
        }
        // The rows keep server_id 0, so a later upload retries them.
        assertEquals("2", one("count(*)", "parents", "server_id = 0"));
    }

    @Test
    public void downloadAllFillsEveryTableOnceAndOnlyWithNewRecords() throws Exception {
        startServer(SEED, true);
        // The local house 101 already exists before the download. Afterwards there is still one
        // 101, whose head stays "kept", and only 102 is added.
        insert("parents", "house_number", "101", "head_of_house", "kept", "anganwadi_center_id", 1);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            SyncActivity sync = controller.get();
            click(sync, R.id.btnDownloadAll);
            // The leading space in the toast text is part of what the screen shows.
            assertEquals(" downloaded successfully!", ShadowToast.getTextOfLatestToast());
            assertFalse(SyncActivity.downloadDialog.isShowing());
            assertEquals(2, SyncActivity.pbmpw.getProgress());

            assertEquals("101,102", one("group_concat(house_number)", "parents", "1"));
            assertEquals("kept", one("head_of_house", "parents", "house_number = '101'"));
            String family = one("familyid", "parents", "house_number = '102'");
            // Downloaded rows are linked through local ids. The woman with server_id 202 points at
            // the local familyid of house 102.
            assertEquals(family, one("familyid", "pregnant_women", "server_id = 202"));
            String woman = one("pregnant_women_id", "pregnant_women", "server_id = 201");
            assertEquals(woman, one("women_id", "pregnant_womem_monitor", "server_monitoring_id = 301"));
            String child = one("child_id", "child_registration", "server_id = 401");
            assertEquals("23.2601", one("latitude", "child_registration", "server_id = 401"));
            assertEquals(child, one("child_id", "Child_nutrition_Monitor", "server_nutrition_id = 501"));
            assertEquals("11|1", one("hb || '|' || anganwadi_center_id", "adolecent", "server_id = 601"));
            assertEquals(one("adolecent_id", "adolecent", "server_id = 601"), one("girl_id", "adolecent_monitor", "girl_nutrition_server_id = 701"));
            assertEquals("Water Resources", one("resource_name", "resource", "resource_id = 1"));
            assertEquals("Village pond|23.2610", one("name || '|' || latitude", "resource_registration", "resource_reg_id = 1"));
            // These counts are paired with the tables at the same index. They are checked once
            // after the first download and again after the second, to prove nothing was added
            // twice.
            String[] counts = {"2", "1", "1", "2", "1", "2", "2", "2", "2", "1"};
            String[] tables = {"pregnant_women", "knowledge_hub", "beat", "resource_spinner", "Child_nutrition_Monitor",
                    "resource_subtext", "financial_year", "stakeholder_category", "resource_registration", "adolecent_monitor"};
            for (int i = 0; i < tables.length; i++) {
                assertEquals(tables[i], counts[i], one("count(*)", tables[i], "1"));
            }

            try (ActivityController<Activity_childListing> children = Robolectric.buildActivity(Activity_childListing.class).setup()) {
                ListView list = children.get().findViewById(R.id.lvEditList);
                // The child listing shows the mother's name, taken from the downloaded
                // pregnant_women row.
                assertEquals(": Kavita", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtfield2)).getText().toString());
            }

            click(sync, R.id.btnDownloadAll);
            assertEquals("already downloaded", ShadowToast.getTextOfLatestToast());
            assertEquals("2", one("count(*)", "parents", "1"));
            for (int i = 0; i < tables.length; i++) {
                assertEquals(tables[i], counts[i], one("count(*)", tables[i], "1"));
            }
        }
    }

    @Test
    public void downloadEligibleFamilyStoresTheCentresFamiliesAndListsThem() throws Exception {
        startServer(SEED, true);
        // Switching to user 2 changes which centre's families are requested.
        app.getSharedPreferences(SharedPrefHelper.PREFS_NAME, 0).edit().putInt("user_id", 2).commit();
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            SyncActivity sync = controller.get();
            click(sync, R.id.btnDwnEligibleFamily);
            // The toast carries the number of families stored, here 1.
            assertEquals("1", ShadowToast.getTextOfLatestToast());
            Intent opened = shadowOf(sync).getNextStartedActivity();
            assertEquals(Activity_EditEligibleFamilyListing.class.getName(), opened.getComponent().getClassName());
            try (ActivityController<Activity_EditEligibleFamilyListing> families = Robolectric.buildActivity(
                    Activity_EditEligibleFamilyListing.class, opened).setup()) {
                ListView list = families.get().findViewById(R.id.lvEditList);
                assertEquals(1, list.getAdapter().getCount());
                // Each item is "house number : head of house", and clicking it opens the edit form
                // filled from that row.
                assertEquals("207 : Mohan Lal", list.getAdapter().getItem(0));
                shadowOf(list).performItemClick(0);
                try (ActivityController<Activity_EditEF> form = Robolectric.buildActivity(Activity_EditEF.class,
                        shadowOf(families.get()).getNextStartedActivity()).setup()) {
                    assertEquals("207", ((TextView) form.get().findViewById(R.id.etxtHouseNo)).getText().toString());
                }
            }
        }
        // Only the downloaded family is stored locally, with server_id 103.
        assertEquals("103", one("group_concat(server_id)", "parents", "1"));
    }

    @Test
    public void downloadWithTheServerStoppedClosesTheDialogAndStoresNothing() throws Exception {
        startServer(SEED, false);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            click(controller.get(), R.id.btnDownloadAll);
            // The progress dialog is closed even though every request failed.
            assertFalse(SyncActivity.downloadDialog.isShowing());
        }
        for (String table : new String[]{"parents", "pregnant_women", "child_registration", "resource", "financial_year"}) {
            assertEquals(table, "0", one("count(*)", table, "1"));
        }
    }

    @Test
    public void exportWritesTheDatabaseFile() throws Exception {
        startServer(null, true);
        // A row is added first so the database holds data before it is exported.
        insert("parents", "house_number", "H-1", "anganwadi_center_id", 1);
        ShadowEnvironment.addExternalDir("sdcard");
        // Legacy external storage and the granted permissions let the export write to the shared
        // directory that Environment reports.
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        try (ActivityController<SyncActivity> controller = openFromHome()) {
            click(controller.get(), R.id.btnExportDb);
            assertEquals("DB Exported", ShadowToast.getTextOfLatestToast());
        }
        File backup = new File(Environment.getExternalStorageDirectory(), "Db_Backup/exampleorg.db");
        // The copy must match the live database file byte for byte.
        assertArrayEquals(Files.readAllBytes(SqliteHelper.getDBFile(app).toPath()), Files.readAllBytes(backup.toPath()));
    }
}
