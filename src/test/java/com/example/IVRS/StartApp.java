package com.example.IVRS;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: runs the launcher, Home, in its host and prints what its screen shows.
 * Run alone with -Dtest=StartApp (the README's start command); the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // setup() takes the screen through create, start and resume; closing the controller at the
        // end of the block tears it down.
        try (ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup()) {
            MainMenuActivity home = controller.get();
            System.out.println("== " + home.getTitle() + " ==");
            // Starting at the content root leaves out the window decor, so only the layout's own
            // views print.
            print(home.getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    /**
     * Walks depth-first in child order. Only each TextView's own visibility is checked, so one
     * inside a hidden parent still prints. Buttons are TextViews, so their labels print too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
