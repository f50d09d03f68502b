package com.example.IVRS;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;
import com.example.IVRS.helper.Utility;
import com.example.IVRS.helper.Views;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Monthly monitoring visit of one child, opened from a child row of the monitoring overview with
 * the extras child_id and child_name. Present takes the height and weight (both numbers) and the
 * MUAC; Absent is saved without them. At most one visit per calendar month is saved.
 */
public class ActivityChildNutritionMonitor extends Activity
{
	TextView txtChildNutMonitor,txtChildName,txtChildHeight,txtChildWeight,txtChildMuac;
	EditText etxtChildHeight,etxtChildWeight,etxtChildMuac;
	RadioButton rbPresent,rbAbsent;
	Button btnChildMonitorSubmit;
	String strLanguageId,strChildNut,strHeight,strWeight,strMuac,strMandatory,strDone,strTryAgain;
	SharedPrefHelper sph;
	SqliteHelper sqliteHelper;
	int child_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_nutrition_monitor);
		initialization();
		setLanguage();
		// Without the child_id extra this is 0, and the month check and the save then run for id
		// 0.
		child_id = getIntent().getIntExtra("child_id", 0);
		txtChildName.setText(getIntent().getStringExtra("child_name"));
	}

	void initialization()
	{
		sqliteHelper = new SqliteHelper(this);
		sph = new SharedPrefHelper(this);
		txtChildNutMonitor = (TextView) findViewById(R.id.txtChildNutMonitor);
		txtChildName = (TextView) findViewById(R.id.txtChildName);
		txtChildHeight = (TextView) findViewById(R.id.txtChildHeight);
		txtChildWeight = (TextView) findViewById(R.id.txtChildWeight);
		txtChildMuac = (TextView) findViewById(R.id.txtChildMuac);
		etxtChildHeight = (EditText) findViewById(R.id.etxtChildHeight);
		etxtChildWeight = (EditText) findViewById(R.id.etxtChildWeight);
		etxtChildMuac = (EditText) findViewById(R.id.etxtChildMuac);
		rbPresent = (RadioButton) findViewById(R.id.rbPresent);
		rbAbsent = (RadioButton) findViewById(R.id.rbAbsent);
		btnChildMonitorSubmit = (Button) findViewById(R.id.btnChildMonitorSubmit);
	}

	void setLanguage()
	{
		strLanguageId = sph.getString("Language", "1");
		strChildNut = sqliteHelper.LanguageChanges("lanChildNut", strLanguageId);
		strHeight = sqliteHelper.LanguageChanges("lanHeight", strLanguageId);
		strWeight = sqliteHelper.LanguageChanges("lanWeight", strLanguageId);
		strMuac = sqliteHelper.LanguageChanges("lanMUAC", strLanguageId);
		strMandatory = sqliteHelper.LanguageChanges("lanMandatory", strLanguageId);
		strDone = sqliteHelper.LanguageChanges("lanDone", strLanguageId);
		strTryAgain = sqliteHelper.LanguageChanges("lanTryAgain", strLanguageId);

		txtChildNutMonitor.setText(strChildNut);
		txtChildHeight.setText(strHeight);
		txtChildWeight.setText(strWeight);
		txtChildMuac.setText(strMuac);
		rbPresent.setText(sqliteHelper.LanguageChanges("lanPresent", strLanguageId));
		rbAbsent.setText(sqliteHelper.LanguageChanges("lanAbsent", strLanguageId));
		btnChildMonitorSubmit.setText(sqliteHelper.LanguageChanges("lanSave", strLanguageId));
	}

	public void btnSave(View view)
	{
		// One timestamp serves both steps: its first seven characters (yyyy-MM) drive the month
		// check, and the whole string is stored with the visit.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
		// Only one monitoring entry per calendar month is allowed: a stored date that begins with
		// this yyyy-MM refuses the visit.
		for (Views monitored : sqliteHelper.monitoringDateSearch("Child_nutrition_Monitor", "child_id", String.valueOf(child_id)))
		{
			if (String.valueOf(monitored.getDate()).startsWith(date.substring(0, 7)))
			{
				Toast.makeText(getApplicationContext(), "This month data already monitored.", 200).show();
				return;
			}
		}
		long id;
		// An absent visit stores no height, weight or MUAC and the status "Absent". A present
		// visit stores an empty status.
		if (rbAbsent.isChecked())
		{
			id = sqliteHelper.saveChildNutritionMonitor(child_id, date, null, null, null, "Absent");
		}
		else
		{
			// Both fields are checked, so each shows its own error.
			boolean heightOk = isNumber(etxtChildHeight, strHeight);
			boolean weightOk = isNumber(etxtChildWeight, strWeight);
			if (!heightOk || !weightOk)
			{
				return;
			}
			// MUAC is not checked. It is stored trimmed, and empty when left blank.
			id = sqliteHelper.saveChildNutritionMonitor(child_id, date, etxtChildHeight.getText().toString().trim(),
					etxtChildWeight.getText().toString().trim(), etxtChildMuac.getText().toString().trim(), "");
		}
		// Only a positive id counts as saved. The menu is reached only on success, so a failed
		// save keeps the form as typed.
		if (id > 0)
		{
			Toast.makeText(getApplicationContext(), strChildNut + " " + strDone, 200).show();
			Intent intent = new Intent(this, MainMenuMonitoringActivity.class);
			// As after the pregnant women's visit: the menu starts as the root of a fresh task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle());
		}
		else
		{
			Toast.makeText(getApplicationContext(), strTryAgain, 200).show();
		}
	}

	/**
	 * Whether the field holds a number; if not, the field shows that its value is mandatory.
	 */
	private boolean isNumber(EditText field, String label)
	{
		try
		{
			Double.parseDouble(field.getText().toString().trim());
			field.setError(null);
			return true;
		}
		catch (NumberFormatException ex)
		{
			// The error names the field by the first element of the split label.
			field.setError(Utility.split(label)[0] + " " + strMandatory);
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		// The helper is closed before super.onDestroy, so no query may run after this.
		sqliteHelper.close();
		super.onDestroy();
	}
}
