/*
 * A resource registration form. onCreate sets the captions in the stored language, fills the
 * spinner from the name-to-id map of getResourceDetail and shows the GlobalVars coordinates. save
 * checks the choice and the name, maps the chosen name back to its id and stores the registration;
 * on success it returns to the home screen. The map and the spinner list are kept as fields
 * because save needs both.
 */
package com.example.IVRS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.ResourceRegistraion;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Resource registration, opened from the Resources menu: the resource, the registration's name and
 * the current location fix (GlobalVars), saved as a registration pending upload.
 */
public class ResourceActivity extends Activity {
    SqliteHelper sqliteHelper;
    Spinner spnResource;
    EditText etxtResourceName;
    TextView txtResourceLocation;
    /**
     * Maps a resource name to its id. The spinner shows the keys, and save reads the id back by
     * the selected text.
     */
    HashMap<String, Integer> resourcehm;
    /**
     * Spinner items. Index 0 is the placeholder, so any item after it is a key of resourcehm.
     */
    ArrayList<String> resourceData = new ArrayList<>();
    String strMandatory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        sqliteHelper = new SqliteHelper(this);
        String languageId = new SharedPrefHelper(this).getString("Language", "1");
        setTitle(sqliteHelper.LanguageChanges("lanResourceReg", languageId));
        spnResource = findViewById(R.id.spnResource);
        etxtResourceName = findViewById(R.id.etxtResourceName);
        txtResourceLocation = findViewById(R.id.txtResourceLocation);
        Button btnResourceSave = findViewById(R.id.btnResourceSave);
        btnResourceSave.setText(sqliteHelper.LanguageChanges("lanSave", languageId));
        strMandatory = sqliteHelper.LanguageChanges("lanMandatory", languageId);

        // The same resource list as the monitoring form, with its placeholder first.
        resourcehm = sqliteHelper.getResourceDetail();
        // The keys follow the HashMap's iteration order, so the spinner order is not the id order.
        resourceData.addAll(resourcehm.keySet());
        // The placeholder is inserted after the keys so that it sits at position 0, which save
        // treats as no choice.
        resourceData.add(0, "Select Any Resource");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, resourceData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnResource.setAdapter(adapter);
        // The fix is only displayed here; save reads GlobalVars again when storing.
        txtResourceLocation.setText(GlobalVars.lattitude + ", " + GlobalVars.longitude);
        btnResourceSave.setOnClickListener(this::save);
    }

    private void save(View view) {
        String name = etxtResourceName.getText().toString().trim();
        boolean valid = true;
        // Both checks run before returning, so the toast and the name error can show together.
        if (spnResource.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "please select resource", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        if (name.isEmpty()) {
            // The error starts with the field's hint as its caption.
            etxtResourceName.setError(etxtResourceName.getHint() + " " + strMandatory);
            valid = false;
        }
        if (!valid) {
            return;
        }
        ResourceRegistraion registration = new ResourceRegistraion();
        // The selected name is looked up in resourcehm, and its id is stored as text.
        registration.setResource_id(String.valueOf(resourcehm.get(spnResource.getSelectedItem().toString())));
        registration.setName(name);
        registration.setLatitude(GlobalVars.lattitude);
        registration.setLongitude(GlobalVars.longitude);
        if (sqliteHelper.ResourceRegistration(registration) > 0) {
            Toast.makeText(this, "Data inserted", Toast.LENGTH_SHORT).show();
            // No intent flags are set, so the home screen opens on top of this form and the
            // screens below it.
            startActivity(new Intent(this, MainMenuActivity.class));
        } else {
            Toast.makeText(this, "Data not inserted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        sqliteHelper.close();
        super.onDestroy();
    }
}
