package com.example.IVRS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Monthly Monitoring: the household overview (OverAllMonitoringFragment, in the layout) and a
 * button to the pregnant women monitoring form.
 */
public class MainMenuMonitoringActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overview fragment comes from the layout itself, so only the button is wired here.
        // The child visit form returns here as the root of a fresh task.
        setContentView(R.layout.activity_main_menu_monitoring);
        findViewById(R.id.btnPregWomenMonitoring).setOnClickListener(
                v -> startActivity(new Intent(this, ActivityPregnantWomenMonitoring.class)));
    }
}
