/*
 * Lists the logged-in centre's eligible families and opens one for editing. The families come from
 * the SqliteHelper for the user_id in shared preferences; a tap passes the chosen family's house
 * number on. Activity_parentList reuses this screen unchanged. The helper opened in onCreate is
 * closed in onDestroy.
 */
package com.example.IVRS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.IVRS.helper.Parent;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;

import java.util.ArrayList;

/**
 * The logged-in centre's eligible families, one row each (house number and head of household);
 * a tap opens Activity_EditEF on that family's house number ("index").
 */
public class Activity_EditEligibleFamilyListing extends Activity {
    SqliteHelper sqliteHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_list);
        sqliteHelper = new SqliteHelper(this);
        SharedPrefHelper sph = new SharedPrefHelper(this);
        String languageId = sph.getString("Language", "1");
        setTitle(sqliteHelper.LanguageChanges("lanElFamily", languageId));

        // The list is kept final so the click listener can map a row back to its Parent. The rows
        // are built in the same order, so row n of the list view is families.get(n). With no
        // stored user_id, centre 0 is looked up.
        final ArrayList<Parent> families = sqliteHelper.getCentreFamilies(sph.getInt("user_id", 0));
        ArrayList<String> rows = new ArrayList<>();
        for (Parent family : families) {
            rows.add(family.getHouseNo() + " : " + family.getHeadofHH());
        }
        ListView list = findViewById(R.id.lvEditList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((adapterView, view, position, id) -> {
            Intent intent = new Intent(this, Activity_EditEF.class);
            // The extra named index carries the house number, not the row position.
            intent.putExtra("index", families.get(position).getHouseNo());
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        sqliteHelper.close();
        super.onDestroy();
    }
}
