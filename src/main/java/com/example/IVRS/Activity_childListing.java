/*
 * Shows the logged-in centre's children in a ListView with captions in the stored language.
 * onCreate builds the captions and the children list, then calls adapter() once; subclasses such
 * as Activity_EditChildListing override only that method to change how rows look.
 */
package com.example.IVRS;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.IVRS.adapter.ChildListAdapter;
import com.example.IVRS.helper.Child;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;

import java.util.ArrayList;

/**
 * "Children": the logged-in centre's children with name, mother, birth date and id.
 */
public class Activity_childListing extends Activity {
    SqliteHelper sqliteHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_list);
        sqliteHelper = new SqliteHelper(this);
        SharedPrefHelper sph = new SharedPrefHelper(this);
        String languageId = sph.getString("Language", "1");
        setTitle(sqliteHelper.LanguageChanges("lanChildren", languageId));

        // The captions go in this order: child name, mother, birth date. The adapter receives the
        // list as it is, so keep this order when adding captions.
        ArrayList<Object> labels = new ArrayList<>();
        labels.add(sqliteHelper.LanguageChanges("lanChildName", languageId));
        labels.add(sqliteHelper.LanguageChanges("lanMother", languageId));
        labels.add(sqliteHelper.LanguageChanges("lanDob", languageId));
        ListView list = findViewById(R.id.lvEditList);
        list.setAdapter(adapter(sqliteHelper.getCentreChildren(sph.getInt("user_id", 0)), labels));
    }

    /**
     * Hook for subclasses, called once from onCreate after the helper is opened. The default
     * adapter shows the birth date as well.
     */
    ListAdapter adapter(ArrayList<Child> children, ArrayList<Object> labels) {
        return new ChildListAdapter(this, children, labels);
    }

    @Override
    protected void onDestroy() {
        sqliteHelper.close();
        super.onDestroy();
    }
}
