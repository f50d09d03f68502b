/*
 * Hosts two tabs for pregnant-women registration: one launches ActivityPregnantWomenRegistration
 * and the other Activity_Exiting_Mother. The heading and both tab labels are looked up by key, in
 * the language chosen in shared preferences.
 */
package com.example.IVRS;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;

public class Preg_women_tab extends TabActivity {
    TabHost tabHost;
    TabHost.TabSpec NewPregTab,OldPregTab;

    String strnew,strexist,strlanguageId,strpregWomenReg;

    TextView txtPregnantWomenReg;

    SqliteHelper sqlitehelper;
    SharedPrefHelper sph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preg_women_tab);

        // Must run before the language lookups, which use the sph and sqlitehelper it creates.
        initialize();

        // The language id defaults to "1" when none is stored.
        strlanguageId = sph.getString("Language", "1");
        strpregWomenReg = sqlitehelper.LanguageChanges("lanPregWomenRes", strlanguageId);
        strnew = sqlitehelper.LanguageChanges("lanNpreg", strlanguageId);
        strexist = sqlitehelper.LanguageChanges("lanEmother", strlanguageId);

        txtPregnantWomenReg.setText(strpregWomenReg);
        // The tags only identify the tabs; the visible labels come from the looked-up strings.
        NewPregTab = tabHost.newTabSpec("NewPregTab");
        OldPregTab = tabHost.newTabSpec("OldPregTab");

        NewPregTab.setIndicator(strnew);
        NewPregTab.setContent(new Intent(this, ActivityPregnantWomenRegistration.class));

        OldPregTab.setIndicator(strexist);
        OldPregTab.setContent(new Intent(this, Activity_Exiting_Mother.class));

        // Tabs appear in the order they are added, so the new-registration tab comes first and
        // opens by default.
        tabHost.addTab(NewPregTab);
        tabHost.addTab(OldPregTab);

    }

    private void initialize() {
        sqlitehelper = new SqliteHelper(this);
        sph = new SharedPrefHelper(this);
        // TabActivity needs the layout to contain a TabHost with the framework id
        // android.R.id.tabhost.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        txtPregnantWomenReg = findViewById(R.id.txtPregnantWomenReg);
    }
}
