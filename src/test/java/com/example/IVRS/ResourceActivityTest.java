/*
 * Checks the resource registration screen from end to end. Opened from the home menu through the
 * resources menu, it shows the location held in GlobalVars, saves a row to resource_registration
 * and starts the home menu. The sync screen then uploads that row, with its centre, to a
 * StubServer. Setup seeds two resource types, stores user_id 6 in the "IVRS" preferences and fixes
 * the coordinates. The second test checks that a save missing its resource or name only raises
 * errors.
 */
package com.example.IVRS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.ServerHelper;
import com.example.IVRS.helper.SqliteHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResourceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resourcesCentreAndFix() {
        try (SqliteHelper db = new SqliteHelper(app)) {
            // The ids 1 and 2 given here are what the uploaded record's resource_id refers to.
            db.getWritableDatabase().execSQL("INSERT INTO resource (resource_id, resource_name) VALUES (1, 'Water Resources'), (2, 'Land Resources')");
        }
        // user_id 6 is what the upload later carries as anganwadi_center_id.
        app.getSharedPreferences("IVRS", 0).edit().putInt("user_id", 6).commit();
        // These coordinates are shown as "26.5, 75.25" and travel with the registration.
        GlobalVars.lattitude = "26.5";
        GlobalVars.longitude = "75.25";
    }

    /** Home > Resources > the registration tile. */
    private static ActivityController<ResourceActivity> openFromHome() {
        // Home and the menu are closed on return; the caller owns the returned controller.
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<ResourceMonitoringAndRegisterActivity> menu = Robolectric.buildActivity(
                     ResourceMonitoringAndRegisterActivity.class, HomeTest.clickAndGetStarted(home.get(), R.id.btnResources)).setup()) {
            // The tile click records a start intent in the menu's shadow, and the screen is built
            // from it.
            menu.get().findViewById(R.id.llresouce_reg).performClick();
            return Robolectric.buildActivity(ResourceActivity.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
        }
    }

    private static String registrations() {
        try (SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication())) {
            return db.GetOneData("count(*)", "resource_registration", "1");
        }
    }

    @Test
    public void registrationIsSavedPendingAndUploadsWithItsCentre() throws Exception {
        try (ActivityController<ResourceActivity> controller = openFromHome()) {
            ResourceActivity screen = controller.get();
            assertEquals("Resource Registration", screen.getTitle().toString());
            assertEquals("26.5, 75.25", ((TextView) screen.findViewById(R.id.txtResourceLocation)).getText().toString());
            // Selects by the position of the name in the screen's resourceData list.
            screen.spnResource.setSelection(screen.resourceData.indexOf("Land Resources"));
            ((EditText) screen.findViewById(R.id.etxtResourceName)).setText("Grazing land");
            screen.findViewById(R.id.btnResourceSave).performClick();
            assertEquals("Data inserted", ShadowToast.getTextOfLatestToast());
            // A successful save starts the home menu.
            assertEquals(MainMenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // The server is started only for the upload half of the test, and stopped in the finally
        // block even if an assertion fails.
        StubServer server = new StubServer(0, null);
        server.start();
        app.getSharedPreferences("IVRS", 0).edit().putString(ServerHelper.SERVER_URL, server.url()).commit();
        // AsyncTasks now run inline, so the upload is done once the looper has been idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<SyncActivity> sync = Robolectric.buildActivity(SyncActivity.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnSync)).setup()) {
            // The resource registration upload is driven by the view with id
            // uploadchiuldnutrition.
            TextView upload = sync.get().findViewById(R.id.uploadchiuldnutrition);
            assertEquals("Resource Registration\nPending data : 1", upload.getText().toString());
            upload.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Resource Registration", upload.getText().toString());
            JsonObject held = server.records("resource_registration").get(0);
            // The uploaded record's name, resource id 2 for Land Resources, both coordinates and
            // centre 6 from user_id, joined with '|'.
            assertEquals("Grazing land|2|26.5|75.25|6", held.get("name").getAsString() + "|" + held.get("resource_id").getAsString() + "|"
                    + held.get("latitude").getAsString() + "|" + held.get("longitude").getAsString() + "|" + held.get("anganwadi_center_id").getAsString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void registrationWithoutResourceOrNameShowsTheErrorsAndSavesNothing() {
        try (ActivityController<ResourceActivity> controller = openFromHome()) {
            ResourceActivity screen = controller.get();
            EditText name = screen.findViewById(R.id.etxtResourceName);
            screen.findViewById(R.id.btnResourceSave).performClick();
            // With no resource and an empty name, one click raises both a toast and a field error.
            assertEquals("please select resource", ShadowToast.getTextOfLatestToast());
            assertEquals("Name is mandatory", name.getError().toString());

            name.setText("Village pond");
            // Resetting makes showedToast below see only toasts from the second click.
            ShadowToast.reset();
            screen.findViewById(R.id.btnResourceSave).performClick();
            assertTrue(ShadowToast.showedToast("please select resource"));
            // No activity was started, so the form stays open after the rejected save.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // Neither click saved a registration.
        assertEquals("0", registrations());
    }
}
