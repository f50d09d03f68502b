/*
 * Checks that each button on the home screen starts the expected screen. It also gives other tests
 * clickAndGetStarted, which returns the intent a button started.
 */
package com.example.IVRS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static Intent clickAndGetStarted(MainMenuActivity home, int buttonId) {
        // getNextStartedActivity removes the intent it returns, so clicking several buttons in
        // turn reads each button's own intent.
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(MainMenuActivity home, int buttonId, Class<?> screen) {
        // Only the target class name is compared; extras are not checked.
        assertEquals(screen.getName(), clickAndGetStarted(home, buttonId).getComponent().getClassName());
    }

    @Test
    public void homeOpensEachTopLevelScreen() {
        try (ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup()) {
            MainMenuActivity home = controller.get();
            assertOpens(home, R.id.btnSync, SyncActivity.class);
            assertOpens(home, R.id.btnSurvey, SurveyActivity.class);
            assertOpens(home, R.id.btnResources, ResourceMonitoringAndRegisterActivity.class);
            assertOpens(home, R.id.btnMonthlyMonitoring, MainMenuMonitoringActivity.class);
            assertOpens(home, R.id.btnPregWomenReg, Preg_women_tab.class);
            assertOpens(home, R.id.btnEdit, ActivityEdit.class);
            assertOpens(home, R.id.btnChildren, Activity_childListing.class);
        }
    }
}
