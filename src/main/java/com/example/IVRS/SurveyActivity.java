/*
 * Collects one stakeholder survey on an Android screen and stores it in the local SQLite database
 * through SqliteHelper. onCreate calls register() first to bind every view and helper. It then
 * fills the submit label, today's date, the financial-year and stakeholder-category spinners and a
 * category list from the database, and attaches listeners that clear an answer group's error once
 * it has a selection. The spinner listeners keep the chosen financial year and category ids in
 * fields, and the camera flow keeps a resized photo as a string in image64. submit_form runs
 * checkValidation, copies those fields, the text boxes and the four-point answers of five radio
 * groups into one Survey object, and passes it to sqliteHelper.sendSureveyRegistration.
 */
package com.example.IVRS;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.IVRS.adapter.CategoryStackholderAdapter;
import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.GoogleAnalyticsHelper;
import com.example.IVRS.helper.ServerHelper;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;
import com.example.IVRS.helper.Survey;
import com.example.IVRS.utils.ImageUtil;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Form state lives in package-private fields that the listeners, the camera callbacks and
 * submit_form read and write. Fields such as image64, fId and cSH are not put into the
 * saved-instance Bundle, so a new onCreate starts them over from their initial values.
 */
public class SurveyActivity extends Activity {
    EditText ed_name,ed_date,ed_comment, ed_other;
    TextView txt_name,txt_date,txt_comment,txtPhoto,txtResource,txt_question2,txt_question3,txt_question4,txt_question4hindi,txt_question3hindi;
    TextView txt_head,txt_question5,txt_question6,txt_question7,txt_question5hindi,txt_question6hindi,txt_question7hindi;
    RadioGroup radio_question,radio_question3,radio_question4,radio_question5,radio_question6,radio_question7;
    RadioButton radio_group_ans1,radio_group_ans2,radio_group_ans3,radio_group_ans4,radio_group_ans5,radio_group_ans6,radio_group_ans7,radio_group_ans8,radio_group_ans9;
    RadioButton radio_ans1,radio_ans2,radio_ans3,radio_ans4,radio_ans41,radio_ans42,radio_ans43,radio_ans44,radio_ans51,radio_ans52, radio_ans53, radio_ans54, radio_ans61, radio_ans62, radio_ans63,radio_ans64,radio_ans71,radio_ans72,radio_ans73,radio_ans74;
    ImageView action_image;
    Button save_register;
    /**
     * languageId holds the language preference read in setLanguageChnage, and strsave holds the
     * submit label text looked up for that language.
     */
    String languageId="", strsave;
    String question2, question3, question4, question5, question6, question7;
    /**
     * submit_form fills these from the text boxes. image64 is set only by onActivityResult, so it
     * stays null if no photo was taken, and that null is what reaches the Survey.
     */
    String sname, date, scomment,image64;
    ArrayList<String> financialYearAL, categoryStakeholderAL;
    SharedPrefHelper sph;SqliteHelper sqliteHelper;
    ServerHelper serverhelper;
    Spinner spnFinancialYear, spnCategoryStakeholder;
    /**
     * These hold the last real choices from the two spinners. They start empty and keep their old
     * values while the category spinner shows its placeholder.
     */
    String strFinancialYear="", strCategoryStakeholder="";
    /**
     * These are the ids returned by sqliteHelper.getSelectedItemId for the chosen financial year
     * and stakeholder category, narrowed from long to int, with 0 until a choice is recorded.
     */
    int fId = 0, cSH = 0;
    /**
     * Category rows from the database, keyed by name; only the keys are shown, through
     * categoryStackholderAL and the RecyclerView adapter.
     */
    HashMap <String, Integer> categoryStackholderHM;
    ArrayList<String> categoryStackholderAL;
    RecyclerView rv_category_stackholder;
    CategoryStackholderAdapter stackholderAdapter;
    private int categoryAreaListId = 0;

    /**
     * A single Survey instance, created in register() and filled in place by each submit_form
     * call.
     */
    Survey survey;

