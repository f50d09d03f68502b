/*
 * Robolectric tests for the pregnant women monitoring form. They cover reaching the form from the
 * home screen, searching by household, the weight colour, the history table with BMI and weight
 * gained, the once-a-month rule, the range checks on the vitals, and statuses saved without
 * vitals. The setup logs in and adds Asha in household 12, whose registered 50 kg and four months
 * since LMP the weight test relies on. Opened with no extras, the form records the visit for Asha.
 */
package com.example.IVRS;

import static com.example.IVRS.MonitoringTestData.column;
import static com.example.IVRS.MonitoringTestData.logIn;
import static com.example.IVRS.MonitoringTestData.monthsAgo;
import static com.example.IVRS.MonitoringTestData.woman;
import static com.example.IVRS.MonitoringTestData.womanVisit;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityPregnantWomenMonitoringTest {
    /**
     * Asha's row id, set again before each test.
     */
    private long asha;

    @Before
    public void data() {
        logIn();
        asha = woman("Asha", "12", 4);
    }

    /**
     * Runs queued main-looper work, such as spinner callbacks and adapter updates, before the test
     * reads the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(ActivityPregnantWomenMonitoring form, int id) {
        return form.findViewById(id);
    }

    /**
     * Fills in weight and BP, always enters Hb 11.5, and submits. It returns the activity the form
     * started, or null when the form refused to save.
     */
    private static Intent save(ActivityPregnantWomenMonitoring form, String weight, String sys, String dias) {
        field(form, R.id.etxtWomenWeight).setText(weight);
        field(form, R.id.etxtHb).setText("11.5");
        field(form, R.id.sysetxtBp).setText(sys);
        field(form, R.id.diasetxtBp).setText(dias);
        form.findViewById(R.id.btnPreWomenMonitorSubmit).performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    /** The form as the overview opens it for one woman. */
    static ActivityController<ActivityPregnantWomenMonitoring> formFor(Intent intent) {
        return Robolectric.buildActivity(ActivityPregnantWomenMonitoring.class, intent).setup();
    }

    @Test
    public void homeToFormSavesAPresentVisitAndReturnsToMonthlyMonitoring() {
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<MainMenuMonitoringActivity> menu = Robolectric.buildActivity(MainMenuMonitoringActivity.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnMonthlyMonitoring)).setup()) {
            menu.get().findViewById(R.id.btnPregWomenMonitoring).performClick();
            try (ActivityController<ActivityPregnantWomenMonitoring> controller = formFor(shadowOf(menu.get()).getNextStartedActivity())) {
                idle();
                Intent back = save(controller.get(), "55", "120", "80");
                assertEquals(MainMenuMonitoringActivity.class.getName(), back.getComponent().getClassName());
                assertEquals("Pregnant Women Monitoring Done", ShadowToast.getTextOfLatestToast());
                // Limiting the query to centre 7 confirms that the saved visit carries the
                // logged-in centre.
                String where = "women_id = " + asha + " AND anganwadi_center_id = 7";
                assertArrayEquals(new String[]{"55"}, column("weight", where));
                assertArrayEquals(new String[]{"11.5 120 80"}, column("hb || ' ' || systolic_bp || ' ' || diastolic_bp", where));
                // Only the day is compared, because the time part depends on when the test runs.
                assertTrue(column("date_of_monitoring", where)[0].startsWith(monthsAgo(0, "yyyy-MM-dd")));
            }
        }
    }

    @Test
    public void goListsTheSearchedHouseholdAndThePickedWomanGetsTheVisit() {
        // Three women in household 15, inserted as Sita, Gita and Rita, so after the search Gita
        // is at spinner position 1.
        woman("Sita", "15", 3);
        long gita = woman("Gita", "15", 3);
        woman("Rita", "15", 3);
        try (ActivityController<ActivityPregnantWomenMonitoring> controller = formFor(null)) {
            idle();
            ActivityPregnantWomenMonitoring form = controller.get();
            Spinner women = form.findViewById(R.id.spnPregnantWomen);
            field(form, R.id.etxtSearchByHhid).setText("15");
            form.findViewById(R.id.btnWomenNameGo).performClick();
            idle();
            // Three entries means the filtered spinner has no prompt entry ahead of the names.
            assertEquals(3, women.getCount());
            women.setSelection(1);
            idle();
            save(form, "55", "120", "80");
            // The visit is saved under the picked woman's id, not Asha's.
            assertArrayEquals(new String[]{"55"}, column("weight", "women_id = " + gita));
            // an empty search lists every woman again
            form.findViewById(R.id.btnWomenNameGo).performClick();
            // Asha plus the three women in household 15.
            assertEquals(4, women.getCount());
        }
    }

    @Test
    public void weightTurnsRedOrGreenAgainstTheGainExpectedForHerMonth() {
        // Four months since her LMP: 2.5 kg expected over her registered 50 kg.
        try (ActivityController<ActivityPregnantWomenMonitoring> controller = formFor(null)) {
            idle();
            EditText weight = field(controller.get(), R.id.etxtWomenWeight);
            // 50 kg plus the 2.5 kg expected gain gives 52.5. At 52 the field background is red.
            weight.setText("52");
            assertEquals(Color.RED, ((ColorDrawable) weight.getBackground()).getColor());
            // Exactly 52.5 turns it green, so reaching the threshold counts as enough.
            weight.setText("52.5");
            assertEquals(Color.GREEN, ((ColorDrawable) weight.getBackground()).getColor());
        }
    }

    @Test
    public void historyShowsBmiAndTheWeightGained() {
        // Visits from two months ago (54 kg), one month ago (absent) and three months ago (52 kg),
        // inserted out of date order.
        womanVisit(asha, 2, "54", "");
        womanVisit(asha, 1, "", "Absent");
        womanVisit(asha, 3, "52", "");
        try (ActivityController<ActivityPregnantWomenMonitoring> controller = formFor(null)) {
            idle();
            ActivityPregnantWomenMonitoring form = controller.get();
            String table = shadowOf((WebView) form.findViewById(R.id.wvNutritionHistory)).getLastLoadDataWithBaseURL().data;
            // 54 kg at 1.60 m: BMI 21; the absent visit has none
            assertTrue(table, table.contains("<td>54</td><td>11</td><td>21</td><td>110</td><td>70</td>"));
            // The absent visit has an empty weight but still shows Hb 11.
            assertTrue(table, table.contains("<td></td><td>11</td><td>NA</td>"));
            // The table lists visits oldest first whatever order they were inserted in: the 52 kg
            // visit comes before the 54 kg one.
            assertTrue(table.indexOf("<td>52</td>") < table.indexOf("<td>54</td>"));
            // 54 − 50 = 4.0: the latest recorded weight minus her registered 50 kg. The absent
            // visit has no weight, and 54 − 52 would give 2.
            assertEquals("Weight gained : 4.0 Kgs", ((TextView) form.findViewById(R.id.txtPregWomenWeightGain)).getText().toString());
        }
    }

    @Test
    public void aSecondVisitInTheSameMonthIsRefused() {
        // A visit dated this month, so any new save must be refused.
        womanVisit(asha, 0, "53", "");
        try (ActivityController<ActivityPregnantWomenMonitoring> controller = formFor(null)) {
            idle();
            assertNull(save(controller.get(), "55", "120", "80"));
            assertEquals("This month data already monitored.", ShadowToast.getTextOfLatestToast());
            assertEquals(1, column("weight", "women_id = " + asha).length);
        }
    }

    @Test
    public void missingOrOutOfRangeVitalsShowTheirErrorAndSaveNothing() {
        // Each case lists weight, systolic BP, diastolic BP, the name of the field expected to
        // show the error, and the error text. Each value lies one past a bound: weight 30–120,
        // systolic 40–200 and diastolic 40–250.
        String[][] cases = {
                {"", "120", "80", "etxtWomenWeight", "Weight is mandatory"},
                {"29", "120", "80", "etxtWomenWeight", "Weight should be greater than 30 kg."},
                {"121", "120", "80", "etxtWomenWeight", "Weight should be less than 120 kg."},
                {"55", "", "80", "sysetxtBp", "Systolic BP (mmHg) is mandatory"},
                {"55", "39", "80", "sysetxtBp", "Systolic BP should be greater than 40 ."},
                {"55", "201", "80", "sysetxtBp", "Systolic BP should be less than 200 ."},
                {"55", "120", "", "diasetxtBp", "Diastolic BP (mmHg) is mandatory"},
                {"55", "120", "39", "diasetxtBp", "Diastolic BP should be greater than 40 ."},
                {"55", "120", "251", "diasetxtBp", "Diastolic BP should be less than 250 ."},
        };
        try (ActivityController<ActivityPregnantWomenMonitoring> controller = formFor(null)) {
            idle();
            ActivityPregnantWomenMonitoring form = controller.get();
            for (String[] c : cases) {
                // Looks up the field's view id from its name at runtime.
                EditText wrong = field(form, form.getResources().getIdentifier(c[3], "id", form.getPackageName()));
                // Clears the error left by the previous case, so the check sees only this
                // submission's error.
                wrong.setError(null);
                assertNull(save(form, c[0], c[1], c[2]));
                assertEquals(c[4], String.valueOf(wrong.getError()));
            }
            // the bounds themselves pass
            assertEquals(MainMenuMonitoringActivity.class.getName(), save(form, "30", "200", "40").getComponent().getClassName());
            // None of the nine refused cases saved a row; only the save at the bounds did.
            assertEquals(1, column("weight", "women_id = " + asha).length);
        }
    }

    @Test
    public void absentAbortionAndMiscarriageAreSavedWithoutVitals() {
        // The date typed into the abortion or unusual-birth field, with a midnight time.
        String date = monthsAgo(0, "yyyy-MM-dd") + " 00:00:00";
        int[] buttons = {R.id.rbAbsent, R.id.rbAbortion, R.id.unusual_birth};
        // 0 marks Absent, which has no date field to fill in.
        int[] dates = {0, R.id.etxtAbortionDate, R.id.etxt_unusual_birth};
        String[] statuses = {"Absent", "Abortion", "Miscarriage"};
        for (int i = 0; i < 3; i++) {
            long id = woman("Woman " + i, "15", 3);
            // Set before opening each form, together with extras naming this woman, so that the
            // visit is stored under her id.
            RuntimeEnvironment.getApplication().getSharedPreferences("IVRS", 0).edit().putString("pregnentAllMonAdapter", "1").commit();
            Intent intent = new Intent().putExtra("Pregnant_women_id", String.valueOf(id)).putExtra("name_of_pregnant_women", "Woman " + i);
            try (ActivityController<ActivityPregnantWomenMonitoring> controller = formFor(intent)) {
                ActivityPregnantWomenMonitoring form = controller.get();
                // A weight is typed in, yet the stored weight comes out empty, because these
                // statuses drop the vitals.
                field(form, R.id.etxtWomenWeight).setText("55");
                // Abortion tapped first, then changed
                form.findViewById(R.id.rbAbortion).performClick();
                form.findViewById(buttons[i]).performClick();
                if (dates[i] != 0) {
                    field(form, dates[i]).setText(date);
                }
                form.findViewById(R.id.btnPreWomenMonitorSubmit).performClick();
                assertEquals(MainMenuMonitoringActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
                String where = "women_id = " + id;
                // Because a NULL would make the whole string NULL, a match shows that none of the
                // columns are NULL. The weight and both BP values are empty strings, and Hb is
                // stored as 0.
                assertArrayEquals(new String[]{statuses[i] + "||0||"}, column("status || '|' || weight || '|' || hb || '|' || systolic_bp || '|' || diastolic_bp", where));
                // Both Abortion and Miscarriage store the typed date in abortion_date; Absent
                // leaves it null.
                assertArrayEquals(new String[]{dates[i] == 0 ? null : date}, column("abortion_date", where));
            }
        }
    }
}
