package com.example.IVRS;

import android.app.Activity;

/**
 * Existing mothers, the second tab of Preg_women_tab. No file of the project describes
 * this screen, so it is only declared.
 */
public class Activity_Exiting_Mother extends Activity {
}
