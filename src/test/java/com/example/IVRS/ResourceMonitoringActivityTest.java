/*
 * Tests the resource monitoring screen. The screen is reached from the resources menu; for water
 * resources, one of the registrations is picked through a searchable dialog. Four yes/no questions
 * are answered, with a remark and a camera photo, and a row is saved to resource_monitoring. Other
 * tests cover a resource with no registration, the checks that block a save, the maps intent built
 * from the current fix and the registration's coordinates, and location updates after the screen
 * closes. Setup grants location and camera permissions, seeds resources and registrations (one
 * marked deleted) and stores user_id 4.
 */
package com.example.IVRS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.GoogleAnalyticsHelper;
import com.example.IVRS.helper.SqliteHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ResourceMonitoringActivityTest {
    /**
     * Opened in setup and closed after each test; used to seed tables and read the saved rows.
     */
    private SqliteHelper db;

    @Before
    public void lookupLists() {
        // Zeroed so the tests can see a simulated fix replace them.
        GlobalVars.lattitude = "0";
        GlobalVars.longitude = "0";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        db = new SqliteHelper(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().execSQL("INSERT INTO resource (resource_id, resource_name) VALUES (1, 'Water Resources'), (2, 'Land Resources')");
        // Three Water Resources registrations: 12 and 1 are live, while 5 has del_action 'Y' and
        // must stay out of the list.
        db.getWritableDatabase().execSQL("INSERT INTO resource_registration (resource_reg_id, resource_id, name, latitude, longitude, del_action)"
                + " VALUES (12, 1, 'Village pond', '26.91', '75.78', 'N'), (1, 1, 'School well', '26.95', '75.70', 'N'), (5, 1, 'Old pond', '1', '1', 'Y')");
        // user_id 4 is what the saved row holds as anganwadi_center_id.
        RuntimeEnvironment.getApplication().getSharedPreferences("IVRS", 0).edit().putInt("user_id", 4).commit();
    }

    @After
    public void close() {
        db.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Feeds a GPS fix through the shadow LocationManager, stamped with the current wall-clock and
     * elapsed times, then idles so registered listeners receive it.
     */
    private static void fix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    /** Home > Resources > the monitoring tile; the registration tile opens the registration screen. */
    private ActivityController<ResourceMonitoringActivity> openFromHome() {
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<ResourceMonitoringAndRegisterActivity> menu = Robolectric.buildActivity(
                     ResourceMonitoringAndRegisterActivity.class, HomeTest.clickAndGetStarted(home.get(), R.id.btnResources)).setup()) {
            menu.get().findViewById(R.id.llresouce_reg).performClick();
            // Checks that the registration tile opens ResourceActivity before the monitoring tile
            // is used.
            assertEquals(ResourceActivity.class.getName(), shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
            menu.get().findViewById(R.id.llresouce_monitoring).performClick();
            return Robolectric.buildActivity(ResourceMonitoringActivity.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
        }
    }

    /** Chooses "Water Resources" and picks registration 12, found by searching "pond" (deleted ones are not listed). */
    private static void pickVillagePond(ResourceMonitoringActivity screen) {
        screen.spnResourceMonitor.setSelection(screen.resourceData.indexOf("Water Resources"));
        idle();
        // Water Resources has registrations, so the map button shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnMap).getVisibility());
        screen.findViewById(R.id.spn_resource).performClick();
        idle();
        // The dialog's list is found by walking its window's view tree.
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Two entries, 12 and 1; deleted registration 5 is absent.
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) ((ViewGroup) list.getParent()).getChildAt(0)).setText("pond");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        idle();
        // The chosen registration is shown as its id followed by its name.
        assertEquals("12 Village pond", ((TextView) screen.findViewById(R.id.txt)).getText().toString());
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when the
     * tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the four questions, writes a remark and takes the photo. */
    private static void answer(ResourceMonitoringActivity screen) {
        // Answers Yes, No, Yes, No, which the saved row stores as those words.
        click(screen, R.id.rb_yes1);
        click(screen, R.id.rb_no2);
        click(screen, R.id.rb_yes3);
        click(screen, R.id.rb_no4);
        ((TextView) screen.findViewById(R.id.etxtremarkMonitoring)).setText("Silted");
        click(screen, R.id.resourceImageMonitoring);
        // Clicking the image view starts a camera capture for a result.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        // Returns a 48x64 bitmap in the "data" extra, as a camera thumbnail would arrive.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    @Test
    public void visitIsSavedWithTheWholeRegistrationIdTheCentreAndTheHourOfTheDayThenHomeOpens() {
        // a zone where it is now evening, so a 12-hour clock would show
        int offset = 19 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The default zone is kept so the finally block can restore it for later tests.
        TimeZone zone = TimeZone.getDefault();
        // Zones past +14 don't exist, so large offsets wrap: at 02 UTC the offset is 17, becoming
        // -7 (GMT-7, local 19:00); at 09 UTC it is +10 (GMT+10, local 19:00).
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try (ActivityController<ResourceMonitoringActivity> controller = openFromHome()) {
            ResourceMonitoringActivity screen = controller.get();
            pickVillagePond(screen);
            answer(screen);
            click(screen, R.id.btnFormSubmit);
            assertEquals("Data inserted", ShadowToast.getTextOfLatestToast());
            assertEquals(MainMenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TimeZone.setDefault(zone);
        }
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT resource_reg_id, farming_near_structure, sewage_come_pond,"
                + " structure_damage, nearest_jubilant_str, remark, image, date_of_monitoring, server_id, resource_name,"
                + " anganwadi_center_id FROM resource_monitoring", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("12", c.getString(0));
            assertEquals("Yes", c.getString(1));
            assertEquals("No", c.getString(2));
            assertEquals("Yes", c.getString(3));
            assertEquals("No", c.getString(4));
            assertEquals("Silted", c.getString(5));
            // The photo is stored as a non-empty string.
            assertTrue(c.getString(6).length() > 0);
            // The saved time uses a 24-hour hour of 18 to 21, the evening set above with room for
            // the run's duration; a 12-hour clock would give 06 to 09.
            assertTrue(c.getString(7), c.getString(7).matches("\\d{4}-\\d\\d-\\d\\d (1[89]|2[01]):\\d\\d:\\d\\d"));
            // server_id stays 0 until the row is uploaded.
            assertEquals(0, c.getInt(8));
            assertEquals("Water Resources", c.getString(9));
            // The centre comes from user_id 4.
            assertEquals(4, c.getInt(10));
        }
    }

    @Test
    public void visitOfAResourceWithoutRegistrationRecordsTheResource() {
        try (ActivityController<ResourceMonitoringActivity> controller = openFromHome()) {
            ResourceMonitoringActivity screen = controller.get();
            screen.spnResourceMonitor.setSelection(screen.resourceData.indexOf("Land Resources"));
            idle();
            // Land Resources has no registrations, so no map button is offered.
            assertEquals(View.GONE, screen.findViewById(R.id.btnMap).getVisibility());
            answer(screen);
            click(screen, R.id.btnFormSubmit);
        }
        // The row holds the resource name and a null registration id, which ifnull shows as empty.
        assertEquals("Land Resources|", db.GetOneData("resource_name || '|' || ifnull(resource_reg_id, '')", "resource_monitoring", "1"));
    }

    @Test
    public void visitWithoutPhotoOrResourceShowsToastsAndSavesNothing() {
        try (ActivityController<ResourceMonitoringActivity> controller = openFromHome()) {
            ResourceMonitoringActivity screen = controller.get();
            click(screen, R.id.btnFormSubmit);
            // One click with neither photo nor resource reports both through toasts.
            assertTrue(ShadowToast.showedToast("Take Image"));
            assertTrue(ShadowToast.showedToast("please select resource"));
            assertEquals(null, shadowOf(screen).getNextStartedActivity());

            screen.spnResourceMonitor.setSelection(screen.resourceData.indexOf("Land Resources"));
            answer(screen);
            ((RadioGroup) screen.findViewById(R.id.rb_yes3).getParent()).clearCheck();
            click(screen, R.id.btnFormSubmit);
            assertEquals("please answer all questions", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("0", db.GetOneData("count(*)", "resource_monitoring", "1"));
    }

    @Test
    public void mapStartsFromTheCurrentFixToTheRegistration() {
        ResourceMonitoringActivity screen;
        try (ActivityController<ResourceMonitoringActivity> controller = openFromHome()) {
            screen = controller.get();
            pickVillagePond(screen);
            fix(26.5, 75.25);
            // The simulated fix lands in GlobalVars.
            assertEquals("26.5", GlobalVars.lattitude);
            click(screen, R.id.btnMap);
            Intent maps = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, maps.getAction());
            assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
            // saddr is the current fix and daddr the coordinates of registration 12 from setup.
            assertEquals("http://maps.google.com/maps?saddr=26.5,75.25&daddr=26.91,75.78", maps.getDataString());
        }
        // the closed screen takes no more fixes, nor the network ones due five seconds in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The screen's listener is no longer registered with the LocationManager once the screen
        // is closed.
        assertFalse(shadowOf(manager).getLocationUpdateListeners().contains(screen.mylistener));
    }

    @Test
    public void appKeepsTheFixCurrentWhenItMayReadTheLocation() {
        ((GoogleAnalyticsHelper) RuntimeEnvironment.getApplication()).onCreate();
        fix(12.25, 77.5);
        assertEquals("12.25", GlobalVars.lattitude);
        assertEquals("77.5", GlobalVars.longitude);
    }
}
