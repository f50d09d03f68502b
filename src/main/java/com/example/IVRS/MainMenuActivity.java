/*
 * Wires each home-screen button to the screen it opens. Each click starts a new instance of that
 * activity on top of home, with no extras.
 */
package com.example.IVRS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Home, the launcher: one button per top-level screen.
 */
public class MainMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        open(R.id.btnPregWomenReg, Preg_women_tab.class);
        // Synchronization
        open(R.id.btnSync, SyncActivity.class);

        // Survey and Resources
        open(R.id.btnSurvey, SurveyActivity.class);
        open(R.id.btnResources, ResourceMonitoringAndRegisterActivity.class);

        // Monthly Monitoring
        open(R.id.btnMonthlyMonitoring, MainMenuMonitoringActivity.class);

        // Edit and Children
        open(R.id.btnEdit, ActivityEdit.class);
        open(R.id.btnChildren, Activity_childListing.class);
    }

    /**
     * The lambda captures screen, so each button keeps its own target class; onCreate makes one
     * call per button.
     */
    private void open(int buttonId, final Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
