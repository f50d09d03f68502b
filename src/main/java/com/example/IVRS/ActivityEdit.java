package com.example.IVRS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * "Edit": opens the list of the centre's eligible families or the list of its children.
 */
public class ActivityEdit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Both lists open on top of this screen, so back returns here.
        findViewById(R.id.btnEditEligibleFamily).setOnClickListener(
                v -> startActivity(new Intent(this, Activity_EditEligibleFamilyListing.class)));
        findViewById(R.id.btnEditChildren).setOnClickListener(
                v -> startActivity(new Intent(this, Activity_EditChildListing.class)));
    }
}
