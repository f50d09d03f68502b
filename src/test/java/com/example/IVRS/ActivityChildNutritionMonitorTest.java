/*
 * Robolectric tests for the child nutrition form. The setup logs in and adds household 12 with two
 * children at the test centre. The first test walks from the home screen to Monthly Monitoring,
 * taps each child row, saves Ravi as present and Gita as absent, then checks the stored rows and
 * how the rows are labelled when the menu is reopened. The second test checks the height and
 * weight validation and the rule of one visit per month.
 */
package com.example.IVRS;

import static com.example.IVRS.MonitoringTestData.CENTRE;
import static com.example.IVRS.MonitoringTestData.insert;
import static com.example.IVRS.MonitoringTestData.logIn;
import static com.example.IVRS.MonitoringTestData.monthsAgo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.IVRS.helper.SqliteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityChildNutritionMonitorTest {
    /**
     * Row ids of the two children, set again before each test.
     */
    private long ravi, gita;

    @Before
    public void data() {
        logIn();
        // The only household this setup inserts, which childRows relies on when it selects spinner
        // position 1.
        insert("parents", "house_number", "12", "anganwadi_center_id", CENTRE);
        // Ravi is inserted before Gita, so the first test expects him at row index 0 and her at
        // index 1.
        ravi = insert("child_registration", "name_of_child", "Ravi", "house_number", "12", "anganwadi_center_id", CENTRE);
        gita = insert("child_registration", "name_of_child", "Gita", "house_number", "12", "anganwadi_center_id", CENTRE);
    }

    /** A child's visits: day, date length, height, weight, MUAC, migration type, server id, centre. */
    private static String[] visits(long child) {
        // Each call opens a new helper and closes it after the query.
        try (SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication())) {
            // Builds one string per visit. A NULL anywhere in a SQLite || chain makes the whole
            // value NULL, so ifnull shows missing vitals as '-'. The date's length is included so
            // the test can confirm that a full "yyyy-MM-dd HH:mm:ss" timestamp (length 19) was
            // stored, not only the day.
            return db.GetManyData("substr(date_of_monitoring, 1, 10) || ' ' || length(date_of_monitoring) || '|' || ifnull(height, '-') || '|'"
                    + " || ifnull(weight, '-') || '|' || ifnull(muac, '-') || '|' || migration_type || '|' || server_nutrition_id || '|' || anganwadi_center_id",
                    "Child_nutrition_Monitor", "child_id = " + child);
        }
    }

    private static EditText field(ActivityChildNutritionMonitor form, int id) {
        return form.findViewById(id);
    }

    /**
     * Always enters MUAC 12.5 and then picks the status radio button. The helper returns the
     * activity the form started, or null when the form refused to save.
     */
    private static Intent save(ActivityChildNutritionMonitor form, int status, String height, String weight) {
        field(form, R.id.etxtChildHeight).setText(height);
        field(form, R.id.etxtChildWeight).setText(weight);
        field(form, R.id.etxtChildMuac).setText("12.5");
        form.findViewById(status).performClick();
        form.findViewById(R.id.btnChildMonitorSubmit).performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    /** The child rows of household 12 on Monthly Monitoring. */
    private static String childRows(MainMenuMonitoringActivity menu) {
        ((Spinner) menu.findViewById(R.id.spnHhId)).setSelection(1);
        // Runs the spinner's selection callback so the child list is refilled before its rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return OverAllMonitoringFragmentTest.rows(menu.getWindow().getDecorView(), R.id.recyclerViewchild);
    }

    @Test
    public void aTappedChildRowOpensItsFormAndAPresentOrAbsentVisitColoursTheRow() {
        // "19" checks that the stored date carries the full time part.
        String today = monthsAgo(0, "yyyy-MM-dd") + " 19|";
        // Keeps the intent from the last save, so the menu can be reopened the way the form
        // returns to it.
        Intent back = null;
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<MainMenuMonitoringActivity> menu = Robolectric.buildActivity(MainMenuMonitoringActivity.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnMonthlyMonitoring)).setup()) {
            assertEquals("Ravi none;Gita none;", childRows(menu.get()));
            int[] statuses = {R.id.rbPresent, R.id.rbAbsent};
            // The index i links row i to its child and to statuses[i]: Ravi is saved as present
            // and Gita as absent.
            for (int i = 0; i < 2; i++) {
                ((RecyclerView) menu.get().findViewById(R.id.recyclerViewchild)).getChildAt(i).performClick();
                try (ActivityController<ActivityChildNutritionMonitor> form = Robolectric.buildActivity(ActivityChildNutritionMonitor.class,
                        shadowOf(menu.get()).getNextStartedActivity()).setup()) {
                    assertEquals(i == 0 ? "Ravi" : "Gita", ((TextView) form.get().findViewById(R.id.txtChildName)).getText().toString());
                    // Gita gets the same numbers, but because she is absent her row later shows
                    // them as '-'.
                    back = save(form.get(), statuses[i], "58", "5.6");
                    assertEquals("Child Monitoring Done", ShadowToast.getTextOfLatestToast());
                }
            }
        }
        // Expected Ravi row: vitals stored, empty migration_type, server_nutrition_id 0 and centre
        // 7.
        assertArrayEquals(new String[]{today + "58|5.6|12.5||0|7"}, visits(ravi));
        assertArrayEquals(new String[]{today + "-|-|-|Absent|0|7"}, visits(gita));
        try (ActivityController<MainMenuMonitoringActivity> menu = Robolectric.buildActivity(MainMenuMonitoringActivity.class, back).setup()) {
            // After the visits, the present child's row is labelled "faqs" and the absent child's
            // row "discussion".
            assertEquals("Ravi faqs;Gita discussion;", childRows(menu.get()));
        }
    }

    @Test
    public void presentNeedsANumericHeightAndWeightAndOnlyOneVisitAMonthIsSaved() {
        // A visit from last month, to show that the monthly check compares against the current
        // month only.
        insert("Child_nutrition_Monitor", "child_id", ravi, "date_of_monitoring", monthsAgo(1, "yyyy-MM-dd HH:mm:ss"), "anganwadi_center_id", CENTRE);
        // These are the extras a tapped row sends; child_id is passed as an int.
        Intent open = new Intent().putExtra("child_id", (int) ravi).putExtra("child_name", "Ravi");
        try (ActivityController<ActivityChildNutritionMonitor> controller = Robolectric.buildActivity(ActivityChildNutritionMonitor.class, open).setup()) {
            ActivityChildNutritionMonitor form = controller.get();
            // Empty height is refused and only the height field shows an error.
            assertNull(save(form, R.id.rbPresent, "", "5.6"));
            assertEquals("Height is mandatory", String.valueOf(field(form, R.id.etxtChildHeight).getError()));
            assertNull(field(form, R.id.etxtChildWeight).getError());
            // "5,6" is not a valid number, so the weight is refused even though the field is not
            // empty.
            assertNull(save(form, R.id.rbPresent, "58", "5,6"));
            assertEquals("Weight is mandatory", String.valueOf(field(form, R.id.etxtChildWeight).getError()));
            // Only the row inserted by this test exists so far.
            assertEquals(1, visits(ravi).length);

            // last month's visit does not count; this month's does
            assertEquals(MainMenuMonitoringActivity.class.getName(), save(form, R.id.rbPresent, "58", "5.6").getComponent().getClassName());
            // Absent needs no vitals, so this refusal comes only from the once-a-month rule.
            assertNull(save(form, R.id.rbAbsent, "", ""));
            assertEquals("This month data already monitored.", ShadowToast.getTextOfLatestToast());
            assertEquals(2, visits(ravi).length);
        }
    }
}
