package com.example.IVRS;

import android.app.Activity;

/**
 * The list of eligible families, opened after their download. No file of the project describes
 * this screen, so it is only declared.
 */
public class Activity_parentList extends Activity {
}
