/*
 * Drives the new-pregnant-woman and existing-mother forms through the UI, then checks what lands
 * in the pregnant_women table, what the monitoring form lists and what the sync screen uploads to
 * a StubServer. Setup logs in and runs paused AsyncTasks inline. It stores the server's URL under
 * ServerHelper.SERVER_URL and inserts three households, two in MonitoringTestData.CENTRE and one
 * in centre 8. Helpers reach each screen from the home menu as a user would, and read results back
 * through SqliteHelper.GetOneData. The server is stopped after each test.
 */
package com.example.IVRS;

import static com.example.IVRS.MonitoringTestData.insert;
import static com.example.IVRS.MonitoringTestData.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.IVRS.helper.ServerHelper;
import com.example.IVRS.helper.SqliteHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PregnantWomenRegistrationTest {
    /**
     * Ids returned by insert for households 12 and 15, compared with the familyid column the forms
     * store.
     */
    private long family12, family15;
    private StubServer server;

    @Before
    public void centreWithTwoFamilies() throws Exception {
        logIn();
        // the screens' tasks (attendance, uploads) run where they are started, against the stand-in server
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new StubServer(0, null);
        server.start();
        // The URL goes into the "IVRS" preferences, so the uploads checked through server.records
        // reach this server.
        RuntimeEnvironment.getApplication().getSharedPreferences("IVRS", 0).edit().putString(ServerHelper.SERVER_URL, server.url()).commit();
        family12 = insert("parents", "house_number", "12", "anganwadi_center_id", MonitoringTestData.CENTRE);
        family15 = insert("parents", "house_number", "15", "anganwadi_center_id", MonitoringTestData.CENTRE);
        // Household 13 belongs to another centre, so the household spinner's count of 3 (the
        // prompt plus 12 and 15) shows that other centres' households are left out.
        insert("parents", "house_number", "13", "anganwadi_center_id", 8);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Home > Pregnant Women Registration > the tab with this tag. */
    private static <T extends Activity> ActivityController<T> openTab(String tag, Class<T> screen) {
        // The home and tab activities are closed when this returns; only the form built from the
        // tab's content intent is handed back, and the caller must close it.
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<Preg_women_tab> tabs = Robolectric.buildActivity(Preg_women_tab.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnPregWomenReg)).setup()) {
            // The inner shadowOf wraps the TabHost and the outer one the TabSpec found by tag;
            // that spec's content intent starts the form.
            Intent intent = shadowOf(shadowOf(tabs.get().tabHost).getSpecByTag(tag)).getContentAsIntent();
            return Robolectric.buildActivity(screen, intent).setup();
        }
    }

    private static EditText field(Activity form, int id) {
        return form.findViewById(id);
    }

    /**
     * household is a spinner position: 0 is the "Select Household Id" prompt, 1 is house 12 and 2
     * is house 15, as the stored rows below show.
     */
    private static void fill(Activity form, int household, String name, String weight, String height) {
        ((Spinner) form.findViewById(R.id.spnHhId)).setSelection(household);
        field(form, R.id.etxtWomenName).setText(name);
        field(form, R.id.etxtWomenWeight).setText(weight);
        field(form, R.id.etxtHeight).setText(height);
    }

    /** Picks the LMP date in the form's date picker, which offers no date after today. */
    private static void pickLmp(Activity form, int year, int month, int day) {
        field(form, R.id.etxtLmpDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's maximum date is no later than now, so an LMP in the future cannot be
        // chosen.
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // month is zero-based as in DatePicker, so (2024, 0, 1) is 1 January 2024.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, so the chosen date is in the
        // field before the caller saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * column may be any SQL expression and where a raw condition; both go straight into GetOneData
     * against pregnant_women.
     */
    private static String one(String column, String where) {
        try (SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication())) {
            return db.GetOneData(column, "pregnant_women", where);
        }
    }

    /**
     * Home is closed on return; the sync screen's controller is left for the caller to close.
     */
    private static ActivityController<SyncActivity> sync() {
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup()) {
            return Robolectric.buildActivity(SyncActivity.class, HomeTest.clickAndGetStarted(home.get(), R.id.btnSync)).setup();
        }
    }

    /**
     * Returns the button's text after the click has been processed; the sync screen drops the
     * pending count from a label once its data is sent.
     */
    private static String click(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) screen.findViewById(buttonId)).getText().toString();
    }

    /** Home > Monthly Monitoring > the pregnant women monitoring form. */
    private static ActivityController<ActivityPregnantWomenMonitoring> monitoringForm() {
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<MainMenuMonitoringActivity> menu = Robolectric.buildActivity(MainMenuMonitoringActivity.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnMonthlyMonitoring)).setup()) {
            menu.get().findViewById(R.id.btnPregWomenMonitoring).performClick();
            // The tile click only records a start intent in the menu's shadow, and the form is
            // built from that intent.
            return Robolectric.buildActivity(ActivityPregnantWomenMonitoring.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
        }
    }

    /**
     * Renders each adapter row and appends its pregnentwomenname text followed by ';', so two
     * women give "A;B;" and none gives "".
     */
    private static String women(Spinner women) {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < women.getCount(); i++) {
            View row = women.getAdapter().getView(i, null, women);
            labels.append(((TextView) row.findViewById(R.id.pregnentwomenname)).getText()).append(';');
        }
        return labels.toString();
    }

    @Test
    public void newWomenArePendingMonitoredWithTheirEddAndUploaded() {
        try (ActivityController<ActivityPregnantWomenRegistration> controller = openTab("NewPregTab", ActivityPregnantWomenRegistration.class)) {
            ActivityPregnantWomenRegistration form = controller.get();
            assertEquals("Select Household Id", ((Spinner) form.findViewById(R.id.spnHhId)).getItemAtPosition(0).toString());
            assertEquals(3, ((Spinner) form.findViewById(R.id.spnHhId)).getCount());
            fill(form, 1, "Asha", "50.5", "152");
            // The EDD asserted below matches LMP plus 280 days: 2024-01-01 is day 1 of the leap
            // year and day 281 is 2024-10-07; likewise 2024-02-10 gives 2024-11-16.
            pickLmp(form, 2024, 0, 1);
            form.findViewById(R.id.btnSave).performClick();
            assertEquals("Pregnant woman Done", ShadowToast.getTextOfLatestToast());
            // After a successful save the form is reset for the next entry: name and LMP emptied,
            // household spinner back on the prompt.
            assertEquals("", field(form, R.id.etxtWomenName).getText().toString());
            assertEquals("", field(form, R.id.etxtLmpDate).getText().toString());
            assertEquals(0, ((Spinner) form.findViewById(R.id.spnHhId)).getSelectedItemPosition());
            fill(form, 2, "Rani", "48", "150");
            pickLmp(form, 2024, 1, 10);
            form.findViewById(R.id.btnSave).performClick();
        }
        // Expected row: house 12 with its family id, the picked LMP and its EDD, weight and height
        // as typed, flag P, server_id 0 before any upload, and centre 7.
        assertEquals("12|" + family12 + "|2024-01-01|2024-10-07|50.5|152|P|0|7",
                one("house_number||'|'||familyid||'|'||lmp_date||'|'||edd||'|'||weight||'|'||height||'|'||flag||'|'||server_id||'|'||anganwadi_center_id", "name_of_pregnant_women = 'Asha'"));
        // created_on holds today's date followed by a time of day, as yyyy-MM-dd HH:mm:ss.
        assertTrue(one("created_on", "name_of_pregnant_women = 'Rani'").matches(MonitoringTestData.monthsAgo(0, "yyyy-MM-dd") + " \\d\\d:\\d\\d:\\d\\d"));

        try (ActivityController<ActivityPregnantWomenMonitoring> controller = monitoringForm()) {
            // Lets the form's posted loading finish before the women spinner is read.
            shadowOf(Looper.getMainLooper()).idle();
            Spinner women = controller.get().findViewById(R.id.spnPregnantWomen);
            // Each entry shows the name and its EDD in parentheses; with the household prompt
            // selected, both women are listed.
            assertEquals("Asha (2024-10-07);Rani (2024-11-16);", women(women));
            ((Spinner) controller.get().findViewById(R.id.spnHhId)).setSelection(2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Rani (2024-11-16);", women(women));
        }

        try (ActivityController<SyncActivity> controller = sync()) {
            SyncActivity screen = controller.get();
            // The label carries the count of the two rows not yet sent.
            assertEquals("Pregnant Women\nPending data : 2", ((TextView) screen.findViewById(R.id.uploadwomenregistration)).getText().toString());
            click(screen, R.id.uploadEligiblefamily);
            // Once both rows are uploaded, the label loses its pending count.
            assertEquals("Pregnant Women", click(screen, R.id.uploadwomenregistration));
            assertEquals(2, server.records("pregnant_women").size());
            // Each local row now holds the server_id the server recorded for it, matched in insert
            // order: Asha first, Rani second.
            assertEquals(server.records("pregnant_women").get(1).get("server_id").getAsString(), one("server_id", "name_of_pregnant_women = 'Rani'"));
            assertEquals(one("server_id", "name_of_pregnant_women = 'Asha'"), server.records("pregnant_women").get(0).get("server_id").getAsString());
        }
    }

    @Test
    public void aMotherIsAskedHouseholdAndNameAndIsPendingButNotMonitored() {
        try (ActivityController<Activity_Exiting_Mother> controller = openTab("OldPregTab", Activity_Exiting_Mother.class)) {
            Activity_Exiting_Mother form = controller.get();
            // The existing-mother form hides llPregnancy and labels the name field "Mother"
            // instead of asking for the pregnant woman.
            assertEquals(View.GONE, form.findViewById(R.id.llPregnancy).getVisibility());
            assertEquals("Mother", ((TextView) form.findViewById(R.id.txtWomenName)).getText().toString());
            // Weight and height are left empty; the mother form saves without them.
            fill(form, 2, "Kavita", "", "");
            form.findViewById(R.id.btnSave).performClick();
            assertEquals("Mother Done", ShadowToast.getTextOfLatestToast());
        }
        // The mother keeps household, family and centre like a pregnant woman, but is stored with
        // flag M.
        assertEquals("15|" + family15 + "|M|7", one("house_number||'|'||familyid||'|'||flag||'|'||anganwadi_center_id", "name_of_pregnant_women = 'Kavita'"));
        // Exactly one row has no LMP, EDD, weight or height; the saved mother is that row.
        assertEquals("1", one("count(*)", "lmp_date IS NULL AND edd IS NULL AND weight IS NULL AND height IS NULL"));
        try (ActivityController<SyncActivity> controller = sync()) {
            // The mother counts as pending on her own upload label, while the women's label shows
            // no count.
            assertEquals("Mother\nPending data : 1", ((TextView) controller.get().findViewById(R.id.uploadmotherregistration)).getText().toString());
            assertEquals("Pregnant Women", ((TextView) controller.get().findViewById(R.id.uploadwomenregistration)).getText().toString());
        }
        try (ActivityController<ActivityPregnantWomenMonitoring> controller = monitoringForm()) {
            // Mothers are left out of the monitoring list, so it stays empty.
            assertEquals(0, ((Spinner) controller.get().findViewById(R.id.spnPregnantWomen)).getCount());
        }
    }

    @Test
    public void aMissingFieldOrANonNumericMeasureShowsItsErrorAndSavesNothing() {
        try (ActivityController<ActivityPregnantWomenRegistration> controller = openTab("NewPregTab", ActivityPregnantWomenRegistration.class)) {
            ActivityPregnantWomenRegistration form = controller.get();
            form.findViewById(R.id.btnSave).performClick();
            // An empty save puts an error on each of the five inputs; the household error sits on
            // the spinner's selected view.
            assertEquals("Household Id is mandatory", String.valueOf(((TextView) ((Spinner) form.findViewById(R.id.spnHhId)).getSelectedView()).getError()));
            assertEquals("Pregnant woman is mandatory", String.valueOf(field(form, R.id.etxtWomenName).getError()));
            assertEquals("LMP date is mandatory", String.valueOf(field(form, R.id.etxtLmpDate).getError()));
            assertEquals("Weight is mandatory", String.valueOf(field(form, R.id.etxtWomenWeight).getError()));
            assertEquals("Height is mandatory", String.valueOf(field(form, R.id.etxtHeight).getError()));

            // A weight of "." fails the number check, while height 152 passes.
            fill(form, 1, "Asha", ".", "152");
            pickLmp(form, 2024, 0, 1);
            // Clears the height error left by the empty save, so the assertNull below shows that
            // the second save raised none.
            field(form, R.id.etxtHeight).setError(null);
            form.findViewById(R.id.btnSave).performClick();
            assertEquals("Only numbers are allowed", String.valueOf(field(form, R.id.etxtWomenWeight).getError()));
            assertNull(field(form, R.id.etxtHeight).getError());
            // A rejected save keeps what was typed.
            assertEquals("Asha", field(form, R.id.etxtWomenName).getText().toString());
        }
        try (ActivityController<Activity_Exiting_Mother> controller = openTab("OldPregTab", Activity_Exiting_Mother.class)) {
            // A name of a single space counts as missing.
            fill(controller.get(), 1, " ", "", "");
            controller.get().findViewById(R.id.btnSave).performClick();
            assertEquals("Mother is mandatory", String.valueOf(field(controller.get(), R.id.etxtWomenName).getError()));
        }
        // Neither form saved a row, so pregnant_women is still empty.
        assertEquals("0", one("count(*)", "1"));
    }
}
