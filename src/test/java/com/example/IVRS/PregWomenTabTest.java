/*
 * Checks the pregnant-women registration screen reached from the home menu: its heading text, and
 * that each of its two tabs carries the expected label and opens the expected activity. The test
 * opens the home screen, clicks the registration button, builds the tab activity from the
 * resulting intent, then hands each tab to assertTab.
 */
package com.example.IVRS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class PregWomenTabTest {
    @Test
    public void tabsShowTheirLabelsAndOpenTheirActivities() {
        // try-with-resources closes both controllers, so each activity is torn down even when an
        // assertion fails.
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup()) {
            Intent intent = HomeTest.clickAndGetStarted(home.get(), R.id.btnPregWomenReg);
            try (ActivityController<Preg_women_tab> controller = Robolectric.buildActivity(Preg_women_tab.class, intent).setup()) {
                Preg_women_tab tabs = controller.get();
                assertEquals("Pregnant Women Registration", ((TextView) tabs.findViewById(R.id.txtPregnantWomenReg)).getText().toString());
                ShadowTabHost tabHost = shadowOf(tabs.tabHost);
                assertTab(tabHost, "NewPregTab", "New Pregnant Woman", ActivityPregnantWomenRegistration.class);
                assertTab(tabHost, "OldPregTab", "Existing Mother", Activity_Exiting_Mother.class);
            }
        }
    }

    /**
     * Reads the tab spec registered under the tag through its shadow and compares its indicator
     * label. It then builds an activity from the spec's content intent and checks that the class
     * is exactly the given one, not a subclass.
     */
    private static void assertTab(ShadowTabHost tabHost, String tag, String label, Class<? extends Activity> screen) {
        ShadowTabHost.ShadowTabSpec spec = shadowOf(tabHost.getSpecByTag(tag));
        assertEquals(label, spec.getIndicatorLabel());
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, spec.getContentAsIntent()).setup()) {
            assertEquals(screen, controller.get().getClass());
        }
    }
}
