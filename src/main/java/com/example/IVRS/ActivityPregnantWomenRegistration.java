package com.example.IVRS;

import android.app.Activity;

/**
 * New pregnant woman registration, the first tab of Preg_women_tab. No file of the project describes
 * this screen, so it is only declared.
 */
public class ActivityPregnantWomenRegistration extends Activity {
}
