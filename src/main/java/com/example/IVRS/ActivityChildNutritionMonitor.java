package com.example.IVRS;

import android.app.Activity;

/**
 * Child nutrition monitoring, opened from a child row of the monitoring overview. No file of the project describes
 * this screen, so it is only declared.
 */
public class ActivityChildNutritionMonitor extends Activity {
}
