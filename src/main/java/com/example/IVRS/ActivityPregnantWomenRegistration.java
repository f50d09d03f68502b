package com.example.IVRS;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SpinnerHelper;
import com.example.IVRS.helper.SqliteHelper;
import com.example.IVRS.helper.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * New pregnant woman registration, the first tab of Preg_women_tab. The user picks one of the
 * centre's households and enters the woman's name, her LMP date, weight and height. Each save
 * stores one pregnant_women row with flag 'P', pending upload, and clears the form for the next
 * woman. Activity_Exiting_Mother is this form with flag 'M', asking the household and name only.
 */
public class ActivityPregnantWomenRegistration extends Activity {
    /** 'P' for a pregnant woman, 'M' for a mother; the pregnancy rows are asked only for 'P'. */
    String flag = "P";

    Spinner spnHhId;
    EditText etxtWomenName, etxtLmpDate, etxtWomenWeight, etxtHeight;
    TextView txtHHID, txtWomenName, txtLmpDate, txtWomenWeight, txtHeight;
    LinearLayout llPregnancy;
    Button btnSave;
    String strLanguageId, strWomenName, strLmpDate, strWomenWeight, strHeight, strMandatory, strOnlyNumber, strDone, strTryAgain;
    SqliteHelper sqliteHelper;
    SharedPrefHelper sph;
    int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnant_women_registration);
        initialization();
        setLanguage();
        // Only households belonging to this user_id are listed.
        populateHHList(spnHhId, "parents", "familyid", "house_number", "Select Household Id", "where anganwadi_center_id=" + user_id);
        if (flag.equals("M")) {
            llPregnancy.setVisibility(View.GONE);
        }
    }

    void initialization() {
        sqliteHelper = new SqliteHelper(this);
        sph = new SharedPrefHelper(this);
        // With no stored user_id this is 0, and the household list is then queried for centre 0.
        user_id = sph.getInt("user_id", 0);
        spnHhId = findViewById(R.id.spnHhId);
        etxtWomenName = findViewById(R.id.etxtWomenName);
        etxtLmpDate = findViewById(R.id.etxtLmpDate);
        etxtWomenWeight = findViewById(R.id.etxtWomenWeight);
        etxtHeight = findViewById(R.id.etxtHeight);
        txtHHID = findViewById(R.id.txtHholdId);
        txtWomenName = findViewById(R.id.txtWomenName);
        txtLmpDate = findViewById(R.id.txtLmpDate);
        txtWomenWeight = findViewById(R.id.txtWomenWeight);
        txtHeight = findViewById(R.id.txtHeight);
        llPregnancy = findViewById(R.id.llPregnancy);
        btnSave = findViewById(R.id.btnSave);
    }

    void setLanguage() {
        strLanguageId = sph.getString("Language", "1");
        // Only the name label depends on flag. Every message that uses strWomenName, such as the
        // errors and the done toast, follows it.
        strWomenName = sqliteHelper.LanguageChanges(flag.equals("M") ? "lanMother" : "lanPregWomen1", strLanguageId);
        strLmpDate = sqliteHelper.LanguageChanges("lanLmpDate", strLanguageId);
        strWomenWeight = sqliteHelper.LanguageChanges("lanWeight", strLanguageId);
        strHeight = sqliteHelper.LanguageChanges("lanHeight", strLanguageId);
        strMandatory = sqliteHelper.LanguageChanges("lanMandatory", strLanguageId);
        strOnlyNumber = sqliteHelper.LanguageChanges("lanOnlyNumber", strLanguageId);
        strDone = sqliteHelper.LanguageChanges("lanDone", strLanguageId);
        strTryAgain = sqliteHelper.LanguageChanges("lanTryAgain", strLanguageId);
        txtHHID.setText(sqliteHelper.LanguageChanges("lanHHId", strLanguageId));
        txtWomenName.setText(strWomenName);
        txtLmpDate.setText(strLmpDate);
        txtWomenWeight.setText(strWomenWeight);
        txtHeight.setText(strHeight);
        btnSave.setText(sqliteHelper.LanguageChanges("lanSave", strLanguageId));
    }

    /**
     * btnSave treats position 0 as no household picked, so the list is expected to start with the
     * hint entry.
     */
    public void populateHHList(Spinner spinner, String strTableName, String strID, String strColName, String strHint, String strCondition) {
        ArrayList<SpinnerHelper> items = sqliteHelper.populateSpinnerHHID(strTableName, strID, strColName, strHint, strCondition);
        ArrayAdapter<SpinnerHelper> spinnerArrayAdapter = new ArrayAdapter<SpinnerHelper>(this, android.R.layout.simple_spinner_item, items);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setPrompt("House Hold");
        spinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * The LMP date picker; dates after today cannot be picked. The date is shown as "yyyy-MM-dd".
     */
    public void show_callender(View view) {
        // The picker opens on today.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // Month is 0-based both in the picker and in Calendar, so it is passed through
                // unchanged. The time of day left in picked is dropped by the date-only format.
                picked.set(year, month, day);
                etxtLmpDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()));
                etxtLmpDate.setError(null);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Dates after this moment cannot be picked, so an LMP is never in the future.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    /**
     * Saves the woman when a household is picked and her name is given, and for a pregnant woman
     * also her LMP date and a number for weight and height; otherwise each missing or wrong field
     * shows its error and nothing is saved. The EDD is the LMP date plus 280 days.
     */
    public void btnSave(View view) {
        String name = etxtWomenName.getText().toString().trim();
        boolean valid = true;
        // Position 0 is the hint. -1 is the value when the list is empty. Both mean no household.
        if (spnHhId.getSelectedItemPosition() <= 0) {
            valid = false;
            // The selected view of a spinner using simple_spinner_item is a TextView.
            TextView errorText = (TextView) spnHhId.getSelectedView();
            errorText.setError(txtHHID.getText() + " " + strMandatory);
        }
        if (name.equals("")) {
            valid = false;
            etxtWomenName.setError(strWomenName + " " + strMandatory);
        }
        // These stay null for a mother ("M") and are stored as null.
        String lmpDate = null, edd = null, weight = null, height = null;
        if (flag.equals("P")) {
            lmpDate = etxtLmpDate.getText().toString();
            // An empty or unparsable LMP gives a null EDD, which is how a missing date is
            // detected.
            edd = eddOf(lmpDate);
            if (edd == null) {
                valid = false;
                etxtLmpDate.setError(strLmpDate + " " + strMandatory);
            }
            // Both fields are parsed before the check, so each one shows its own error.
            weight = numberOf(etxtWomenWeight, strWomenWeight);
            height = numberOf(etxtHeight, strHeight);
            if (weight == null || height == null) {
                valid = false;
            }
        }
        if (!valid) {
            return;
        }
        // The household's shown text (house number) and its value (familyid) are both stored with
        // the woman.
        SpinnerHelper family = (SpinnerHelper) spnHhId.getSelectedItem();
        String createdOn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        long id = sqliteHelper.registerPregnantWomen(name, family.getSpinnerText(), family.getValue(), lmpDate, edd, weight, height, flag, createdOn);
        if (id > 0) {
            // The form is cleared only after a successful save. Position 0 returns the spinner to
            // its hint.
            spnHhId.setSelection(0);
            etxtWomenName.setText("");
            etxtLmpDate.setText("");
            etxtWomenWeight.setText("");
            etxtHeight.setText("");
            Toast.makeText(getApplicationContext(), strWomenName + " " + strDone, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), strTryAgain, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The LMP date ("yyyy-MM-dd") plus 280 days, as "yyyy-MM-dd"; null when no date is picked.
     */
    private static String eddOf(String lmpDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(df.parse(lmpDate));
            // add carries into the year, so an LMP late in the year gives an EDD in the next one.
            // 280 days is 40 weeks.
            c.add(Calendar.DAY_OF_YEAR, 280);
            return df.format(c.getTime());
        } catch (ParseException e) {
            // Empty text also fails the parse, so it also gives null.
            return null;
        }
    }

    /**
     * The field's text when it is a number; otherwise the field shows its error and this gives null.
     */
    private String numberOf(EditText field, String label) {
        String text = field.getText().toString().trim();
        try {
            Double.parseDouble(text);
            return text;
        } catch (NumberFormatException e) {
            // A blank field is reported as mandatory, and any other non-number as numbers-only.
            field.setError(text.equals("") ? Utility.split(label)[0] + " " + strMandatory : strOnlyNumber);
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        sqliteHelper.close();
        super.onDestroy();
    }
}
