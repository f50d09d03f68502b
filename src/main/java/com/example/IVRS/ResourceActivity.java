package com.example.IVRS;

import android.app.Activity;

/**
 * Resource registration, opened from the Resources menu. No file of the project describes
 * this screen, so it is only declared.
 */
public class ResourceActivity extends Activity {
}
