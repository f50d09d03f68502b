/*
 * Walks from the home screen through ActivityEdit to the eligible-family list, then opens the form
 * for a tapped row. It checks that the list holds only the logged-in centre's families and that
 * the form is filled from the stored row.
 */
package com.example.IVRS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.IVRS.helper.SqliteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Activity_EditEligibleFamilyListingTest {
    @Test
    public void editListShowsTheCentresFamiliesAndATapOpensTheFilledForm() {
        // The helper is closed after seeding; the activities open their own connections.
        try (SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication())) {
            Activity_EditEFTest.addFamily(db, 7, "0042", "Ram Kumar", 55);
            // Same house number but centre 8, so this family must not appear in the list.
            Activity_EditEFTest.addFamily(db, 8, "0042", "Other Centre", 56);
            Activity_EditEFTest.addFamily(db, 7, "43", "Gita Bai", 0);
        }
        Activity_EditEFTest.setCentre(7);
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup();
             ActivityController<ActivityEdit> edit = Robolectric.buildActivity(ActivityEdit.class,
                     HomeTest.clickAndGetStarted(home.get(), R.id.btnEdit)).setup()) {
            edit.get().findViewById(R.id.btnEditEligibleFamily).performClick();
            Intent started = shadowOf(edit.get()).getNextStartedActivity();
            try (ActivityController<Activity_EditEligibleFamilyListing> listing =
                         Robolectric.buildActivity(Activity_EditEligibleFamilyListing.class, started).setup()) {
                ListView list = listing.get().findViewById(R.id.lvEditList);
                // Two rows for centre 7, in insertion order, each as "house number : head of
                // house". The leading zeros of "0042" are kept.
                assertEquals(2, list.getAdapter().getCount());
                assertEquals("0042 : Ram Kumar", list.getAdapter().getItem(0));
                assertEquals("43 : Gita Bai", list.getAdapter().getItem(1));

                // The intent started by the tap is the one passed to the form below.
                shadowOf(list).performItemClick(0);
                Intent open = shadowOf(listing.get()).getNextStartedActivity();
                assertEquals(Activity_EditEF.class.getName(), open.getComponent().getClassName());
                try (ActivityController<Activity_EditEF> form = Robolectric.buildActivity(Activity_EditEF.class, open).setup()) {
                    Activity_EditEF f = form.get();
                    assertEquals("0042", text(f, R.id.etxtHouseNo));
                    assertEquals("Ram Kumar", text(f, R.id.etxtHeadOfHh));
                    assertEquals("111122223333", text(f, R.id.etxtHHAadharCard));
                    assertEquals("9876543210", text(f, R.id.etxtHHMobile));
                    // Before any GPS update the form shows the stored coordinates as "Old" values.
                    assertEquals("Old Lattitude : 21.1", text(f, R.id.tveefLat));
                    assertEquals("Old Longitude : 81.6", text(f, R.id.tveefLong));
                    // The seeded migration "Yes" checks the yes button.
                    assertTrue(((RadioButton) f.findViewById(R.id.rdbuttonyes)).isChecked());
                }
            }
        }
    }

    private static String text(Activity_EditEF form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
