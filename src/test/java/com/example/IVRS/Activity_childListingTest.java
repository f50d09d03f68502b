/*
 * Tests the child list reached from the home screen and the edit child list reached through
 * ActivityEdit. Both lists get the same seeded children, two in centre 7 and one in centre 8. Rows
 * are built straight from each list's adapter, and their label and value views are checked.
 */
package com.example.IVRS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.IVRS.helper.SqliteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_childListingTest {
    /**
     * Row id of the first child, compared against the id column; later ids are derived from it.
     */
    private long asha;

    @Before
    public void addChildren() {
        // Children are inserted in the order Asha, Other Centre, Ravi, so Ravi's row id is asha +
        // 2.
        try (SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication())) {
            asha = addChild(db, 7, "Asha", "Sita Devi", "2020-05-17");
            // A child of centre 8, which must not appear in either list.
            addChild(db, 8, "Other Centre", "Mother", "2021-01-02");
            addChild(db, 7, "Ravi", "Gita Bai", "2019-12-03");
        }
        Activity_EditEFTest.setCentre(7);
    }

    /**
     * Only the columns the lists show are filled, plus the centre.
     */
    private static long addChild(SqliteHelper db, int centre, String name, String mother, String birth) {
        ContentValues values = new ContentValues();
        values.put("anganwadi_center_id", centre);
        values.put("name_of_child", name);
        values.put("mother_name", mother);
        values.put("date_of_birth", birth);
        return db.getWritableDatabase().insert("child_registration", null, values);
    }

    private static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter build a fresh row even though the list has not been
        // laid out.
        return adapter.getView(position, null, list);
    }

    private static TextView field(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void childrenListShowsNameMotherBirthDateAndId() {
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<Activity_childListing> children = Robolectric.buildActivity(Activity_childListing.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnChildren)).setup()) {
            ListView list = children.get().findViewById(R.id.lvEditList);
            assertEquals(2, list.getAdapter().getCount());
            View first = row(list, 0);
            assertEquals("Child name", field(first, R.id.txttop).getText().toString());
            assertEquals("Mother", field(first, R.id.txtmiddle).getText().toString());
            assertEquals("Date of birth", field(first, R.id.txtbottom).getText().toString());
            assertEquals(": Asha", field(first, R.id.txtfield1).getText().toString());
            assertEquals(": Sita Devi", field(first, R.id.txtfield2).getText().toString());
            // The stored "2020-05-17" is shown as "17-05-2020"; each value is prefixed with ": ".
            assertEquals(": 17-05-2020", field(first, R.id.txtfield3).getText().toString());
            // The fourth field shows the child's row id.
            assertEquals(": " + asha, field(first, R.id.txtfield4).getText().toString());
            assertEquals(": 03-12-2019", field(row(list, 1), R.id.txtfield3).getText().toString());
        }
    }

    @Test
    public void editChildrenListShowsNameMotherAndIdWithoutBirthDate() {
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<ActivityEdit> edit = Robolectric.buildActivity(ActivityEdit.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnEdit)).setup()) {
            edit.get().findViewById(R.id.btnEditChildren).performClick();
            try (ActivityController<Activity_EditChildListing> children = Robolectric.buildActivity(
                    Activity_EditChildListing.class, shadowOf(edit.get()).getNextStartedActivity()).setup()) {
                ListView list = children.get().findViewById(R.id.lvEditList);
                assertEquals(2, list.getAdapter().getCount());
                View second = row(list, 1);
                assertEquals(": Ravi", field(second, R.id.txtfield1).getText().toString());
                assertEquals(": Gita Bai", field(second, R.id.txtfield2).getText().toString());
                // Ravi is the third insert after the centre 8 child, so in this fresh table his id
                // is asha + 2.
                assertEquals(": " + (asha + 2), field(second, R.id.txtfield4).getText().toString());
                // The edit list hides both the birth date value and its label.
                assertEquals(View.GONE, field(second, R.id.txtfield3).getVisibility());
                assertEquals(View.GONE, field(second, R.id.txtbottom).getVisibility());
            }
        }
    }
}
