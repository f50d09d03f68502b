/*
 * Seeds one centre's households, women, a child and a girl with this month's and last month's
 * monitorings. It then opens the monthly monitoring screen from home and filters and selects
 * households. For each household it checks which lists show and how their rows are coloured. It
 * also submits the form opened by tapping a woman and checks that a new visit is added next to the
 * old one.
 */
package com.example.IVRS;

import static com.example.IVRS.MonitoringTestData.CENTRE;
import static com.example.IVRS.MonitoringTestData.column;
import static com.example.IVRS.MonitoringTestData.insert;
import static com.example.IVRS.MonitoringTestData.logIn;
import static com.example.IVRS.MonitoringTestData.monthsAgo;
import static com.example.IVRS.MonitoringTestData.woman;
import static com.example.IVRS.MonitoringTestData.womanVisit;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OverAllMonitoringFragmentTest {

    /** The rows a list shows, each as "name colour" (colour: faqs, discussion or none). */
    static String rows(View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Without measure and layout the RecyclerView has no children to read.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.content)).getText()).append(' ').append(MonitoringTestData.colour(row)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void overviewListsTheHouseholdColouredByThisMonthAndOpensTheFormForATappedWoman() {
        logIn();
        // Four houses for centre 7. House 13, in centre 8, must stay out of the household spinner.
        for (String house : new String[]{"12", "15", "16", "21"}) {
            insert("parents", "house_number", house, "anganwadi_center_id", CENTRE);
        }
        insert("parents", "house_number", "13", "anganwadi_center_id", 8);
        // Asha and Rani share house 12, and Sita lives in house 15. Houses 16 and 21 have no
        // women.
        long asha = woman("Asha", "12", 3);
        long rani = woman("Rani", "12", 5);
        woman("Sita", "15", 2);
        // Asha is "Absent" this month, so her row is "discussion". Rani's only visit was last
        // month, so her row is "none".
        womanVisit(asha, 0, "", "Absent");
        womanVisit(rani, 1, "56", "");
        long ravi = insert("child_registration", "name_of_child", "Ravi", "house_number", "12", "anganwadi_center_id", CENTRE);
        // Ravi's visit this month has no status, giving "faqs".
        insert("Child_nutrition_Monitor", "child_id", ravi, "date_of_monitoring", monthsAgo(0, "yyyy-MM-dd HH:mm:ss"), "anganwadi_center_id", CENTRE);
        long meena = insert("adolecent", "girl_name", "Meena", "house_number", "12", "anganwadi_center_id", CENTRE);
        // Meena's "Absent" this month gives "discussion".
        insert("adolecent_monitor", "girl_id", meena, "date_of_recording", monthsAgo(0, "yyyy-MM-dd"), "migration_type", "Absent", "anganwadi_center_id", CENTRE);

        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<MainMenuMonitoringActivity> controller = Robolectric.buildActivity(MainMenuMonitoringActivity.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnMonthlyMonitoring)).setup()) {
            MainMenuMonitoringActivity menu = controller.get();
            Spinner households = menu.findViewById(R.id.spnHhId);
            // The four centre 7 houses give five spinner entries.
            assertEquals(5, households.getCount());
            ((EditText) menu.findViewById(R.id.et)).setText("1");
            // After typing "1" the spinner has three entries with "15" second. The selections
            // below treat position 0 as house 12 and position 2 as house 16.
            assertEquals(3, households.getCount());
            assertEquals("15", households.getItemAtPosition(1).toString());

            households.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Ravi faqs;", rows(menu.getWindow().getDecorView(), R.id.recyclerViewchild));
            assertEquals("Meena discussion;", rows(menu.getWindow().getDecorView(), R.id.recyclerViewadol));
            assertEquals("Asha discussion;Rani none;", rows(menu.getWindow().getDecorView(), R.id.recyclerViewpregnent));

            RecyclerView women = menu.findViewById(R.id.recyclerViewpregnent);
            // The second row is Rani, so the started form should preselect her.
            women.getChildAt(1).performClick();
            Intent open = shadowOf(menu).getNextStartedActivity();
            try (ActivityController<ActivityPregnantWomenMonitoring> form = ActivityPregnantWomenMonitoringTest.formFor(open)) {
                assertEquals("Rani [2099-01-01]  ", ((Spinner) form.get().findViewById(R.id.spnPregnantWomen)).getSelectedItem().toString());
                ((EditText) form.get().findViewById(R.id.etxtWomenWeight)).setText("57");
                ((EditText) form.get().findViewById(R.id.sysetxtBp)).setText("120");
                ((EditText) form.get().findViewById(R.id.diasetxtBp)).setText("80");
                form.get().findViewById(R.id.btnPreWomenMonitorSubmit).performClick();
                // Rani keeps last month's "56", and the submitted "57" is added after it.
                assertArrayEquals(new String[]{"56", "57"}, column("weight", "women_id = " + rani));
            }

            households.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            // House 15 has only Sita, so the child and adolescent sections are hidden.
            assertEquals(View.GONE, menu.findViewById(R.id.recyclerViewchild).getVisibility());
            assertEquals(View.GONE, menu.findViewById(R.id.adol).getVisibility());
            assertEquals("Sita none;", rows(menu.getWindow().getDecorView(), R.id.recyclerViewpregnent));

            households.setSelection(2);
            shadowOf(Looper.getMainLooper()).idle();
            // House 16 has no members, so the women's section is hidden as well.
            assertEquals(View.GONE, menu.findViewById(R.id.pregnent).getVisibility());
            assertEquals(View.GONE, menu.findViewById(R.id.recyclerViewpregnent).getVisibility());
            assertEquals(View.GONE, menu.findViewById(R.id.recyclerViewadol).getVisibility());
        }
    }
}