    /**
     * Order matters here: register() must run first because it creates sph, sqliteHelper, the
     * lists and the view references that every later setup call uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);

        //Sets keyboard hide
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //Google analytics
        Tracker mTracker;
        // The cast works only if the app's application class is GoogleAnalyticsHelper; otherwise a
        // ClassCastException ends onCreate.
        GoogleAnalyticsHelper application = (GoogleAnalyticsHelper) getApplication();
        mTracker = application.getTracker(GoogleAnalyticsHelper.TrackerName.APP_TRACKER);
        // Tags the screen with the current user name from GlobalVars and sends one event hit each
        // time the screen is created.
        mTracker.setScreenName(GlobalVars.username + "-> Survey");
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Button")
                .setAction("Click")
                .setLabel("CoolButton")
                .build());


        //binds the views of the form
        register();

        setLanguageChnage();

        display();

        setFinancialYearSpinner();

        setCategoryStakeholderSpinner();

        setCategoryStackholderAdapter();

        // Listens for local broadcasts with the action "custom-message"; the matching unregister
        // in onDestroy keeps the receiver from outliving the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-message"));

        /*--------radio_question--------*/
        radio_question.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {


            // getCheckedRadioButtonId returns -1 when nothing is checked, so the > 0 test clears
            // the error only after a real selection. checkValidation put that error on the group's
            // first button.
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                //This will give you your choice
                int selectedID = radio_question.getCheckedRadioButtonId();
                RadioButton radioSexButton = findViewById(selectedID);
                if (selectedID > 0) {
                    radio_group_ans1.setError(null);//reset error
                }

            }

        });

        /*--------radio_question3--------*/
        radio_question3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {


            // This listener and the four after it follow the same pattern, each clearing the error
            // that checkValidation set on its own group's first button.
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                //This will give you your choice
                int selectedID = radio_question3.getCheckedRadioButtonId();
                RadioButton radioSexButton = findViewById(selectedID);
                if (selectedID > 0) {
                    radio_ans1.setError(null);//reset error
                }

            }

        });

        /*--------radio_question4--------*/
        radio_question4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {


            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                //This will give you your choice
                int selectedID = radio_question4.getCheckedRadioButtonId();
                RadioButton radioSexButton = findViewById(selectedID);
                if (selectedID > 0) {
                    radio_ans41.setError(null);//reset error
                }

            }

        });

        /*--------radio_question5--------*/
        radio_question5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {


            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                //This will give you your choice
                int selectedID = radio_question5.getCheckedRadioButtonId();
                RadioButton radioSexButton = findViewById(selectedID);
                if (selectedID > 0) {
                    radio_ans51.setError(null);//reset error
                }

            }

        });

        /*--------radio_question6--------*/
        radio_question6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {


            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                //This will give you your choice
                int selectedID = radio_question6.getCheckedRadioButtonId();
                RadioButton radioSexButton = findViewById(selectedID);
                if (selectedID > 0) {
                    radio_ans61.setError(null);//reset error
                }

            }

        });

        /*--------radio_question7--------*/
        radio_question7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {


            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                //This will give you your choice
                int selectedID = radio_question7.getCheckedRadioButtonId();
                RadioButton radioSexButton = findViewById(selectedID);
                if (selectedID > 0) {
                    radio_ans71.setError(null);//reset error
                }

            }

        });


    }

    /**
     * Builds the category spinner from sqliteHelper.getSpnCategoryStakeholder and records the
     * chosen category's name and id. The adapter gets the same list the listener reads, with the
     * placeholder at index 0, so spinner positions and list indexes line up: position 2 reads
     * categoryStakeholderAL.get(2), the second real category.
     */
    private void setCategoryStakeholderSpinner() {
        categoryStakeholderAL = sqliteHelper.getSpnCategoryStakeholder();

        spnCategoryStakeholder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder, matched by its text ignoring case, changes nothing,
                // so strCategoryStakeholder and cSH keep the last real choice or their start
                // values "" and 0.
                if (spnCategoryStakeholder.getSelectedItem().toString().trim().equalsIgnoreCase(getString(R.string.category_stakeholder)))
                {

                } else {
                    int selectedPosition = spnCategoryStakeholder.getSelectedItemPosition();
                    strCategoryStakeholder = categoryStakeholderAL.get(selectedPosition);
                    cSH = (int) sqliteHelper.getSelectedItemId("stakeholder_category", strCategoryStakeholder);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Inserting after the listener is attached works because the listener reads the list only
        // when a selection happens. checkValidation looks for this placeholder at index 0 to
        // reject a form with no category chosen.
        categoryStakeholderAL.add(0, getString(R.string.category_stakeholder));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categoryStakeholderAL);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCategoryStakeholder.setPrompt(getString(R.string.category_stakeholder));
        spnCategoryStakeholder.setAdapter(adapter);
    }

    /**
     * Fills categoryStackholderAL with the keys of the map from
     * sqliteHelper.getCategoryStackholderList and shows them in the RecyclerView. The keys come in
     * whatever order the returned map iterates them.
     */
    private void setCategoryStackholderAdapter() {
        categoryStackholderAL.clear();
        categoryStackholderHM.clear();
        categoryStackholderHM = sqliteHelper.getCategoryStackholderList();
        // With an empty map no adapter is set, so the RecyclerView shows nothing.
        if (categoryStackholderHM.size() != 0) {
            for (int i = 0; i < categoryStackholderHM.size(); i++) {
                // Each key is trimmed before display; the Integer values of the map are not read
                // here.
                categoryStackholderAL.add(categoryStackholderHM.keySet().toArray()[i].toString().trim());
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            stackholderAdapter = new CategoryStackholderAdapter(this, categoryStackholderAL);
            rv_category_stackholder.setLayoutManager(layoutManager);
            rv_category_stackholder.setAdapter(stackholderAdapter);
        }
    }

    /**
     * Fills the financial-year spinner and records the chosen year's name and id. The list must
     * hold at least two entries, because get(1) is read without a check.
     */
    private void setFinancialYearSpinner() {
        financialYearAL = sqliteHelper.getSpnFinancialYear();
        /*Moves the financial year at index 1 to the first position*/
        String fy = financialYearAL.get(1);
        int fypos = financialYearAL.indexOf(fy);
        financialYearAL.remove(fypos);
        financialYearAL.add(0, fy);
        spnFinancialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the category spinner there is no placeholder, so every position, 0
                // included, maps to a real year and sets fId.
                int selectedPosition = spnFinancialYear.getSelectedItemPosition();
                strFinancialYear = financialYearAL.get(selectedPosition);
                fId = (int) sqliteHelper.getSelectedItemId("financial_year", strFinancialYear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYearAL);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnFinancialYear.setPrompt(getString(R.string.financial_year));
        spnFinancialYear.setAdapter(adapter);
    }

    /**
     * Reads the "Language" preference, defaulting to "1", and uses it to look up the "lanSubmit"
     * text for the submit button. It needs register() to have created sph, sqliteHelper and
     * save_register.
     */
    private void setLanguageChnage() {
        languageId = sph.getString("Language", "1");
        strsave = sqliteHelper.LanguageChanges("lanSubmit", languageId);
        save_register.setText(strsave);
    }
    private void display() {

        // Shows today's date in the date field
        final Calendar c = Calendar.getInstance();
        // The pattern gives a two-digit day and month and a four-digit year, followed by a space
        // that submit_form strips with trim().
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("dd-MM-yyyy ");
        String timeStamp = timeStampFormat.format(c.getTime());
        ed_date.setText(timeStamp);
    }
    /**
     * Binds every view and creates the lists, the Survey and the two helpers; every other setup
     * method reads these fields, so this must run first in onCreate.
     */
    private void register()
    {
        ed_name = (EditText)findViewById(R.id.ed_name);
        ed_date = (EditText)findViewById(R.id.ed_date);
        ed_comment = (EditText)findViewById(R.id.ed_comment);

        radio_question = (RadioGroup)findViewById(R.id.radio_question);
        radio_question3 = (RadioGroup)findViewById(R.id.radio_question3);
        radio_question4 = (RadioGroup)findViewById(R.id.radio_question4);
        radio_question5 = (RadioGroup)findViewById(R.id.radio_question5);
        radio_question6 = (RadioGroup)findViewById(R.id.radio_question6);
        radio_question7 = (RadioGroup)findViewById(R.id.radio_question7);

        radio_group_ans1 = (RadioButton) findViewById(R.id.radio_group_ans1);
        radio_group_ans2 = (RadioButton) findViewById(R.id.radio_group_ans2);
        radio_group_ans3 = (RadioButton) findViewById(R.id.radio_group_ans3);
        radio_group_ans4 = (RadioButton) findViewById(R.id.radio_group_ans4);
        radio_group_ans5 = (RadioButton) findViewById(R.id.radio_group_ans5);
        radio_group_ans6 = (RadioButton) findViewById(R.id.radio_group_ans6);
        radio_group_ans7 = (RadioButton) findViewById(R.id.radio_group_ans7);
        radio_group_ans8 = (RadioButton) findViewById(R.id.radio_group_ans8);
        radio_group_ans9 = (RadioButton) findViewById(R.id.radio_group_ans9);

        radio_ans1 = (RadioButton)findViewById(R.id.radio_ans1);
        radio_ans2 = (RadioButton)findViewById(R.id.radio_ans2);
        radio_ans3 = (RadioButton)findViewById(R.id.radio_ans3);
        radio_ans4 = (RadioButton)findViewById(R.id.radio_ans4);

        radio_ans41 = (RadioButton)findViewById(R.id.radio_ans41);
        radio_ans42 = (RadioButton)findViewById(R.id.radio_ans42);
        radio_ans43 = (RadioButton)findViewById(R.id.radio_ans43);
        radio_ans44 = (RadioButton)findViewById(R.id.radio_ans44);

        radio_ans51 = (RadioButton)findViewById(R.id.radio_ans51);
        radio_ans52 = (RadioButton)findViewById(R.id.radio_ans52);
        radio_ans53 = (RadioButton)findViewById(R.id.radio_ans53);
        radio_ans54 = (RadioButton)findViewById(R.id.radio_ans54);

        radio_ans61 = (RadioButton)findViewById(R.id.radio_ans61);
        radio_ans62 = (RadioButton)findViewById(R.id.radio_ans62);
        radio_ans63 = (RadioButton)findViewById(R.id.radio_ans63);
        radio_ans64 = (RadioButton)findViewById(R.id.radio_ans64);

        radio_ans71 = (RadioButton)findViewById(R.id.radio_ans71);
        radio_ans72 = (RadioButton)findViewById(R.id.radio_ans72);
        radio_ans73 = (RadioButton)findViewById(R.id.radio_ans73);
        radio_ans74 = (RadioButton)findViewById(R.id.radio_ans74);


        save_register = (Button) findViewById(R.id.save_register);
        action_image=(ImageView)findViewById(R.id.action_image);

        spnFinancialYear = (Spinner) findViewById(R.id.spnFinancialYear);
        spnCategoryStakeholder = (Spinner) findViewById(R.id.spnCategoryStakeholder);
        financialYearAL = new ArrayList<>();
        categoryStakeholderAL = new ArrayList<>();

        rv_category_stackholder = (RecyclerView) findViewById(R.id.rv_category_stackholder);
        // These start as empty containers so setCategoryStackholderAdapter can call clear() on
        // them before they are filled.
        categoryStackholderHM = new HashMap<>();
        categoryStackholderAL = new ArrayList<>();
        survey = new Survey();
        sph = new SharedPrefHelper(SurveyActivity.this);
        sqliteHelper = new SqliteHelper(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Goes to MainMenuActivity instead of whatever lies below on the back stack. finish() only
        // schedules the close, so startActivity still runs from this context.
        Intent ats = new Intent(SurveyActivity.this, MainMenuActivity.class);
        finish();
        startActivity(ats);
    }

    /**
     * Starts the camera, asking for CAMERA permission first if needed. When the permission is
     * missing, onRequestPermissionsResult starts the capture later. Below API level M the inner
     * check fails and nothing happens.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void click_image(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled. An empty grantResults array, which Android
        // delivers when the request is interrupted, counts as denied.
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * CAMERA_REQUEST ties startActivityForResult to onActivityResult, and
     * MY_CAMERA_PERMISSION_CODE ties requestPermissions to onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 200;
    Uri imguri = null;
    private Bitmap bitmap;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ACTION_IMAGE_CAPTURE with no output URI returns a small thumbnail Bitmap in the "data"
        // extra, which is read here. A cancelled capture fails the RESULT_OK test and leaves
        // image64 unchanged.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            // The photo is scaled so its longer side is 350 pixels, then ImageUtil.convert turns
            // it into a string kept in image64 for submit_form. action_image previews the same
            // bitmap.
            Bitmap resized = getResizedBitmap(photo, 350);
            image64 = ImageUtil.convert(resized);
            Log.e("ImageClicked-TAG>>>", "onActivityResult: " + image64);
            action_image.setImageBitmap(resized);
        }
    }

    /**
     * Compresses the bitmap as PNG and returns it Base64-encoded. PNG is lossless, so the quality
     * argument 15 has no effect, and Base64.DEFAULT inserts line breaks into long output.
     */
    private String encodeTobase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 15, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio. With maxSize 350:
     * 640x480 gives ratio 1.333, width 350 and height (int)(350/1.333)=262; 480x640 gives ratio
     * 0.75, height 350 and width 262. A square image falls into the else branch and becomes
     * 350x350. Small images are scaled up as well.
     */
    private Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // The float casts avoid integer division, which would turn 480/640 into 0.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Runs every required check without stopping at the first failure, so all missing answers are
     * flagged in one pass. It returns false if any check failed. The View argument is not read.
     */
    private boolean checkValidation(View v) {
        boolean result = true;

        // The placeholder at index 0 means no category was chosen. The selected view is cast to
        // TextView, which holds for android.R.layout.simple_spinner_item. An empty error string
        // still shows the error icon.
        if (spnCategoryStakeholder.getSelectedItem().toString().trim().equalsIgnoreCase(getString(R.string.category_stakeholder))) {
            result = false;
            TextView errorText = (TextView) spnCategoryStakeholder.getSelectedView();
            errorText.setError("");
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setText(getString(R.string.category_stakeholder));//changes the selected item text to this
            errorText.requestFocus();
        }
        /*--------radio_question3--------*/
        int selectedID3 = radio_question3.getCheckedRadioButtonId();
        RadioButton radioSexButton3 = (RadioButton) findViewById(selectedID3);
        if (selectedID3 <= 0) {
            result = false;
            radio_ans1.setError(getString(R.string.Select_one_option));
            radio_ans1.setFocusable(true);
        }

        /*--------radio_question4--------*/
        int selectedID4 = radio_question4.getCheckedRadioButtonId();
        RadioButton radioSexButton4 = (RadioButton) findViewById(selectedID4);
        if (selectedID4 <= 0) {
            result = false;
            radio_ans41.setError(getString(R.string.Select_one_option));
            radio_ans41.setFocusable(true);
        }

        /*--------radio_question5--------*/
        int selectedID5 = radio_question5.getCheckedRadioButtonId();
        RadioButton radioSexButton5 = (RadioButton) findViewById(selectedID5);
        if (selectedID5 <= 0) {
            result = false;
            radio_ans51.setError(getString(R.string.Select_one_option));
            radio_ans51.setFocusable(true);
        }

        /*--------radio_question6--------*/
        int selectedID6 = radio_question6.getCheckedRadioButtonId();
        RadioButton radioSexButton6 = (RadioButton) findViewById(selectedID6);
        if (selectedID6 <= 0) {
            result = false;
            radio_ans61.setError(getString(R.string.Select_one_option));
            radio_ans61.setFocusable(true);
        }

        /*--------radio_question7--------*/
        int selectedID7 = radio_question7.getCheckedRadioButtonId();
        RadioButton radioSexButton7 = (RadioButton) findViewById(selectedID7);
        if (selectedID7 <= 0) {
            result = false;
            radio_ans71.setError(getString(R.string.Select_one_option));
            radio_ans71.setFocusable(true);
        }

        return result;
    }
    /**
     * The receiver is created as a field, so it exists before onCreate registers it. It keeps the
     * trimmed "help" extra of each "custom-message" broadcast in strRadioCheck.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            strRadioCheck = intent.getStringExtra("help").trim();
        }
    };
    String strRadioCheck="";
    /**
     * Runs from the submit button in the layout; nothing is saved unless checkValidation passes.
     */
    public void submit_form(View v)
    {

        if (checkValidation(v)==true)
        {

            // Date and name are trimmed, which removes the trailing space added in display(); the
            // comment is kept as typed.
            date=ed_date.getText().toString().trim();
            sname=ed_name.getText().toString().trim();
            scomment=ed_comment.getText().toString();

            survey.setStakeholder_name(sname);
            survey.setDate_of_survey(date);
            // strCategoryStakeholder is the name of the last real category picked. Validation has
            // already required a pick, so cSH holds its id.
            survey.setStakeholder_category(strCategoryStakeholder);
            if (strCategoryStakeholder != null)
                survey.setStakeholder_category_id(cSH);

            // Each answer group maps its four buttons, in order, to Strongly Agree, Agree,
            // Disagree and Strongly Disagree. The else-if chain sets at most one value, and a
            // branch runs when the checked button is one of those four.
            if(radio_ans1.isChecked())
                survey.setHeard_about_company("Strongly Agree");
            else if(radio_ans2.isChecked())
                survey.setHeard_about_company("Agree");
            else if(radio_ans3.isChecked())
                survey.setHeard_about_company("Disagree");
            else if(radio_ans4.isChecked())
                survey.setHeard_about_company("Strongly Disagree");

            if(radio_ans41.isChecked())
                survey.setDiscuss_company_activity("Strongly Agree");
            else if(radio_ans42.isChecked())
                survey.setDiscuss_company_activity("Agree");
            else if(radio_ans43.isChecked())
                survey.setDiscuss_company_activity("Disagree");
            else if(radio_ans44.isChecked())
                survey.setDiscuss_company_activity("Strongly Disagree");

            if(radio_ans51.isChecked())
                survey.setIs_company_equipped("Strongly Agree");
            else if(radio_ans52.isChecked())
                survey.setIs_company_equipped("Agree");
            else if(radio_ans53.isChecked())
                survey.setIs_company_equipped("Disagree");
            else if(radio_ans54.isChecked())
                survey.setIs_company_equipped("Strongly Disagree");

            if(radio_ans61.isChecked())
                survey.setConduct_mock_drills("Strongly Agree");
            else if(radio_ans62.isChecked())
                survey.setConduct_mock_drills("Agree");
            else if(radio_ans63.isChecked())
                survey.setConduct_mock_drills("Disagree");
            else if(radio_ans64.isChecked())
                survey.setConduct_mock_drills("Strongly Disagree");

            if(radio_ans71.isChecked())
                survey.setOraganized_discussion("Strongly Agree");
            else if(radio_ans72.isChecked())
                survey.setOraganized_discussion("Agree");
            else if(radio_ans73.isChecked())
                survey.setOraganized_discussion("Disagree");
            else if(radio_ans74.isChecked())
                survey.setOraganized_discussion("Strongly Disagree");

            survey.setSurvey_comments(scomment);
            // image64 is null when no photo was captured while this screen was open.
            survey.setStakeholder_image(image64);

            // fId is the id the financial-year spinner last reported, or 0 if it has not reported
            // yet.
            survey.setFinancial_year_id(fId);

            //add record
            if (sqliteHelper.sendSureveyRegistration(survey) > 0) {
                Toast.makeText(getApplicationContext(), "Data " + "Send In DataBase", 200).show();
                Intent ats = new Intent(SurveyActivity.this, MainMenuActivity.class);
                startActivity(ats);
            } else {
                Toast.makeText(getApplicationContext(), "Data " + "Not Send In DataBase", 200).show();
            }
        }
    }

}
