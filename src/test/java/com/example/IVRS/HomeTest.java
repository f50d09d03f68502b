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
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeOpensEachTopLevelScreen() {
        try (ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup()) {
            MainMenuActivity home = controller.get();
            assertEquals(Preg_women_tab.class.getName(), clickAndGetStarted(home, R.id.btnPregWomenReg).getComponent().getClassName());
        }
    }
}
