/*
 * Menu screen with two tappable layouts: one opens ResourceActivity for registering a resource,
 * the other opens ResourceMonitoringActivity for a monitoring visit. init binds both layouts after
 * setContentView, and the click listeners are attached afterwards.
 */
package com.example.IVRS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class ResourceMonitoringAndRegisterActivity extends Activity {
    LinearLayout llregister,llmonitoring;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_monitoring_and_register);
        init();
        // Neither listener finishes this screen, so back from either form returns here.
        llregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ResourceMonitoringAndRegisterActivity.this,ResourceActivity.class);
                startActivity(intent);
            }
        });

        llmonitoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ResourceMonitoringAndRegisterActivity.this,ResourceMonitoringActivity.class);
                startActivity(intent);
            }
        });
    }

    private void init() {
        llregister=(LinearLayout)findViewById(R.id.llresouce_reg);
        llmonitoring=(LinearLayout)findViewById(R.id.llresouce_monitoring);
    }
}
