/*
 * Lets a user edit one stored eligible-family record. onCreate loads the row named by the "index"
 * extra through SqliteHelper, fills the text fields, and builds each spinner from a lookup table
 * with the stored id preselected. Religion and caste-category selections rebuild the dependent
 * lists through onItemSelected. A QR scan can fill the Aadhaar field from the uid attribute of
 * scanned XML, the camera flow leaves a resized photo as Base64 in image64, and UpdateGPS swaps in
 * the current coordinates. btnUpdate_Click reads every field into the shared Parent object,
 * validates the text, then saves by the family id in strFid and opens ActivityEdit.
 */
package com.example.IVRS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.GoogleAnalyticsHelper;
import com.example.IVRS.helper.Parent;
import com.example.IVRS.helper.ServerHelper;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SpinnerHelper;
import com.example.IVRS.helper.SqliteHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jim.h.common.android.zxinglib.integrator.IntentIntegrator;
import jim.h.common.android.zxinglib.integrator.IntentResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The activity is its own item-selected listener for the religion, caste category and caste
 * spinners, so onItemSelected tells them apart by view id.
 */
public class Activity_EditEF extends Activity implements AdapterView.OnItemSelectedListener{

    /**
     * Numeric ids read from the spinners in btnUpdate_Click just before they are copied into
     * parent.
     */
    int intReligion, intCastecat, intCast, intLandHold, intGender;
    int intDrinkingWater, intToilet, intWaterquality;
    /**
     * Request code used both to launch the camera in click_Image and to choose the photo branch in
     * onActivityResult.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_PIC_REQUEST = 1;
    Button btnScan, btnUpdate;
    TextView txtFooter, txtCast, txtCastcat, txtReligion, txtDrinkingWater,
            txtsesMigration, txtToilet,txtLanlod,txtPhoto;
    ImageView btnPhoto;
    private TextView txtEligibleFamilyReg, txtHouseNo, txtHeadOfHouse, txtHHAadhar, txtHHMobile, txtGender;
    /**
     * spnSetCaste and spnSetCC hold the stored caste and caste-category ids, kept so those
     * selections can be restored each time the lists are rebuilt.
     */
    String spnSetCaste, spnSetCC, strFooter ;
    private TextView tveefLat, tveefLong;
    private EditText etxtHousenumber, etxtHeadOfHH, etxtAadharCardHH, etxtMobileHH;
    TextView txtwaterquality;
    Spinner tvReligion, tvCasteCat, tvCast, tvGender, spnToilet, spnDrinkingWater, spnWaterquality,spnLanload1;

    /**
     * Value of the "index" extra; it is the key passed to getEligibleFamilyInfo.
     */
    String selectedHouseNo;
    ProgressDialog progressDialog;
    SharedPrefHelper sph;
    String savingonserver;
    private String strBtnSave;
    /**
     * Localized strings, each loaded in onCreate from SqliteHelper by key and language id.
     */
    String strsesMig, strEligFamily, strNo, strYes, strTryagain, strRegDone, strCancel, strPhotoInsHead, strPhotoIns;
    private String strHHHMandatory, strAadhaarMandatory, strHouseNMandatory;
    String strValidAadhar, strOnlyAlpha, strMig, strLanload;
    RadioButton rdbuttonyes, rdbuttonNo;

    RadioGroup grpGroup;
    long local_parent_id;
    long server_parent_id;
    /**
     * Family id from column 11 of the stored row; SaveUpdateEF uses it to pick the record to
     * update.
     */
    private String strFid = "";
    private String strAadharHH;

    private String strMobileHH;
    /**
     * These start as the stored coordinates and are replaced only by UpdateGPS, so a save without
     * it keeps the old position.
     */
    private String strLatt = "";
    private String strLong = "";

    public static final String Savingonserver = "savingonserver";
    /**
     * Base64 of the last captured photo; it stays empty when no photo is taken and is copied into
     * parent on every save.
     */
    String image64 = "";
    /**
     * The photo currently shown; it is recycled before a new capture replaces it.
     */
    private Bitmap bitmap;
    byte[] image ;

    String latitude, longitude;
    /**
     * Created with the activity on the main thread, so work posted to it runs there, where view
     * updates are allowed.
     */
    private Handler handler = new Handler();

    String ParentReg, languageId;

    private String strCast, strCastcat, strReligion, strGender, strToilet,
            strDrinkingWater ;
    private String strHeadOfHH;
    private String strHouseNo;

    String strSubmit;
    ServerHelper serverhelper;
    SqliteHelper sqliteHelper;

    /**
     * One Parent instance is reused for every save; btnUpdate_Click overwrites each field it sets
     * before validating.
     */
    Parent parent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_eligible_family);
        local_parent_id = 0;
        server_parent_id = 0;
        languageId = "";

        //Getting Google Analytics Tracker
        Tracker mTracker = ((GoogleAnalyticsHelper) getApplication()).getTracker(GoogleAnalyticsHelper.TrackerName.APP_TRACKER);
        //Setting Screen name to understand from which screen data is comming
        mTracker.setScreenName(GlobalVars.username + "-> Edit/Edit_Eligible_Family_List/ Edit Eligible family");
        //Sending datatracker to Google Analytics server
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Button")
                .setAction("Click")
                .setLabel("CoolButton")
                .build());

        // initialize must come first, since it creates sqliteHelper and sph and binds the views
        // that the rest of onCreate fills.
        initialize();

        // The launching intent must carry an "index" extra; with no extras at all getExtras()
        // returns null and this line throws.
        selectedHouseNo = getIntent().getExtras().getString("index");
        // The language preference defaults to "1"; the same id later picks the dialog text in
        // onBackPressed.
        languageId = sph.getString("Language", "1");
        strHouseNo = sqliteHelper.LanguageChanges("lanHouseNo", languageId);
        strHeadOfHH = sqliteHelper.LanguageChanges("lanHHH", languageId);
        strAadharHH = sqliteHelper.LanguageChanges("lanAadhaarHH", languageId);
        strMobileHH = sqliteHelper.LanguageChanges("lanMobileHH", languageId);
        strGender = sqliteHelper.LanguageChanges("lanGender", languageId);
        strReligion = sqliteHelper.LanguageChanges("lanReligion", languageId);
        strCastcat = sqliteHelper.LanguageChanges("lanCaste", languageId);
        strCast = sqliteHelper.LanguageChanges("lanCast", languageId);
        btnScan = (Button) findViewById(R.id.scan_button);
        strToilet = sqliteHelper.LanguageChanges("lanToilet", languageId);
        strDrinkingWater = sqliteHelper.LanguageChanges("lanDrinkingWater", languageId);
        strBtnSave = sqliteHelper.LanguageChanges("lanSave", languageId);
        strHouseNMandatory = sqliteHelper.LanguageChanges("lanHNMandatory", languageId);
        strHHHMandatory = sqliteHelper.LanguageChanges("lanHHHMandatory", languageId);
        strAadhaarMandatory = sqliteHelper.LanguageChanges("lanAadharMandatory", languageId);
        savingonserver = sqliteHelper.LanguageChanges(Savingonserver, languageId);
        strRegDone = sqliteHelper.LanguageChanges("lanEFRegDone", languageId);
        strTryagain = sqliteHelper.LanguageChanges("lanTryAgain", languageId);
        strYes = sqliteHelper.LanguageChanges("lanYes", languageId);
        strNo = sqliteHelper.LanguageChanges("lanNo", languageId);
        strCancel = sqliteHelper.LanguageChanges("lanCancel", languageId);
        strFooter = sqliteHelper.LanguageChanges("lanTPIC", languageId);
        strEligFamily = sqliteHelper.LanguageChanges("lanElFamily", languageId);
        strValidAadhar = sqliteHelper.LanguageChanges("lanValidAadhar", languageId);
        strOnlyAlpha = sqliteHelper.LanguageChanges("lanOnlyAlpha", languageId);
        strMig = sqliteHelper.LanguageChanges("lanSMGR", languageId);
        strLanload = sqliteHelper.LanguageChanges("lanLANDHOLD", languageId);

        strPhotoInsHead = sqliteHelper.LanguageChanges("lanPhotoInstructionHead", languageId);
        strPhotoIns = sqliteHelper.LanguageChanges("lanPhotoInstructionPW", languageId);

        // Labels are set only after every string above is loaded, so each shows the chosen
        // language.
        txtsesMigration.setText(strMig);
        txtEligibleFamilyReg.setText(strEligFamily);
        txtHouseNo.setText(strHouseNo);
        txtHeadOfHouse.setText(strHeadOfHH);
        txtHHAadhar.setText(strAadharHH);
        txtHHMobile.setText(strMobileHH);
        txtGender.setText(strGender);
        txtReligion.setText(strReligion);
        txtCastcat.setText(strCastcat);
        txtCast.setText(strCast);
        txtToilet.setText(strToilet);
        txtDrinkingWater.setText(strDrinkingWater);
        txtwaterquality.setText(sqliteHelper.LanguageChanges("lanWaterq", languageId));
        btnUpdate.setText(strBtnSave);
        txtLanlod.setText(strLanload);

        // Fixed column layout: 0 house no, 1 head, 2 Aadhaar, 3 mobile, 4 gender id, 5 land hold,
        // 6 caste category, 7 caste, 8 toilet, 9 water source, 10 water quality, 11 family id, 12
        // latitude, 13 longitude, 14 migration, 15 religion.
        String[] edit = sqliteHelper.getEligibleFamilyInfo(selectedHouseNo);

        // getEligibleFamilyInfo must return at least 16 entries, since index 15 is read below, and
        // entry 4 must parse as an integer or onCreate throws.
        String houseno = edit[0];
        String headofHHH = edit[1];
        String Aadhar = edit[2];
        String MobileHH = edit[3];
        int Gender = Integer.parseInt(edit[4]);
        spnSetCC = edit[6];
        spnSetCaste = edit[7];
        String HasToilet = edit[8];
        String DrinkingWater = edit[9];
        String WaterQ = edit[10];
        strFid = edit[11];
        String LandHolAdd = edit[5];
        strLatt = edit[12];
        strLong = edit[13];

        etxtHousenumber.setText(houseno);
        etxtHeadOfHH.setText(headofHHH);
        etxtAadharCardHH.setText(Aadhar);
        etxtMobileHH.setText(MobileHH);

        txtPhoto.setText(sqliteHelper.LanguageChanges("lanPhoto", languageId));

        // The stored coordinates are shown as "Old" labels; UpdateGPS later replaces this text
        // with the new values.
        tveefLat.setText("Old Lattitude" + " : " + strLatt);
        tveefLong.setText("Old Longitude" + " : " + strLong);

        // Only the exact strings "Yes" and "No" check a radio button; any other value leaves both
        // unchecked, which a save records as "No".
        if (edit[14] != null && edit[14] != "") {
            if (edit[14].equals("Yes")) {
                rdbuttonyes.setChecked(true);
            }
            if (edit[14].equals("No")) {
                rdbuttonNo.setChecked(true);
            }
        }
        //For QR Scan
        btnScan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The scan result comes back to onActivityResult under
                // IntentIntegrator.REQUEST_CODE.
                IntentIntegrator.initiateScan(Activity_EditEF.this, R.layout.capture, R.id.viewfinder_view, R.id.preview_view, true);
            }
        });

        // Html.fromHtml turns the anchor into a URLSpan, removeUnderlines replaces it so the
        // footer link shows without an underline, and LinkMovementMethod makes it tappable.
        String stringUrl = "<a href='http://ivrs-portal.example'>"+strFooter+"</a>";
        Spannable spannable = removeUnderlines(Spannable.Factory.getInstance().newSpannable(Html.fromHtml(stringUrl)));
        txtFooter.setText(spannable);
        txtFooter.setLinkTextColor(Color.WHITE);
        txtFooter.setClickable(true);
        txtFooter.setMovementMethod(LinkMovementMethod.getInstance());

        if(Gender==1){
            // The CASE ranks the stored gender id first so it becomes the spinner's initial
            // selection. For example, with Gender 2, id 2 ranks 1, id 1 ranks 2 and others rank 4.
            // Values other than 1, 2 or 3 get the plain list below.
            populateGender(tvGender, "gender", "id", "gender_value", "Select Gender","where id != 0 Order By case when id = 1 then 1 when id = 1 then 2 when id = 2 then 3 else 4 end");
        }
        else if(Gender==2){
            populateGender(tvGender, "gender", "id", "gender_value", "Select Gender","where id != 0 Order By case when id = 2 then 1 when id = 1 then 2 when id = 2 then 3 else 4 end");
        }
        else if(Gender==3){
            populateGender(tvGender, "gender", "id", "gender_value", "Select Gender","where id != 0 Order By case when id = 3 then 1 when id = 1 then 2 when id = 2 then 3 else 4 end");
        }
        else {
            // Any other stored gender gets the list with its hint, so a save keeps the stored id.
            populateList(tvGender, "gender", "id", "gender_value", "Select Gender", "where id != 0");
            // selectStored looks for the stored id among the plain list's values; if none matches,
            // the hint item stays selected.
            selectStored(tvGender, edit[4]);
        }

        // An empty where clause loads every row of each lookup table.
        populateList(tvReligion, "religion", "religion_id", "value", "Select Religion","");
        populateList(tvCasteCat, "caste_category", "id", "category", "Select Caste Category","");
        populateList(spnLanload1, "family_land_hold", "id", "value", "Select Land Hold","");
        populateList(spnDrinkingWater, "drinking_water_source", "drinking_water_source_id", "drinking_water_source", "Select Drinking Water Source","");
        populateList(spnWaterquality, "water_quality", "water_quality_id", "water_quality", "Select Water Quality","");
        populateList(spnToilet, "toilet_avaibality", "toilet_avaibality_id", "toilet_avaibality_source", "Toilet Avaibality","");
        // The stored choices start selected, so a save without touching them keeps them.
        selectStored(tvReligion, edit[15]);
        selectStored(tvCasteCat, spnSetCC);
        selectStored(spnLanload1, LandHolAdd);
        selectStored(spnDrinkingWater, DrinkingWater);
        selectStored(spnWaterquality, WaterQ);
        selectStored(spnToilet, HasToilet);
        // Listeners are attached after the stored selections are set. The caste list is only built
        // in the category case of onItemSelected, so tvCast holds no items until a category
        // selection is reported.
        tvReligion.setOnItemSelectedListener(this);
        tvCasteCat.setOnItemSelectedListener(this);
        tvCast.setOnItemSelectedListener(this);

    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String selValue = adapterView.getItemAtPosition(position).toString();
        // Selections on the caste spinner match no case and change nothing here.
        switch (adapterView.getId()) {
            case R.id.tvCasteCat:
                // The category id comes from tvCasteCat's selected SpinnerHelper and filters the
                // caste table; for example, category 2 gives "where cast_category_id=2".
                int Castcatid = Integer.parseInt(getSelectedValue(tvCasteCat));
                // Religion is matched by its display text, trailing newline included and ignoring
                // case; only that match loads real castes with the stored one reselected.
                if(tvReligion.getSelectedItem().toString().equalsIgnoreCase("Hinduism\n")){
                    populateList(tvCast, "cast", "cast_id", "value", "Select Caste", "where cast_category_id="+Castcatid);
                    selectStored(tvCast, spnSetCaste);
                }else{
                    // For every other religion the caste spinner gets a single "N/A" item with
                    // value "0", so a save stores caste id 0.
                    ArrayList<SpinnerHelper> sList = new ArrayList<SpinnerHelper>();
                    sList.add(new SpinnerHelper("N/A", "0"));
                    ArrayAdapter<SpinnerHelper> Adap = new ArrayAdapter<SpinnerHelper>(this, android.R.layout.simple_spinner_item,sList);
                    Adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    tvCast.setPrompt("N/A");
                    tvCast.setAdapter(Adap);
                }
                break;
            // Changing religion reloads the caste categories, with the stored one selected, which
            // fires a category selection and so rebuilds the caste list for the new religion.
            case R.id.tvReligion:
                populateList(tvCasteCat, "caste_category", "id", "category", "Select Caste Category","");
                selectStored(tvCasteCat, spnSetCC);
                break;
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    public static Spannable removeUnderlines(Spannable p_Text)
    {
        // Collects every URLSpan over the whole text. Each is removed and a URLSpanNoUnderline
        // with the same URL is set over the same start and end with flags 0. The same Spannable is
        // returned, so the caller's object is changed in place.
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

        for (URLSpan span : spans)
        {
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);

            p_Text.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            p_Text.setSpan(span, start, end, 0);
        }

        return p_Text;
    }

    /**
     * Creates the helpers and binds every view this class touches; it also sets up progressDialog
     * as a cancelable spinner.
     */
    public void initialize() {
        sqliteHelper = new SqliteHelper(this);
        serverhelper = new ServerHelper(this);
        parent = new Parent();
        sph = new SharedPrefHelper(this);

        btnPhoto = (ImageView) findViewById(R.id.btnPhoto);
        txtsesMigration = (TextView) findViewById(R.id.sesmigration);
        txtEligibleFamilyReg = (TextView) findViewById(R.id.txtEligibleReg);
        txtHouseNo = (TextView) findViewById(R.id.txtHouseNo);
        txtHeadOfHouse = (TextView) findViewById(R.id.txtHeadOfHh);
        txtHHAadhar = (TextView) findViewById(R.id.txtHHAadharCard);
        txtHHMobile = (TextView) findViewById(R.id.txtHHMobile);
        txtGender = (TextView) findViewById(R.id.txtGender);
        txtReligion = (TextView) findViewById(R.id.txtReligion);
        txtCastcat = (TextView) findViewById(R.id.txtCastcat);
        txtCast = (TextView) findViewById(R.id.txtCast);
        txtToilet = (TextView) findViewById(R.id.txtToilet);
        txtDrinkingWater = (TextView) findViewById(R.id.txtDrinkingWater);
        tveefLat = (TextView) findViewById(R.id.tveefLat);
        tveefLong = (TextView) findViewById(R.id.tveefLong);
        txtFooter		= (TextView) findViewById(R.id.txtFooter);
        txtwaterquality = (TextView) findViewById(R.id.txtwaterquality);
        txtPhoto 		= (TextView) findViewById(R.id.txtPhoto);
        btnUpdate = (Button) findViewById(R.id.btnUpdate);
        txtLanlod = (TextView) findViewById(R.id.txtLanLoad);

        etxtHousenumber = (EditText) findViewById(R.id.etxtHouseNo);
        etxtHeadOfHH = (EditText) findViewById(R.id.etxtHeadOfHh);
        etxtAadharCardHH = (EditText) findViewById(R.id.etxtHHAadharCard);
        etxtMobileHH = (EditText) findViewById(R.id.etxtHHMobile);
        tvReligion = (Spinner) findViewById(R.id.tvReligion);
        spnToilet = (Spinner) findViewById(R.id.spnToilet);
        spnDrinkingWater = (Spinner) findViewById(R.id.spnDrinkingWater);
        spnWaterquality = (Spinner) findViewById(R.id.spnWaterquality);
        tvGender = (Spinner) findViewById(R.id.tvGender);
        tvCasteCat = (Spinner) findViewById(R.id.tvCasteCat);
        tvCast = (Spinner) findViewById(R.id.tvCast);
        spnLanload1 = (Spinner) findViewById(R.id.spnLanload);

        grpGroup = (RadioGroup) findViewById(R.id.radiogrp);
        rdbuttonyes = (RadioButton) findViewById(R.id.rdbuttonyes);
        rdbuttonNo = (RadioButton) findViewById(R.id.rdbuttonNo);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(savingonserver);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.rotate_loading_360));
    }

    /**
     * Returns the position of the first item whose text equals myString, or 0 when none matches;
     * setting i to the count ends the loop at the first hit. For example, items "Select", "A", "B"
     * with "B" give 2.
     */
    public int selectSpinnerValue(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(myString)) {
                index = i;
                i = spinner.getCount();
            }
        }
        return index;
    }

    /**
     * Selects the item whose id is the stored one; with none, the selection stays where it is.
     */
    private void selectStored(Spinner spinner, String storedId) {
        // Every item must be a SpinnerHelper, since each is cast to read its value; if several
        // share the id, the last one wins because the loop does not stop.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((SpinnerHelper) spinner.getItemAtPosition(i)).getValue().equals(storedId)) {
                spinner.setSelection(i);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_parent_registration, menu);
        // Returning true makes the inflated menu show.
        return true;

    }

    /**
     * Loads rows of table_name as SpinnerHelper items through populateSpinner and sets select_name
     * as the prompt. When the helper returns null, the spinner keeps its current adapter.
     */
    public void populateList(Spinner spinner, String table_name, String id_name, String value_name, String select_name, String where_condition) {
        ArrayList<SpinnerHelper> l = sqliteHelper.populateSpinner(table_name, id_name, value_name, select_name, where_condition);
        if (l != null) {
            ArrayAdapter<SpinnerHelper> adapter = new ArrayAdapter<SpinnerHelper>(this, android.R.layout.simple_spinner_item, l);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setPrompt(select_name);
            spinner.setAdapter(adapter);
        }
    }

    /**
     * Same as populateList but reads through populateGSpinner, which receives the ordering clause
     * built in onCreate.
     */
    private void populateGender(Spinner spinner, String table_name, String id_name, String value_name, String select_name, String where_condition) {
        ArrayList<SpinnerHelper> l = sqliteHelper.populateGSpinner(table_name, id_name, value_name, select_name, where_condition);
        if (l != null) {
            ArrayAdapter<SpinnerHelper> adapter = new ArrayAdapter<SpinnerHelper>(this, android.R.layout.simple_spinner_item, l);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setPrompt(select_name);
            spinner.setAdapter(adapter);
        }
    }

    /**
     * Like populateList but with no where clause and no null check on the returned list.
     */
    public void populateLandholding(Spinner spinner, String table_name, String id_name, String value_name, String select_name) {
        ArrayList<SpinnerHelper> l = sqliteHelper.populateSpinner(table_name, id_name, value_name, select_name,"");
        ArrayAdapter<SpinnerHelper> adapter = new ArrayAdapter<SpinnerHelper>(this, android.R.layout.simple_spinner_item, l);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setPrompt(select_name);
        spinner.setAdapter(adapter);
    }

    /**
     * Makes the coordinates held in GlobalVars the values the next save writes, and shows them as
     * "New" labels.
     */
    public void UpdateGPS(View v) {

        tveefLat.setText("New Lattitude : "+GlobalVars.lattitude);
        tveefLong.setText("New Longitude : "+GlobalVars.longitude);
        strLatt = GlobalVars.lattitude;
        strLong = GlobalVars.longitude;
    }

   public void click_Image(View v) {
        // Below API 20 the camera gets a plain file Uri; from API 20 on it gets a content Uri from
        // FileProvider under the "com.example.IVRS.provider" authority. Both point at temp.jpg in
        // the external storage root, the file onActivityResult reads back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH)
        {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            File output = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
            startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
        else
        {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            File output = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                    Activity_EditEF.this,
                    "com.example.IVRS.provider", output));
            startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * PNG is lossless, so Android ignores the quality argument 15; Base64.DEFAULT breaks the
     * encoded text into lines.
     */
    private String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 15, baos);

        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b,Base64.DEFAULT);
    }

    /**
     * The aspect ratio is kept. For any positive size the ratio is above zero, so the width
     * becomes maxSize; for example, 4000x3000 gives ratio 1.333, width 350 and height 262.
     */
    private Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 0) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

  @SuppressLint("NewApi")
    public void btnUpdate_Click(View view) {

        // Texts are trimmed before validation, so surrounding spaces never count toward the rules
        // below.
        strHouseNo = etxtHousenumber.getText().toString().trim();
        strHeadOfHH = etxtHeadOfHH.getText().toString().trim();
        strAadharHH = etxtAadharCardHH.getText().toString().trim();
        strMobileHH = etxtMobileHH.getText().toString().trim();


        // Each id is parsed from the selected item's value; a value that is not an integer throws
        // here, before any validation runs.
        intReligion = Integer.parseInt(getSelectedValue(tvReligion));
        intGender = Integer.parseInt(getSelectedValue(tvGender));
        intToilet = Integer.parseInt(getSelectedValue(spnToilet));
        intDrinkingWater = Integer.parseInt(getSelectedValue(spnDrinkingWater));
        intWaterquality = Integer.parseInt(getSelectedValue(spnWaterquality));
        intCastecat = Integer.parseInt(getSelectedValue(tvCasteCat));
        intCast = Integer.parseInt(getSelectedValue(tvCast));

        intLandHold = Integer.parseInt(getSelectedValue(spnLanload1));

        // With no radio checked the group returns -1, findViewById gives null, and the caught
        // exception sets the answer to "No".
        try{strsesMig = ((RadioButton) findViewById(grpGroup.getCheckedRadioButtonId())).getText().toString();
        } catch (Exception ex){strsesMig="No";}

        // Leading zeros are dropped but a lone zero is kept: "007" becomes "7" and "000" becomes
        // "0".
        parent.setHouseNo(strHouseNo.replaceFirst("^0+(?!$)", ""));
        parent.setHeadofHH(strHeadOfHH);
        parent.setAadharCardHH(strAadharHH);
        parent.setMobileHH(strMobileHH);
        parent.setIntcastecat(intCastecat);
        parent.setCast_id(intCast);
        parent.setIntGender(intGender);
        parent.setReligion(intReligion);
        parent.setHas_toilet(intToilet);
        parent.setHave_water(intDrinkingWater);
        parent.setWater_quality(intWaterquality);
        parent.setSes_migration(strsesMig);
        // The land hold id is stored as its decimal text.
        parent.setLan_Value(Integer.toString(intLandHold));
        parent.setLatitude(strLatt);
        parent.setLongitude(strLong);
        parent.setImage(image64);

        // Any one failure blocks the save: an empty house number, head or Aadhaar, an Aadhaar
        // under 12 characters, or a head name with anything but ASCII letters and spaces. Length
        // is checked only from below, so a 14-character entry passes.
        if (parent.getHouseNo().equals("")|| parent.getHeadofHH().equals("") || parent.getAadharCardHH().equals("") ||
                parent.getAadharCardHH().length() < 12 || !parent.getHeadofHH().matches("[a-zA-Z ]+")) {

            // Each failed rule sets its own error. The later name and Aadhaar checks overwrite the
            // "mandatory" messages and take focus, so the Aadhaar field ends up focused when both
            // fail.
            if(parent.getHouseNo().equals("")) {
                etxtHousenumber.setError(strHouseNMandatory);
            }
            if(parent.getHeadofHH().equals("")) {
                etxtHeadOfHH.setError(strHHHMandatory);
            }
            if(parent.getAadharCardHH().equals("")) {
                etxtAadharCardHH.setError(strAadhaarMandatory);
            }
            if (!strHeadOfHH.matches("[a-zA-Z ]+")) {
                etxtHeadOfHH.requestFocus();
                etxtHeadOfHH.setError(strOnlyAlpha);
            }
            if(strAadharHH.length() < 12)
            {
                etxtAadharCardHH.requestFocus();
                etxtAadharCardHH.setError(strValidAadhar);
            }
        }
        else {
            // Errors and fields are cleared before saving, so the form is empty if the user comes
            // back to it.
            etxtAadharCardHH.setError(null);
            etxtHeadOfHH.setError(null);
            etxtHousenumber.setError(null);
            etxtHousenumber.setText("");
            etxtAadharCardHH.setText("");
            etxtHeadOfHH.setText("");

            // The update is keyed by strFid and writes the whole parent, photo and coordinates
            // included.
            sqliteHelper.SaveUpdateEF(parent,strFid);

            Toast.makeText(getApplicationContext(), "Eligible family updated." +strFid, 200).show();
            // After saving, ActivityEdit opens; this activity is not finished here.
            Intent i = new Intent(Activity_EditEF.this, ActivityEdit.class);
            startActivity(i);
        }
    }

    /**
     * For a spinner backed by an ArrayAdapter the selected item id equals its position, so this
     * reads the selected SpinnerHelper and returns its value string.
     */
    public String getSelectedValue(Spinner spinner) {
        SpinnerHelper sa = (SpinnerHelper) spinner.getItemAtPosition((int) spinner.getSelectedItemId());
        return sa.getValue();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Activity_EditEF.this);
        // Language "1" builds the question from the stored strings; any other id uses a fixed
        // Hindi sentence around strEligFamily.
        if (languageId.equalsIgnoreCase("1")){
            dialog.setMessage(strCancel +" "+ strEligFamily + "?");
        }else {
            dialog.setMessage("क्या आप "+strEligFamily + " से बाहर निकलना चाहते हैं?");
        }
        // The positive button carries the No label and only closes the dialog; the negative one
        // carries Yes and leaves for the listing.
        dialog.setPositiveButton(strNo, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.setNegativeButton(strYes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent outToLocation = new Intent(Activity_EditEF.this,
                        Activity_EditEligibleFamilyListing.class);
                // NEW_TASK with CLEAR_TASK clears the task, so Back from the listing does not
                // return to this screen.
                outToLocation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(outToLocation);

            }
        });
        dialog.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case IntentIntegrator.REQUEST_CODE:
                // parseActivityResult gives null for other codes; a cancelled scan gives null
                // contents, and nothing changes.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result == null) {
                    return;
                }
                final String contents = result.getContents();
                if (contents != null) {
                    // Parsing is posted to the handler, so it runs after this callback returns, on
                    // the main thread where the Aadhaar field can be set.
                    handler.post(new Runnable() {
                        public void run() {
                            Document document = null;
                            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                            dbf.setValidating(false);
                            // Scanned data is untrusted, so DOCTYPE declarations are refused where supported
                            try {
                                // A parser without this feature throws here; the error is printed
                                // and parsing goes on without it.
                                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                            } catch (ParserConfigurationException e) {
                                e.printStackTrace();
                            }
                            DocumentBuilder builder;
                            try
                            {
                                builder = dbf.newDocumentBuilder();
                                // Any setup or parse failure is printed and leaves document null,
                                // which ends the run below.
                                document = builder.parse(new ByteArrayInputStream(contents.getBytes("utf-8")));
                            }
                            catch (ParserConfigurationException e) {
                                e.printStackTrace();
                            }
                            catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            catch (SAXException e) {
                                e.printStackTrace();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (document == null) {
                                return;
                            }

                            NodeList nodes = document.getElementsByTagName("PrintLetterBarcodeData");

                            // Every PrintLetterBarcodeData element is checked and each uid
                            // attribute is written into the Aadhaar field, so with several the
                            // last one wins. Other attributes are ignored.
                            for (int i = 0; i < nodes.getLength(); i++) {
                                Element element = (Element) nodes.item(i);

                                System.out.println("List attributes for node: " + element.getNodeName());
                                // get a map containing the attributes of this node
                                NamedNodeMap attributes = element.getAttributes();
                                // get the number of nodes in this map
                                int numAttrs = attributes.getLength();
                                for (int j= 0; j< numAttrs; j++) {
                                    Attr attr = (Attr)attributes.item(j);
                                    String attrName = attr.getNodeName();
                                    String attrValue = attr.getNodeValue();

                                    if (attrName.equals("uid")) {
                                        etxtAadharCardHH.setText(attrValue);
                                    }
                                }
                            }

                        }
                    });
                }
                break;
            // Camera results leave the switch and go on to the photo handling below.
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                break;
            default:
                return;
        }

        // Only the scan and camera codes reach here. All other codes return from the default case.
        // A new photo frees the shown one, after taking it off the photo view.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && bitmap != null && !bitmap.isRecycled()) { //for camera galllary free the bitmap
            btnPhoto.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
        // Results other than RESULT_OK skip the photo handling entirely.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                FileOutputStream out;
                File photoFile ;
                try {
                    // The storage root is listed to find temp.jpg. If it is absent, f stays the
                    // directory, the decode yields no bitmap, the resize throws and the inner
                    // catch returns with image64 unchanged; if the listing itself fails, the outer
                    // catch shows the toast.
                    File f = new File(Environment.getExternalStorageDirectory().toString());
                    photoFile = f;
                    for (File temp : f.listFiles()) {
                        if (temp.getName().equals("temp.jpg")) {
                            f = temp;
                            break;
                        }
                    }

                    try {
                        BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                        photoFile = f;
                        bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),btmapOptions);
                        // The photo is scaled to width 350 before it is shown and encoded, which
                        // keeps image64 small.
                        bitmap = getResizedBitmap(bitmap, 350);
                        btnPhoto.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // temp.jpg is overwritten with the resized bitmap as PNG, where the quality
                    // value is again ignored.
                    out = new FileOutputStream(photoFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 5, out);
                    out.flush();
                    out.close();

                    // image64 changes only after the write succeeds; a failed write keeps the
                    // previous value and shows "Photo not saved".
                    image64 = encodeTobase64(bitmap);
                } catch (FileNotFoundException e) {
                    try {
                        e.printStackTrace();
                        Toast.makeText(this, "Photo not saved", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Photo not saved", Toast.LENGTH_SHORT).show();

                }
                catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Photo not saved", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * Shows the photo instructions loaded in onCreate; the OK button only closes the dialog.
     */
    public void helpOnClick(View v) {
        new AlertDialog.Builder(this).setTitle(strPhotoInsHead).setMessage(strPhotoIns)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

}
