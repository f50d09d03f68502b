/*
 * Lets a field worker send locally stored registration and monitoring records to the server, and
 * pull data back down, with one button per record type. onCreate loads each pending list from
 * SqliteHelper into fields and shows its size on the matching button. onClick starts an AsyncTask
 * that reads the list again, sends each row through ServerHelper, then queries what remains and
 * relabels the button. Several uploads refuse to start while rows they depend on are still stored,
 * so families go first, then pregnant women, mothers and adolescent girls, then children and
 * monitoring records. All upload tasks share one ProgressDialog, phd, and the activity can also
 * export its database file to external storage.
 */
package com.example.IVRS;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.example.IVRS.downloadDataRetrofit.APIClient;
import com.example.IVRS.downloadDataRetrofit.SbaAPI;
import com.example.IVRS.helper.Adolescent;
import com.example.IVRS.helper.AdolescentMonitoring;
import com.example.IVRS.helper.Child;
import com.example.IVRS.helper.ChildNutrition;
import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.GoogleAnalyticsHelper;
import com.example.IVRS.helper.Mother;
import com.example.IVRS.helper.Parent;
import com.example.IVRS.helper.PregnantWomen;
import com.example.IVRS.helper.PregnantWomenMonitor;
import com.example.IVRS.helper.ResourceMonitoring;
import com.example.IVRS.helper.ResourceRegistraion;
import com.example.IVRS.helper.ServerHelper;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;
import com.example.IVRS.helper.Survey;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The activity is its own click listener, so every upload button and the family download button
 * end up in the one onClick switch, which picks the action by view id.
 */
public class SyncActivity extends Activity implements View.OnClickListener {
    /**
     * Upload buttons bound in initialization. getLanguage gives each one its plain label, and
     * onCreate and the tasks' onPostExecute add a second line with the pending count when rows
     * remain.
     */
    Button uploadEligiblefamily, uploadchild, uploadchiuldnutrition, uploadwomenregistration, uploadmotherregistration,
            uploadwomenmonitoring, uploadAwcDetails;
    /**
     * Second group of buttons. The resource monitoring, survey, worker and Swasthya buttons are
     * routed through onClick, and btnDownloadAll only gets its label in getLanguage.
     */
    Button uploadSurveyForm, btnUploadWorkerDetails, btnDownloadAll, btnUploadResourceMonitoring, btnUploadSwasthyaDetails;
    /**
     * user_id comes from shared preferences under "user_id", with 0 when nothing is stored. It is
     * the center id in every count query, every download call and every GetManyData filter below.
     */
    int user_id, varChunk = 10;
    SqliteHelper sqliteHelper;
    SharedPrefHelper sph;
    ServerHelper serverhelper;
    /**
     * Progress bars from the download dialog. click_download assigns them again each time it opens
     * a dialog, and being public static they can be reached from other classes while that dialog
     * is showing.
     */
    public static ProgressBar pbcr, pbf, pbagr, pbagm, pbmpw, pbpwm, pbcm, pdsp,pdrad;
    /**
     * Non-cancelable dialog created by click_download; the only shown dismissal is in
     * BackwardSyncParentTask.onPostExecute.
     */
    public static Dialog downloadDialog;
    /**
     * Pending-row lists. onCreate fills them from SQLite, and the upload senders and tasks
     * overwrite them with a fresh read, so onClick tests the size of whatever read assigned them
     * last.
     */
    ArrayList<PregnantWomen> pregnantWomenList;
    ArrayList<Mother> motherList;
    ArrayList<Child> childList;
    ArrayList<ChildNutrition> childNutritionList;
    ArrayList<PregnantWomenMonitor> womenNutritionList;
    ArrayList<Adolescent> AdolescentGirlList;
    ArrayList<ResourceRegistraion> resourceRegistraionArrayList;
    ArrayList<Survey> surveyArrayList;
    /**
     * parentGPSUpdateList is filled only in onCreate. onClick turns to the GPS update when this
     * list has rows and parentList is empty.
     */
    ArrayList<Parent> parentList, parentGPSUpdateList;
    ArrayList<AdolescentMonitoring> AdolescentNutritionMoniterList;
    ArrayList<ResourceMonitoring> resourceMonitoringArrayList;
    TextView txtUploadPendingData, txtDownloadData;
    /**
     * Shared horizontal progress dialog. Each upload task sets its max to its row count, or to 1
     * for the single-call center uploads, and raises the progress as rows are accepted. The
     * download tasks switch it to indeterminate and back.
     */
    ProgressDialog phd;
    /**
     * Labels and messages in the chosen language. getLanguage fills them from the language table
     * before any button text is set.
     */
    String strUploadData, strDownloadData, strChkInternet, strOr, strEligibleFamily, strPregnantWomen, strMother, strChild, strAdolescent, strChildNut, strAdlNut, strPregNut, strDownElFamily;
    String strDownloadAll, strUploadAwcDetails, strUploadWorkerDetails, strbtnUploadSwasthyaDetails;
    String strLanguageId, strDownloadAllData, strdwnPlsWait, strDownELFaomilyData, strResourceMonitoring, strResourceReg, strSurveyReg;
    String strUploadEgibleFamily, strUploadPwData, strUploadMotherData, strUploadAdGlData, strUploadChildData, strUploadChildNutData, strUploadPwNutData, strUploadAGNutlData, strUploadChild, strUploadPregnantWomen, strUploadMother, strUploadPregnantWomenMon, strUploadChildMon, strUploadAdolescent, strUploadAdolescentMon, strUploadLinkedPrWo, strUploadLinkedMother, strUploadLinkedChild, strUploadLinkedChildMon, strUploadLinkedPreWnMon, strUploadLinkedAdolescent, strUploadLinkedAdolescentMon;
    /**
     * Built inside BackwardSyncParentTask on each run and passed to every record download there.
     */
    SbaAPI apiService;
    String strSync, strYes, strNo, strCancel, strPendingDataIs;
    String strCheckInternet, strUploadPendingDataToServer, strUploadELFamilyData;
    String strTryagain, strUploadPendingAwcDetails, strUploadPendingWorkerDetails, strUploadPendingSwasthyaDetails;

    private Button downloadEligibleFamily;
    private Button uploadAdolscentGirl;
    private Button uploadAdolescentMonitoring;

    /**
     * Sets up the screen in a fixed order: bind views and helpers, load labels, start the
     * attendance sync, wire listeners, load pending rows, write counts onto buttons, then
     * configure phd.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syncactivity);

        // This cast succeeds only if the application object is a GoogleAnalyticsHelper. The screen
        // name is the global user name followed by the screen path.
        final GoogleAnalyticsHelper application = (GoogleAnalyticsHelper) getApplication();
        Tracker mTracker = application.getTracker(GoogleAnalyticsHelper.TrackerName.APP_TRACKER);
        mTracker.setScreenName(GlobalVars.username + "-> Home/Synchronization");
        // Sends one event hit with a fixed category, action and label every time the activity is
        // created.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Button")
                .setAction("Click")
                .setLabel("CoolButton")
                .build());
        // Must come before getLanguage, since initialization creates sqliteHelper and sph and
        // binds the views whose text getLanguage sets.
        initialization();

        getLanguage();

        // The attendance sync starts here, before the listeners are wired, and does not depend on
        // any upload button.
        uploadAttendance();

        // Every button listed here goes to onClick. Registering them before the lists below are
        // loaded is harmless only because no click can be handled until onCreate returns.
        uploadEligiblefamily.setOnClickListener(this);
        uploadchild.setOnClickListener(this);
        uploadchiuldnutrition.setOnClickListener(this);
        btnUploadResourceMonitoring.setOnClickListener(this);
        uploadSurveyForm.setOnClickListener(this);
        uploadwomenregistration.setOnClickListener(this);
        uploadmotherregistration.setOnClickListener(this);
        uploadwomenmonitoring.setOnClickListener(this);
        downloadEligibleFamily.setOnClickListener(this);
        uploadAdolscentGirl.setOnClickListener(this);
        uploadAdolescentMonitoring.setOnClickListener(this);
        uploadAwcDetails.setOnClickListener(this);
        btnUploadWorkerDetails.setOnClickListener(this);
        btnUploadSwasthyaDetails.setOnClickListener(this);

        // These empty lists stand in for any of them whose getter in the try block throws before
        // assigning it.
        parentList = new ArrayList<Parent>();
        resourceRegistraionArrayList = new ArrayList<ResourceRegistraion>();
        surveyArrayList = new ArrayList<Survey>();

        parentGPSUpdateList = new ArrayList<Parent>();
        pregnantWomenList = new ArrayList<PregnantWomen>();
        motherList = new ArrayList<Mother>();
        womenNutritionList = new ArrayList<PregnantWomenMonitor>();
        childList = new ArrayList<Child>();
        childNutritionList = new ArrayList<ChildNutrition>();
        AdolescentGirlList = new ArrayList<Adolescent>();
        AdolescentNutritionMoniterList = new ArrayList<AdolescentMonitoring>();
        // A fixed English label rather than a getLanguage string. SendResourceMonitoring also
        // restores its button to this text.
        strResourceMonitoring = "Resource Monitoring";
        try {

            // Each getter returns the rows of one record type that are still stored for upload.
            // The sizes drive both the button counts below and the tests in onClick, so the two
            // agree until a task reads again.
            parentList = sqliteHelper.getParents();
            parentGPSUpdateList = sqliteHelper.getParentsForGPSUpdate();
            childList = sqliteHelper.getChildren("");
            childNutritionList = sqliteHelper.getChildMonitor();
            pregnantWomenList = sqliteHelper.getPregnantWomen();
            motherList = sqliteHelper.getMother();
            womenNutritionList = sqliteHelper.getPregnantWomenMonitor();
            AdolescentGirlList = sqliteHelper.getAdolscentGirl();
            AdolescentNutritionMoniterList = sqliteHelper.getAdolescentGirlMonitor();
            resourceRegistraionArrayList = sqliteHelper.getResourceReg();
            surveyArrayList=sqliteHelper.getSurveyReg();
            resourceMonitoringArrayList = sqliteHelper.getResourceMonitoringData();


        } catch (Exception e) {
            // A failing getter stops the remaining assignments. The fields not yet assigned keep
            // whatever value they had before the try block.
            e.printStackTrace();
        }
        // A label gets a second line only when rows remain. For example, 3 pending families give
        // the family label, a newline, the pending text, a space and 3.
        if (parentList.size() > 0) {
            uploadEligiblefamily.setText(strEligibleFamily + "\n" + strPendingDataIs + " " + parentList.size());
        }
        if (childList.size() > 0) {
            uploadchild.setText(strChild + "\n" + strPendingDataIs + " " + childList.size());
        }
        if (resourceRegistraionArrayList.size() > 0) {
            uploadchiuldnutrition.setText(strResourceReg+ "\n" + strPendingDataIs + " " + resourceRegistraionArrayList.size());
        }
        if (surveyArrayList.size() > 0) {
            uploadSurveyForm.setText(strSurveyReg + "\n" + strPendingDataIs + " " + surveyArrayList.size());
        }
        // resourceMonitoringArrayList has no empty default above, so this test relies on
        // getResourceMonitoringData having run in the try block.
        if (resourceMonitoringArrayList.size() > 0) {
            btnUploadResourceMonitoring.setText(strResourceMonitoring + "\n" + strPendingDataIs + " " + resourceMonitoringArrayList.size());
        }

        if (pregnantWomenList.size() > 0) {
            uploadwomenregistration.setText(strPregnantWomen + "\n" + strPendingDataIs + " " + pregnantWomenList.size());
        }
        if (motherList.size()>0) {
            uploadmotherregistration.setText(strMother + "\n" + strPendingDataIs + " " + motherList.size());
        }
        if (womenNutritionList.size() > 0) {
            uploadwomenmonitoring.setText(strPregNut + "\n" + strPendingDataIs + " " + womenNutritionList.size());
        }
        if (AdolescentGirlList.size() > 0) {
            uploadAdolscentGirl.setText(strAdolescent + "\n" + strPendingDataIs + " " + AdolescentGirlList.size());
        }

        if (AdolescentNutritionMoniterList.size() > 0) {
            uploadAdolescentMonitoring.setText(strAdlNut + "\n" + strPendingDataIs + " " + AdolescentNutritionMoniterList.size());
        }

        // GetOneData returns the count as text, so it is parsed for the test and queried a second
        // time for the label. Center details are counted by status 0, limited to this user's
        // center_id.
        if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "status = 0 and center_id = " + user_id)) > 0) {
            uploadAwcDetails.setText(strUploadPendingAwcDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "status = 0 and center_id = " + user_id));
        }

        // Worker details are counted by wstatus 1 for this center.
        if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "wstatus = 1 and center_id = " + user_id)) > 0) {
            btnUploadWorkerDetails.setText(strUploadPendingWorkerDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "wstatus = 1 and center_id = " + user_id));
        }
        // Swasthya details are counted by sstatus 2 for this center.
        if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "sstatus = 2 and center_id = " + user_id)) > 0) {
            btnUploadSwasthyaDetails.setText(strUploadPendingSwasthyaDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "sstatus = 2 and center_id = " + user_id));
        }

        // Max and progress start at 0, and each task sets its own max before reporting.
        // setCancelable(false) keeps the dialog up until a task, or a sender that refuses to
        // upload, dismisses it.
        phd = new ProgressDialog(this);
        phd.setIndeterminate(false);
        phd.setTitle("Upload");
        phd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        phd.setCancelable(false);
        phd.setMax(0);
        phd.setProgress(0);

    }

    /**
     * Must run after setContentView, because every findViewById here looks in the syncactivity
     * layout. sph must exist before user_id is read.
     */
    void initialization() {
        sqliteHelper = new SqliteHelper(this);
        sph = new SharedPrefHelper(this);
        user_id = sph.getInt("user_id", 0);
        serverhelper = new ServerHelper(this);
        uploadEligiblefamily = (Button) findViewById(R.id.uploadEligiblefamily);
        uploadchild = (Button) findViewById(R.id.uploadchild);
        uploadchiuldnutrition = (Button) findViewById(R.id.uploadchiuldnutrition);
        uploadSurveyForm = (Button) findViewById(R.id.uploadSurveyForm);
        uploadwomenregistration = (Button) findViewById(R.id.uploadwomenregistration);
        uploadmotherregistration = (Button) findViewById(R.id.uploadmotherregistration);
        uploadwomenmonitoring = (Button) findViewById(R.id.uploadwomenmonitoring);
        downloadEligibleFamily = (Button) findViewById(R.id.btnDwnEligibleFamily);
        uploadAdolscentGirl = (Button) findViewById(R.id.uploadAdolscentGirl);
        uploadAdolescentMonitoring = (Button) findViewById(R.id.uploadAdolescentMonitoring);
        uploadAwcDetails = (Button) findViewById(R.id.btnUploadAwcDetails);
        btnUploadWorkerDetails = (Button) findViewById(R.id.btnUploadWorkerDetails);
        btnDownloadAll = (Button) findViewById(R.id.btnDownloadAll);
        btnUploadResourceMonitoring=(Button) findViewById(R.id.uploadResouceMonitoring);
        btnUploadSwasthyaDetails=(Button) findViewById(R.id.btnUploadSwasthyaDetails);
        txtUploadPendingData = (TextView) findViewById(R.id.txtUploadPendingData);
        txtDownloadData = (TextView) findViewById(R.id.txtDownloadData);
    }

    /**
     * Reads the language id, "1" when none is stored, and looks up each string by key and id.
     * onBackPressed later compares the same id with "1".
     */
    void getLanguage() {
        strLanguageId = sph.getString("Language", "1");
        strUploadData = sqliteHelper.LanguageChanges("lanUploadPendingData", strLanguageId);
        strDownloadData = sqliteHelper.LanguageChanges("lanDownloadData", strLanguageId);
        strEligibleFamily = sqliteHelper.LanguageChanges("lanElFamily", strLanguageId);
        strPregnantWomen = sqliteHelper.LanguageChanges("lanPregWomen", strLanguageId);
        strMother = sqliteHelper.LanguageChanges("lanMother", strLanguageId);
        strChild = sqliteHelper.LanguageChanges("lanChildren", strLanguageId);
        strAdolescent = sqliteHelper.LanguageChanges("lanAdolescent", strLanguageId);
        strChildNut = sqliteHelper.LanguageChanges("lanChildNut", strLanguageId);
        strAdlNut = sqliteHelper.LanguageChanges("lanAdolscentMonitoring", strLanguageId);
        strPregNut = sqliteHelper.LanguageChanges("lanPregWomenMonitoring", strLanguageId);
        strDownElFamily = sqliteHelper.LanguageChanges("lanDwElFamily", strLanguageId);
        strDownloadAll = sqliteHelper.LanguageChanges("lanDownloadAll", strLanguageId);
        strUploadAwcDetails = sqliteHelper.LanguageChanges("lanUploadAwcDetails", strLanguageId);
        // Keys do not follow the field names here. The worker button text comes from lanIcdsdetail
        // and the Swasthya button text from lanUploadWorkerDetails, and the two pending texts
        // below pair the same way.
        strUploadWorkerDetails = sqliteHelper.LanguageChanges("lanIcdsdetail", strLanguageId);
        strbtnUploadSwasthyaDetails = sqliteHelper.LanguageChanges("lanUploadWorkerDetails", strLanguageId);
        strUploadPendingAwcDetails = sqliteHelper.LanguageChanges("lanUploadPendingAwcDetails", strLanguageId);
        strUploadPendingWorkerDetails = sqliteHelper.LanguageChanges("lanPicdsdata", strLanguageId);
        strUploadPendingSwasthyaDetails = sqliteHelper.LanguageChanges("lanUploadPendingWorkerDetails", strLanguageId);
        strTryagain = sqliteHelper.LanguageChanges("lanTryAgain", strLanguageId);
        strYes = sqliteHelper.LanguageChanges("lanYes", strLanguageId);
        strNo = sqliteHelper.LanguageChanges("lanNo", strLanguageId);
        strCancel = sqliteHelper.LanguageChanges("lanCancel", strLanguageId);
        strSync = sqliteHelper.LanguageChanges("lanSync", strLanguageId);
        strPendingDataIs = sqliteHelper.LanguageChanges("lanPenData", strLanguageId);
        strUploadELFamilyData = sqliteHelper.LanguageChanges("lanUploadELFamilyData", strLanguageId);
        strUploadPwData = sqliteHelper.LanguageChanges("lanUploadPwData", strLanguageId);
        strUploadMotherData = sqliteHelper.LanguageChanges("lanUploadMotherData", strLanguageId);
        strUploadAdGlData = sqliteHelper.LanguageChanges("lanUploadAdGlData", strLanguageId);
        strUploadChildData = sqliteHelper.LanguageChanges("lanUploadChildData", strLanguageId);
        strUploadChildNutData = sqliteHelper.LanguageChanges("lanUploadChildNutData", strLanguageId);
        strUploadPwNutData = sqliteHelper.LanguageChanges("lanUploadPwNutData", strLanguageId);
        strUploadAGNutlData = sqliteHelper.LanguageChanges("lanUploadAGNutlData", strLanguageId);

        strDownELFaomilyData = sqliteHelper.LanguageChanges("lanDownELFaomilyData", strLanguageId);
        strDownloadAllData = sqliteHelper.LanguageChanges("lanDownloadAllData", strLanguageId);
        strUploadPendingDataToServer = sqliteHelper.LanguageChanges("lanUploadPendingDataToServer", strLanguageId);

        strUploadEgibleFamily = sqliteHelper.LanguageChanges("lanUploadEgibleFamily", strLanguageId);
        strUploadChild = sqliteHelper.LanguageChanges("lanUploadChild", strLanguageId);
        strUploadPregnantWomen = sqliteHelper.LanguageChanges("lanUploadPregnantWomen", strLanguageId);
        strUploadMother = sqliteHelper.LanguageChanges("lanUploadMother", strLanguageId);
        strUploadPregnantWomenMon = sqliteHelper.LanguageChanges("lanUploadPregnantWomenMon", strLanguageId);
        strUploadChildMon = sqliteHelper.LanguageChanges("lanUploadChildMon", strLanguageId);
        strUploadAdolescent = sqliteHelper.LanguageChanges("lanUploadAdolescent", strLanguageId);
        strUploadAdolescentMon = sqliteHelper.LanguageChanges("lanUploadAdolescentMon", strLanguageId);

        strUploadLinkedPrWo = sqliteHelper.LanguageChanges("lanUploadLinkedPrWo", strLanguageId);
        strUploadLinkedMother = sqliteHelper.LanguageChanges("lanUploadLinkedMother", strLanguageId);
        strUploadLinkedPreWnMon = sqliteHelper.LanguageChanges("lanUploadLinkedPreWnMon", strLanguageId);
        strUploadLinkedChild = sqliteHelper.LanguageChanges("lanUploadLinkedChild", strLanguageId);
        strUploadLinkedChildMon = sqliteHelper.LanguageChanges("lanUploadLinkedChildMon", strLanguageId);
        strUploadLinkedAdolescent = sqliteHelper.LanguageChanges("lanUploadLinkedAdolescent", strLanguageId);
        strUploadLinkedAdolescentMon = sqliteHelper.LanguageChanges("lanUploadLinkedAdolescentMon", strLanguageId);
        strdwnPlsWait = sqliteHelper.LanguageChanges("landwnPlsWait", strLanguageId);
        strCheckInternet = sqliteHelper.LanguageChanges("lanCheckInternet", strLanguageId);
        strChkInternet = sqliteHelper.LanguageChanges("lanChkInternet", strLanguageId);
        strOr = sqliteHelper.LanguageChanges("lanOr", strLanguageId);
        strResourceReg=sqliteHelper.LanguageChanges("lanResourceReg",strLanguageId);
        strSurveyReg=sqliteHelper.LanguageChanges("lanSurveyForm",strLanguageId);

        // Plain labels without counts. onCreate appends counts afterwards, so this must run before
        // the count block or it would overwrite them.
        txtUploadPendingData.setText(strUploadData);
        txtDownloadData.setText(strDownloadData);
        uploadEligiblefamily.setText(strEligibleFamily);
        uploadchild.setText(strChild);
        uploadchiuldnutrition.setText(strResourceReg);
        uploadSurveyForm.setText(strSurveyReg);
        uploadwomenregistration.setText(strPregnantWomen);
        uploadmotherregistration.setText(strMother);
        uploadwomenmonitoring.setText(strPregNut);
        downloadEligibleFamily.setText(strDownElFamily);
        uploadAdolscentGirl.setText(strAdolescent);
        uploadAdolescentMonitoring.setText(strAdlNut);
        btnDownloadAll.setText(strDownloadAll);
        uploadAwcDetails.setText(strUploadAwcDetails);
        btnUploadWorkerDetails.setText(strUploadWorkerDetails);
        btnUploadSwasthyaDetails.setText(strbtnUploadSwasthyaDetails);
    }



    /**
     * For each family flagged for a GPS update, sends its stored latitude, longitude and house
     * number. onClick reaches this only when no family registrations are pending.
     */
    public void UpdateGPSForEligible() {
        class SendDataOnServer extends AsyncTask<String, String, String> {
            /**
             * Loop index kept as a field of the task rather than a local; nothing outside
             * doInBackground reads it.
             */
            int i = 0;

            protected String doInBackground(String... urls) {
                // Overwrites the shared parentList with the GPS-update rows. The next click on the
                // family button then tests this list's size.
                parentList = sqliteHelper.getParentsForGPSUpdate();

                for ( i = 0; i < parentList.size(); i++) {
                    // The return value of each call is ignored, so a server failure on one family
                    // does not stop the loop or change the result.
                    serverhelper.EFamilyDataUpdate(parentList.get(i).getLatitude(), parentList.get(i).getLongitude(), parentList.get(i).getHouseNo());
                }

                // Returns "1" whatever the server answered, so onPostExecute always takes its
                // non-null branch.
                return "1";
            }

            /**
             * Resets the family button to its plain label and dismisses phd. onClick does not show
             * phd on the GPS path, so the dismiss calls only matter if another task left it open.
             */
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    uploadEligiblefamily.setText(strEligibleFamily);
                    phd.setIndeterminate(false);
                    phd.dismiss();
                }
                phd.setIndeterminate(false);
                phd.dismiss();

            }
        }

        // Uses the thread pool executor, like the other uploads, so this task can run at the same
        // time as a task started from another button.
        new SendDataOnServer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * Uploads pending resource registrations and checks no other record type first. onClick shows
     * phd before calling it.
     */
    public void SendRsource() {
        class SendLoginDetail extends AsyncTask<String, String, String> {

            protected String doInBackground(String... urls) {
                String result = "0";

                // Reads from SQLite again rather than using the list loaded in onCreate, so rows
                // added or uploaded since the screen opened are handled.
                resourceRegistraionArrayList = sqliteHelper.getResourceReg();

                // With no rows, result stays "0" and phd keeps the max set by the previous task.
                if (resourceRegistraionArrayList.size() > 0) {
                    phd.setMax(resourceRegistraionArrayList.size());
                    // uploaded counts accepted rows. progress is always uploaded + 1 between rows,
                    // so the bar equals uploaded after each accepted row.
                    int uploaded = 0, progress = 1;
                    for (int i = 0; i < resourceRegistraionArrayList.size(); i++) {

                        // A row counts toward uploaded only when the helper's result passes this
                        // test. Rows that fail are skipped, and the loop moves on to the next row.
                        if( serverhelper.ResourceReg(resourceRegistraionArrayList.get(i))!= "")
                        {
                            uploaded++;
                            phd.setProgress(progress);
                            progress++;
                        }


                    }
                    // For example, 5 rows with 4 accepted give max 5, final progress 4 and result
                    // "4".
                    result=String.valueOf(uploaded);
                }

                return result;
            }

            /**
             * Fills the bar before dismissing. The button goes back to its plain label without
             * counting what remains, and result is not shown.
             */
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                phd.setProgress(phd.getMax());
                uploadchiuldnutrition.setText(strResourceReg);
                phd.dismiss();

            }
        }
        ;
        new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same flow as SendRsource, applied to resource monitoring rows through
     * ServerHelper.ResourceMonitoring, with no prerequisite check.
     */
    public void SendResourceMonitoring() {
        class SendLoginDetail extends AsyncTask<String, String, String> {

            protected String doInBackground(String... urls) {
                String result = "0";

                // Fresh read, which also replaces the list that onClick tests on the next press.
                resourceMonitoringArrayList = sqliteHelper.getResourceMonitoringData();

                if (resourceMonitoringArrayList.size() > 0) {
                    phd.setMax(resourceMonitoringArrayList.size());
                    int uploaded = 0, progress = 1;
                    for (int i = 0; i < resourceMonitoringArrayList.size(); i++) {

                        if( serverhelper.ResourceMonitoring(resourceMonitoringArrayList.get(i))!= "")
                        {
                            uploaded++;
                            phd.setProgress(progress);
                            progress++;
                        }


                    }
                    result=String.valueOf(uploaded);
                }

                return result;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                phd.setProgress(phd.getMax());
                // Restores the fixed text set in onCreate. Any rows still stored are not reflected
                // until the activity is created again.
                btnUploadResourceMonitoring.setText(strResourceMonitoring);
                phd.dismiss();

            }
        }
        ;
        new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same flow for survey forms through ServerHelper.SurveyReg. The button returns to its plain
     * label afterwards whatever the outcome.
     */
    public void SendSurveyReg() {
        class SendLoginDetail extends AsyncTask<String, String, String> {

            protected String doInBackground(String... urls) {
                String result = "0";

                surveyArrayList = sqliteHelper.getSurveyReg();

                if (surveyArrayList.size() > 0) {
                    phd.setMax(surveyArrayList.size());
                    int uploaded = 0, progress = 1;
                    for (int i = 0; i < surveyArrayList.size(); i++) {

                        if( serverhelper.SurveyReg(surveyArrayList.get(i))!= "")
                        {
                            uploaded++;
                            phd.setProgress(progress);
                            progress++;
                        }


                    }
                    result=String.valueOf(uploaded);
                }

                return result;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                phd.setProgress(phd.getMax());
                uploadSurveyForm.setText(strSurveyReg);
                phd.dismiss();

            }
        }
        ;
        new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Pregnant women monitoring rows are sent only when no families and no pregnant women
     * registrations are pending. Otherwise phd, already shown by onClick, is closed and a toast
     * names each blocker.
     */
    @SuppressLint("WrongConstant")
    public void SendWomenNutrition() {
        // These fresh reads also replace the fields that other onClick cases test.
        parentList = sqliteHelper.getParents();
        pregnantWomenList = sqliteHelper.getPregnantWomen();
        if (parentList.size() < 1 && pregnantWomenList.size() < 1) {
            class SendLoginDetail extends AsyncTask<String, String, String> {
                protected String doInBackground(String... urls) {
                    String result = "0";


                    // The list is read inside the task, so rows stored between the click and this
                    // read are included.
                    womenNutritionList = sqliteHelper.getPregnantWomenMonitor();

                    if (womenNutritionList.size() > 0) {
                        phd.setMax(womenNutritionList.size());
                        int uploaded = 0, progress = 1;
                        for (int i = 0; i < womenNutritionList.size(); i++) {

                            // Each accepted row raises the bar by one; rejected rows leave it
                            // where it was.
                            if( serverhelper.WomenNutitionMonitoring(womenNutritionList.get(i))!= "")
                            {
                                uploaded++;
                                phd.setProgress(progress);
                                progress++;
                            }


                        }
                        result=String.valueOf(uploaded);
                    }


                    return result;
                }

                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    phd.setProgress(phd.getMax());

                    // The field womenNutritionList keeps the list read in doInBackground before the
                    // upload, so a later click still sees the old size.
                    ArrayList<PregnantWomenMonitor> remainingList = new ArrayList<>();


                    // This query after the upload gives the count on the label. For example, 2
                    // rows still stored show the label, a newline, the pending text, a space and
                    // 2, followed by two toasts.
                    remainingList = sqliteHelper.getPregnantWomenMonitor();

                    // When rows remain, a count toast is followed by a second toast about linked
                    // records or the connection. When none remain, only the count toast appears.
                    if (result != null) {
                        if (remainingList.size() > 0) {
                            phd.dismiss();
                            uploadwomenmonitoring.setText(strPregNut + "\n" + strPendingDataIs + " " + remainingList.size());
                            Toast.makeText(getApplicationContext(), result + " " + strUploadPregnantWomenMon, Toast.LENGTH_SHORT).show();
                            Toast.makeText(getApplicationContext(), strUploadLinkedPreWnMon + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        } else {
                            phd.dismiss();
                            uploadwomenmonitoring.setText(strPregNut);
                            Toast.makeText(getApplicationContext(), result + " " + strUploadPregnantWomenMon, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        phd.dismiss();

                        uploadwomenmonitoring.setText(strPregNut + "\n " + strPendingDataIs + remainingList.size());
                        Toast.makeText(getApplicationContext(), strUploadLinkedPreWnMon + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                    phd.dismiss();
                }



            }

            new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else
        {
            // phd was shown by onClick before this method ran, so the refusing branch has to close
            // it.
            phd.dismiss();

            if (parentList.size() > 0) {
                // The toast duration is passed as a plain int. The WrongConstant suppression on
                // the method silences the lint check for it.
                Toast.makeText(this, "Please upload family data first.", 100).show();
            }
            if (pregnantWomenList.size() > 0) {
                Toast.makeText(this, "Please upload pregnant women registration data first.", 100).show();
            }
        }
    }

    /**
     * Starts the SendPregnantWomen task only when no family rows are stored. Otherwise it closes
     * phd and asks for the family upload first.
     */
    public void SendPregnantWomen() {
        parentList = sqliteHelper.getParents();
        if (parentList.size() < 1) {
            // Refers to the member task class SendPregnantWomen, not this method, since it is used
            // with new.
            new SendPregnantWomen().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            phd.dismiss();
            if (parentList.size() > 0) {
                Toast.makeText(this, "Please upload family data first.", 100).show();
            }
        }


    }

    /**
     * Uploads the pending families one by one, with the same count, progress and remainder steps
     * as the other registration uploads.
     */
    public class SendDataOnServer extends AsyncTask<String, String, String> {

        /**
         * Reads pending families fresh and sends each through EligibleFamilyRegistration. The
         * result is the accepted count as text, or "0" when nothing is stored.
         */
        protected String doInBackground(String... urls) {
            String result = "0";

            parentList = sqliteHelper.getParents();

            if (parentList.size() > 0) {
                phd.setMax(parentList.size());
                int uploaded = 0, progress = 1;
                for (int i = 0; i < parentList.size(); i++) {

                    // Only rows that pass the result test move the bar. For example, 3 families
                    // with the second rejected end at progress 2 of 3.
                    if (serverhelper.EligibleFamilyRegistration(parentList.get(i)) != "") {
                        uploaded++;
                        phd.setProgress(progress);
                        progress++;
                    }
                }
                result = String.valueOf(uploaded);
            }
            return result;
        }

        /**
         * Remaining families, queried after the upload, decide the label. strCheckInternet is
         * shown as a second toast only when rows are still stored.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            phd.setProgress(phd.getMax());
            // A local list, separate from parentList, so the field keeps the rows read in
            // doInBackground.
            ArrayList<Parent> ParentList = sqliteHelper.getParents();
            phd.dismiss();
            if (ParentList.size() > 0) {
                uploadEligiblefamily.setText(strEligibleFamily + "\n" + strPendingDataIs + " " + ParentList.size());
                Toast.makeText(getApplicationContext(), result + " " + strUploadEgibleFamily, Toast.LENGTH_SHORT).show();
                Toast.makeText(getApplicationContext(), strCheckInternet, Toast.LENGTH_SHORT).show();
            } else {
                uploadEligiblefamily.setText(strEligibleFamily);
                Toast.makeText(getApplicationContext(), result + " " + strUploadEgibleFamily, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the pending pregnant women one by one, in the same way as SendDataOnServer.
     */
    public class SendPregnantWomen extends AsyncTask<String, String, String> {

        /**
         * Same counting as the family upload, through PregnantWomenRegistration. It is started
         * only from SendPregnantWomen after the family check.
         */
        protected String doInBackground(String... urls) {
            String result = "0";

            pregnantWomenList = sqliteHelper.getPregnantWomen();

            if (pregnantWomenList.size() > 0) {
                phd.setMax(pregnantWomenList.size());
                int uploaded = 0, progress = 1;
                for (int i = 0; i < pregnantWomenList.size(); i++) {

                    if (serverhelper.PregnantWomenRegistration(pregnantWomenList.get(i)) != "") {
                        uploaded++;
                        phd.setProgress(progress);
                        progress++;
                    }
                }
                result = String.valueOf(uploaded);
            }
            return result;
        }

        /**
         * When rows remain, the label gets the count and a second toast about linked records. When
         * none remain, the plain label is restored.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            phd.setProgress(phd.getMax());
            ArrayList<PregnantWomen> WomenList = sqliteHelper.getPregnantWomen();
            phd.dismiss();
            if (WomenList.size() > 0) {
                uploadwomenregistration.setText(strPregnantWomen + "\n" + strPendingDataIs + " " + WomenList.size());
                Toast.makeText(getApplicationContext(), result + " " + strUploadPregnantWomen, Toast.LENGTH_SHORT).show();
                Toast.makeText(getApplicationContext(), strUploadLinkedPrWo + " or check your internet connection.", Toast.LENGTH_SHORT).show();
            } else {
                uploadwomenregistration.setText(strPregnantWomen);
                Toast.makeText(getApplicationContext(), result + " " + strUploadPregnantWomen, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Mothers are sent only when no families are pending. The task counts, sends and queries again
     * in the same way as the other registration uploads.
     */
    public void SendMother() {
        parentList = sqliteHelper.getParents();
        if (parentList.size() < 1) {
            class SendLoginDetail extends AsyncTask<String, String, String> {

                protected String doInBackground(String... urls) {
                    String result = "0";

                    // Read inside the task, so the click test in onClick and this list can differ
                    // if rows changed in between.
                    motherList = sqliteHelper.getMother();

                    if (motherList.size() > 0 ) {
                        phd.setMax(motherList.size());
                        int uploaded = 0, progress = 1;
                        for (int i = 0; i < motherList.size(); i++) {

                            if( serverhelper.MotherRegistration(motherList.get(i))!= "")
                            {
                                uploaded++;
                                phd.setProgress(progress);
                                progress++;
                            }


                        }
                        result=String.valueOf(uploaded);
                    }


                    return result;
                }

                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    phd.setProgress(phd.getMax());

                    ArrayList<Mother> MotherList = new ArrayList<>();


                    // The count after the upload drives the label, e.g. 1 stored mother shows the
                    // label, a newline and a space, the pending text, a space and 1.
                    MotherList = sqliteHelper.getMother();

                    if (result != null) {
                        if (MotherList.size() > 0) {
                            phd.dismiss();
                            uploadmotherregistration.setText(strMother + "\n " + strPendingDataIs + " " + MotherList.size());
                            Toast.makeText(getApplicationContext(), result + " " + strUploadMother, Toast.LENGTH_SHORT).show();
                            Toast.makeText(getApplicationContext(), strUploadLinkedMother + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        } else {
                            phd.dismiss();
                            uploadmotherregistration.setText(strMother);
                            Toast.makeText(getApplicationContext(), result + " " + strUploadMother, Toast.LENGTH_SHORT).show();
                        }

                    }
                    else {

                        if (MotherList.size() > 0) {
                            phd.dismiss();
                            uploadmotherregistration.setText(strMother + "\n " + strPendingDataIs + " " + MotherList.size());
                            Toast.makeText(getApplicationContext(), strUploadLinkedMother + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        }

                    }

                    phd.dismiss();
                }
            }

            new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            // Closes the dialog onClick showed, since no task will run to dismiss it.
            phd.dismiss();
            if (parentList.size() > 0) {
                Toast.makeText(this, "Please upload family data first.", 100).show();
            }
        }

    }

    /**
     * Children are sent only when families, pregnant women and mothers have all been uploaded, so
     * three fresh reads gate the task.
     */
    @SuppressLint("WrongConstant")
    public void SendChildRegistrationData() {
        parentList = sqliteHelper.getParents();
        pregnantWomenList = sqliteHelper.getPregnantWomen();
        motherList = sqliteHelper.getMother();
        if (parentList.size() < 1 && pregnantWomenList.size() < 1 && motherList.size() < 1) {

            class SendLoginDetail extends AsyncTask<String, String, String> {
                protected String doInBackground(String... urls) {
                    String result = "0";

                    // Called with the same argument as in onCreate, so the count here matches the
                    // one on the button.
                    childList = sqliteHelper.getChildren("");
                    if (childList.size() > 0) {


                        phd.setMax(childList.size());
                        int uploaded = 0, progress = 1;
                        for (int i = 0; i < childList.size(); i++) {

                            if( serverhelper.ChildRegistration(childList.get(i))!= "")
                            {
                                uploaded++;
                                phd.setProgress(progress);
                                progress++;
                            }


                        }
                        result=String.valueOf(uploaded);
                    }


                    return result;
                }

                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    phd.setProgress(phd.getMax());
                    ArrayList<Child> ChildList = new ArrayList<>();

                    // Query after the upload. The label puts the count right after the pending
                    // text, with no space between them.
                    ChildList = sqliteHelper.getChildren("");

                    if (result != null) {
                        if (ChildList.size() > 0) {
                            phd.dismiss();
                            uploadchild.setText(strChild + "\n " + strPendingDataIs + ChildList.size());
                            Toast.makeText(getApplicationContext(), result + " " + strUploadChild, Toast.LENGTH_SHORT).show();
                            Toast.makeText(getApplicationContext(), strUploadLinkedChild + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        } else {
                            phd.dismiss();
                            uploadchild.setText(strChild);
                            Toast.makeText(getApplicationContext(), result + " " + strUploadChild, Toast.LENGTH_SHORT).show();
                        }
                    }else{

                        if (ChildList.size() > 0) {
                            phd.dismiss();
                            uploadchild.setText(strChild + "\n " + strPendingDataIs + ChildList.size());
                            Toast.makeText(getApplicationContext(), strUploadLinkedChild + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    phd.dismiss();
                }
            }

            new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Closes the dialog onClick showed. The last if/else pairs only with the mother check,
            // so when no mothers are pending the general message appears too. For example, with
            // only families pending, both the family toast and the general toast show.
            phd.dismiss();
            if (parentList.size() > 0) {
                Toast.makeText(this, "Please Upload family data first.", 100).show();
            }
            if (pregnantWomenList.size() > 0) {
                Toast.makeText(this, "Please Upload pregnant Women data first.", 100).show();
            }
            if (motherList.size() > 0) {
                Toast.makeText(this, "Please Upload mother data first.", 100).show();
            } else {
                Toast.makeText(this, "Please upload family or pregnant women or mother data first", 100).show();

            }
        }
    }

    /**
     * Adolescent monitoring rows are sent only when no families and no adolescent girl
     * registrations are pending. The blocked branch toasts each reason.
     */
    @SuppressLint("WrongConstant")
    private void SendAdolscentGirlNutrition() {
        parentList = sqliteHelper.getParents();
        AdolescentGirlList = sqliteHelper.getAdolscentGirl();
        if (parentList.size() < 1 && AdolescentGirlList.size() < 1) {
            class SendLoginDetail extends AsyncTask<String, String, String> {

                protected String doInBackground(String... urls) {
                    String result = "0";

                    AdolescentNutritionMoniterList = sqliteHelper.getAdolescentGirlMonitor();

                    if (AdolescentNutritionMoniterList.size() > 0 ) {
                        phd.setMax(AdolescentNutritionMoniterList.size());
                        int uploaded = 0, progress = 1;
                        for (int i = 0; i < AdolescentNutritionMoniterList.size(); i++) {

                            // The ServerHelper method named AdolescentNutritionMoniterList is
                            // called with one monitoring row at a time.
                            if( serverhelper.AdolescentNutritionMoniterList(AdolescentNutritionMoniterList.get(i))!= "")
                            {
                                uploaded++;
                                phd.setProgress(progress);
                                progress++;
                            }


                        }
                        result=String.valueOf(uploaded);
                    }


                    return result;
                }

                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    phd.setProgress(phd.getMax());

                    ArrayList<AdolescentMonitoring> AdolescentList = new ArrayList<>();


                    // This count after the upload sets the label. The count follows the pending
                    // text with no space between them.
                    AdolescentList = sqliteHelper.getAdolescentGirlMonitor();

                    if (result != null) {
                        if (AdolescentList.size() > 0) {
                            phd.dismiss();
                            uploadAdolescentMonitoring.setText(strAdlNut + "\n " + strPendingDataIs + AdolescentList.size());
                            Toast.makeText(getApplicationContext(), result + " " + strUploadAdolescentMon, Toast.LENGTH_SHORT).show();
                            Toast.makeText(getApplicationContext(), strUploadLinkedAdolescentMon + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        } else {
                            phd.dismiss();
                            uploadAdolescentMonitoring.setText(strAdlNut);
                            Toast.makeText(getApplicationContext(), result + " " + strUploadAdolescentMon, Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        if (AdolescentList.size() > 0) {
                            phd.dismiss();
                            uploadAdolescentMonitoring.setText(strAdlNut + "\n " + strPendingDataIs + AdolescentList.size());
                            Toast.makeText(getApplicationContext(), strUploadLinkedAdolescentMon + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    phd.dismiss();
                }
            }

            new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            phd.dismiss();
            if (parentList.size() > 0) {
                Toast.makeText(this, "Please upload family data first.", 100).show();
            }
            if (AdolescentGirlList.size() > 0) {
                Toast.makeText(this, "Please upload adolescent girl registration data first.", 100).show();
            }
        }
    }


    /**
     * Sends all pending center details in one ServerHelper call, so max is 1 and the bar goes
     * straight to full in onPostExecute.
     */
    public void SendPendingAwcData() {
        class SendLoginDetail extends AsyncTask<String, String, String> {

            protected String doInBackground(String... urls) {
                phd.setMax(1);
                // The returned value is only tested for null. The label comes from a new count in
                // SQLite.
                return serverhelper.UploadAwcPendingData();

            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                phd.setProgress(phd.getMax());
                if (result != null) {
                    // If rows with status 0 are still stored, the count stays in the label; if
                    // none are, the plain text is restored.
                    if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "status = 0 and center_id = " + user_id)) > 0) {
                        phd.dismiss();
                        uploadAwcDetails.setText(strUploadPendingAwcDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "status = 0 and center_id = " + user_id));
                    } else {
                        phd.dismiss();
                        uploadAwcDetails.setText(strUploadAwcDetails);
                    }

                } else {
                    if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "status = 0 and center_id = " + user_id)) > 0) {
                        phd.dismiss();
                        uploadAwcDetails.setText(strUploadPendingAwcDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "status = 0 and center_id = " + user_id));
                    }
                }
                phd.dismiss();
            }
        }
        ;
        new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Same single-call flow for worker details, recounted by wstatus 1 after the call.
     */
    public void SendPendingWorkerData() {
        class SendLoginDetail extends AsyncTask<String, String, String> {

            protected String doInBackground(String... urls) {
                phd.setMax(1);
                return serverhelper.UploadWorkerPendingData();

            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                phd.setProgress(phd.getMax());
                if (result != null) {
                    // The worker label keeps its count while any wstatus 1 row remains for this
                    // center.
                    if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "wstatus = 1 and center_id = " + user_id)) > 0) {
                        phd.dismiss();
                        btnUploadWorkerDetails.setText(strUploadPendingWorkerDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "wstatus = 1 and center_id = " + user_id));
                    } else {
                        phd.dismiss();
                        btnUploadWorkerDetails.setText(strUploadWorkerDetails);
                    }

                } else {
                    if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "wstatus = 1 and center_id = " + user_id)) > 0) {
                        phd.dismiss();
                        btnUploadWorkerDetails.setText(strUploadPendingWorkerDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "wstatus = 1 and center_id = " + user_id));
                    }
                }
                phd.dismiss();
            }
        }
        ;
        new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Same single-call flow for Swasthya details, recounted by sstatus 2 after the call.
     */
    public void SendPendingSwasthyaData() {
        class SendLoginDetail extends AsyncTask<String, String, String> {

            protected String doInBackground(String... urls) {
                phd.setMax(1);
                return serverhelper.UploadSwasthyaPendingData();

            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                phd.setProgress(phd.getMax());
                if (result != null) {
                    // The label keeps the count while any sstatus 2 row remains.
                    if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "sstatus = 2 and center_id = " + user_id)) > 0) {
                        phd.dismiss();
                        btnUploadSwasthyaDetails.setText(strUploadPendingSwasthyaDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "sstatus = 2 and center_id = " + user_id));
                    } else {
                        phd.dismiss();
                        btnUploadSwasthyaDetails.setText(strbtnUploadSwasthyaDetails);
                    }

                } else {
                    if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "sstatus = 2 and center_id = " + user_id)) > 0) {
                        phd.dismiss();
                        btnUploadSwasthyaDetails.setText(strUploadPendingSwasthyaDetails + " : " + sqliteHelper.GetOneData("count(*)", "anganwadi_center", "sstatus = 2 and center_id = " + user_id));
                    }
                }
                phd.dismiss();
            }
        }
        ;
        new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Adolescent girl registrations are sent only when no families are pending. The task follows
     * the same count, progress and remainder steps as the mother upload.
     */
    @SuppressLint("WrongConstant")
    private void SendAdolscentGirl() {
        parentList = sqliteHelper.getParents();
        if (parentList.size() < 1) {
            class SendLoginDetail extends AsyncTask<String, String, String> {

                protected String doInBackground(String... urls) {
                    String result = "0";

                    // Fresh read inside the task. It also replaces the list that onClick tests for
                    // the adolescent button.
                    AdolescentGirlList = sqliteHelper.getAdolscentGirl();

                    if (AdolescentGirlList.size() > 0 ) {
                        phd.setMax(AdolescentGirlList.size());
                        int uploaded = 0, progress = 1;
                        for (int i = 0; i < AdolescentGirlList.size(); i++) {

                            if( serverhelper.AdolescentGirlRegisteration(AdolescentGirlList.get(i))!= "")
                            {
                                uploaded++;
                                phd.setProgress(progress);
                                progress++;
                            }


                        }
                        result=String.valueOf(uploaded);
                    }


                    return result;
                }

                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    phd.setProgress(phd.getMax());

                    ArrayList<Adolescent> AdolescentList = new ArrayList<>();


                    // The count after the upload decides between the count label with two toasts
                    // and the plain label with one.
                    AdolescentList = sqliteHelper.getAdolscentGirl();

                    if (result != null) {
                        if (AdolescentList.size() > 0) {
                            phd.dismiss();
                            uploadAdolscentGirl.setText(strAdolescent + "\n " + strPendingDataIs + AdolescentList.size());
                            Toast.makeText(getApplicationContext(), result + " " + strUploadAdolescent, Toast.LENGTH_SHORT).show();
                            Toast.makeText(getApplicationContext(), strUploadLinkedAdolescent + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        } else {
                            phd.dismiss();
                            uploadAdolscentGirl.setText(strAdolescent);
                            Toast.makeText(getApplicationContext(), result + " " + strUploadAdolescent, Toast.LENGTH_SHORT).show();

                        }
                    }else {
                        if (AdolescentList.size() > 0) {
                            phd.dismiss();
                            uploadAdolscentGirl.setText(strAdolescent + "\n " + strPendingDataIs + AdolescentList.size());
                            Toast.makeText(getApplicationContext(), strUploadLinkedAdolescent + " or check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    phd.dismiss();
                }
            }

            new SendLoginDetail().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            phd.dismiss();
            if (parentList.size() > 0) {
                Toast.makeText(this, "Please upload family data first.", 100).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadResouceMonitoring:
                // The lists here are the fields as last assigned, whether by onCreate or by the
                // most recent sender or task that read them again.
                if(resourceMonitoringArrayList.size()>0) {
                    phd.setMessage("Resource Monitoring Data Uploading...");
                    phd.show();
                    SendResourceMonitoring();
                }
                break;
            case R.id.uploadSurveyForm:
                if(surveyArrayList.size()>0) {
                    phd.setMessage("Survey Form Data Uploading...");
                    phd.show();
                    SendSurveyReg();
                }
                break;
            case R.id.uploadEligiblefamily:
                if (parentList.size() > 0) {
                    phd.setMessage("Eligible family uploading.....");
                    phd.show();
                    // Creates the member class SendDataOnServer. The local class of the same name
                    // inside UpdateGPSForEligible is visible only within that method.
                    new SendDataOnServer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // Reached only when no family registrations are pending. No progress dialog is
                    // shown for this path.
                    if (parentGPSUpdateList.size() > 0) {
                        UpdateGPSForEligible();
                    }
                }
                break;
            case R.id.uploadchild:
                if (childList.size() > 0) {
                    phd.setMessage("Child Registration Data Uploading...");
                    phd.show();
                    SendChildRegistrationData();
                }
                break;
            case R.id.uploadchiuldnutrition:
                if(resourceRegistraionArrayList.size()>0) {
                    phd.setMessage("Resource Registration Data Uploading...");
                    phd.show();
                    SendRsource();
                }
                break;
            case R.id.uploadwomenregistration:
                if (pregnantWomenList.size() > 0) {
                    phd.setMessage("Pregnant Women Registration Data Uploading...");
                    phd.show();
                    SendPregnantWomen();
                }
                break;

            case R.id.uploadmotherregistration:
                if (motherList.size() > 0) {
                    phd.setMessage("Mother Registration Data Uploading...");
                    phd.show();
                    SendMother();
                }
                break;
            case R.id.uploadwomenmonitoring:
                if (womenNutritionList.size() > 0) {
                    phd.setMessage("Pregnant Women Monitoring Data Uploading...");
                    phd.show();
                    SendWomenNutrition();
                }
                break;

            case R.id.btnDwnEligibleFamily:
                // Has no pending check, so the family download runs on every click.
                GetEligibleFamilyByAganwariId();
                break;

            case R.id.uploadAdolscentGirl:
                if (AdolescentGirlList.size() > 0) {
                    phd.setMessage("Adolescent Girl Registration Data Uploading...");
                    phd.show();
                    SendAdolscentGirl();
                }
                break;

            case R.id.uploadAdolescentMonitoring:
                if (AdolescentNutritionMoniterList.size() > 0) {
                    phd.setMessage("Adolescent Girl Monitoring Data Uploading...");
                    phd.show();
                    SendAdolscentGirlNutrition();
                }
                break;

            case R.id.btnUploadAwcDetails:
                // The click counts rows with status 0 or 2, while the label counts only status 0.
                // Rows with status 2 alone can therefore start an upload while the button shows no
                // count.
                if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "(status = 0 or status = 2) and center_id = " + user_id)) > 0) {
                    phd.setMessage("Anganwadi Pending Data...");
                    phd.show();
                    SendPendingAwcData();
                }
                break;

            case R.id.btnUploadWorkerDetails:
                if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "wstatus = 1 and center_id = " + user_id)) > 0) {
                    phd.setMessage("Anganwadi Pending Data...");
                    phd.show();
                    SendPendingWorkerData();
                }
                break;
            case R.id.btnUploadSwasthyaDetails:
                if (Integer.parseInt(sqliteHelper.GetOneData("count(*)", "anganwadi_center", "sstatus = 2 and center_id = " + user_id)) > 0) {
                    phd.setMessage("Anganwadi Pending Data...");
                    phd.show();
                    SendPendingSwasthyaData();
                }
                break;
        }
    }

    private void GetEligibleFamilyByAganwariId() {
        // execute runs on AsyncTask's serial executor, unlike the uploads, which use the thread
        // pool. The three arguments are not read by doInBackground.
        new BackwardSyncEligibleFamilyTask().execute("", "", "");
}
    /**
     * Opens a non-cancelable dialog, binds its bars to the static fields, then starts the full
     * download. The View parameter gives it the signature that layout click handlers use.
     */
    public void click_download(View v) {
        // A new dialog is built on every call, and downloadDialog points to the latest one.
        downloadDialog = new Dialog(SyncActivity.this);
        downloadDialog.setContentView(R.layout.download_dialog);
        downloadDialog.setTitle("Downloading...");
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        pbf = (ProgressBar) downloadDialog.findViewById(R.id.pbFamily);
        pbmpw = (ProgressBar) downloadDialog.findViewById(R.id.pbMother);
        pbpwm = (ProgressBar) downloadDialog.findViewById(R.id.pbPregMon);
        pbcr = (ProgressBar) downloadDialog.findViewById(R.id.pbChildReg);
        pbcm = (ProgressBar) downloadDialog.findViewById(R.id.pbChildMon);
        pbagr = (ProgressBar) downloadDialog.findViewById(R.id.pbAdolReg);
        pbagm = (ProgressBar) downloadDialog.findViewById(R.id.pbAdolMon);
        pdsp = (ProgressBar) downloadDialog.findViewById(R.id.pbResourceSpinner);
        pdrad = (ProgressBar) downloadDialog.findViewById(R.id.pbResourceSubtext);

        // The dialog is already showing when the task starts, and only the task's onPostExecute
        // closes it.
        new BackwardSyncParentTask().execute("", "", "");
    }
    /**
     * Downloads every record type for this center in sequence on one background thread, then
     * toasts a single summary and closes the download dialog.
     */
    public class BackwardSyncParentTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String EF = "";
            String PW = "";
            String MO = "";
            String CR = "";
            String CN = "";
            String AG = "";
            String AN = "";
            String Resource = "";
            String ResourceReg = "";
            String knowledgeHub = "";

            // For each table, collects the ids already stored locally for this center. Each array
            // goes to the matching download together with user_id and the shared API service.
            String[] houseArray = sqliteHelper.GetManyData("house_number", "parents", "anganwadi_center_id = " + user_id);
            String[] pwArray = sqliteHelper.GetManyData("server_id", "pregnant_women", "anganwadi_center_id = " + user_id);
            String[] monArray = sqliteHelper.GetManyData("server_monitoring_id", "pregnant_womem_monitor", "anganwadi_center_id = " + user_id);
            String[] crgArray = sqliteHelper.GetManyData("server_id", "child_registration", "anganwadi_center_id = " + user_id);
            String[] cnArray = sqliteHelper.GetManyData("server_nutrition_id", "Child_nutrition_Monitor", "anganwadi_center_id = " + user_id);
            String[] agArray = sqliteHelper.GetManyData("server_id", "adolecent", "anganwadi_center_id = " + user_id);
            String[] anArray = sqliteHelper.GetManyData("girl_nutrition_server_id", "adolecent_monitor", "anganwadi_center_id = " + user_id);
            sqliteHelper.GetManyData("resource_id", "resource", "del_action = 'N'");
            sqliteHelper.GetManyData("resource_reg_id", "resource_registration", "del_action = 'N'");
            sqliteHelper.GetManyData("knowledge_id", "knowledge_hub", "del_action = 'N'");

            // One client service is built per run and shared by the seven record downloads that
            // follow.
            apiService = APIClient.getClient().create(SbaAPI.class);

            // The downloads run strictly one after another, family records first; a slow call
            // delays all the later ones.
            EF = serverhelper.DownloadAnganwadiDataBYRETORFIT(user_id, houseArray, apiService);
            PW = serverhelper.DownloadPregnantWomenDataBYRETORFIT(user_id, pwArray, apiService);
            MO = serverhelper.DownloadPregnantWomenMonDataBYRETORFIT(user_id, monArray, apiService);
            CR = serverhelper.DownloadChildDataBYRETORFIT(user_id, crgArray, apiService);
            CN = serverhelper.DownloadChildMonDataBYRETORFIT(user_id, cnArray, apiService);
            AG = serverhelper.DownloadAdolecentDataBYRETORFIT(user_id, agArray, apiService);
            AN = serverhelper.DownloadAdolecentMonDataBYRETORFIT(user_id, anArray, apiService);
            // These catalogue downloads take neither a center id nor local ids.
            Resource = serverhelper.getAllResources();
            knowledgeHub = serverhelper.getAllKnowledge();

            String resourceSpinner=serverhelper.getResourceSpinner();
            ResourceReg = serverhelper.getAllResourcesRegistrationData();

            String resourceSubtext = serverhelper.getResourceSubtext();
            String financialSpinner=serverhelper.getFinancialYearSpinner();
            String categoryStackholder=serverhelper.getCategoryStackholder();
            String beat=serverhelper.getBeat();

            // && binds tighter than ?:, so the whole chain is the condition. The message is
            // "already downloaded" only when every result compares equal to the "" literal; any
            // other result gives the success text.
            return (EF == "")&&(knowledgeHub == "")&&(Resource==""&&resourceSpinner==""&&resourceSubtext==""&&beat=="") && (PW == "") && (MO == "") &&
                    (CR == "") && (CN == "") && (AG == "") && (AN == "") && ResourceReg==""&&financialSpinner==""&&categoryStackholder==""? "already downloaded" : " downloaded successfully!";
        }
        @Override
        protected void onPostExecute(String result) {
            // Shows the summary text, then dismisses the dialog, which cannot be closed in any
            // other way.
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        }
    }

    /**
     * Fetches the pregnant women list for this center and toasts whatever text ServerHelper
     * returns, without using phd.
     */
    public class BackwardSyncPWTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return serverhelper.GetPregnantList(user_id);
        }

        @Override
        protected void onPostExecute(String result) {

            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();

        }
    }



    /**
     * Downloads the family list for this center and location, then opens the editable family
     * listing.
     */
    public class BackwardSyncEligibleFamilyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Switches the shared phd to indeterminate, because upload tasks leave it horizontal
            // with a max. onPostExecute switches it back.
            phd.setMessage(strDownELFaomilyData);
            phd.setIndeterminate(true);
            phd.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";

            // sqliteHelper is passed in together with the location from GlobalVars and the center
            // id. The returned text is shown as a toast later.
            result = serverhelper.downloadGetEligibleFamilyListi(GlobalVars.lattitude, GlobalVars.longitude, user_id, sqliteHelper);
            // This flag is set on the background thread whatever the download returned.
            GlobalVars.familystatus = 1;

            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            // Turns indeterminate off before dismissing, so the next upload shows a normal
            // counting bar.
            phd.setIndeterminate(false);
            phd.dismiss();
            // Set before the listing activity is started, regardless of the result.
            GlobalVars.EFposition = 1;
            Intent intent = new Intent(SyncActivity.this, Activity_EditEligibleFamilyListing.class);
            // CLEAR_TOP finishes any activities above an existing Activity_EditEligibleFamilyListing
            // instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Fetches the child list for this center while showing the indeterminate phd, then toasts the
     * returned text.
     */
    public class BackwardSyncChildTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            phd.setMessage(strDownloadAllData);
            phd.setIndeterminate(true);
            phd.show();
        }
        @Override
        protected String doInBackground(String... params) {
            return serverhelper.GetChildList(user_id);
        }

        @Override
        protected void onPostExecute(String result) {

            phd.setIndeterminate(false);
            phd.dismiss();
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Asks for confirmation before leaving. The positive slot carries the No text and only closes
     * the dialog, and the negative slot carries the Yes text and leaves.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Language id "1" gets the localised cancel and sync words. Any other id gets a fixed
        // Hindi sentence around strSync.
        if (strLanguageId.equalsIgnoreCase("1")) {
            // english //
            builder.setMessage(strCancel + " " + strSync + "?");
        } else {
            // hindi //
            builder.setMessage("क्या आप " + strSync + " से बाहर निकलना चाहते हैं?");
        }
        builder.setPositiveButton(strNo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, but close the dialog
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(strYes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(SyncActivity.this, MainMenuActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the whole back stack. This activity is
                // removed along with the task rather than finished here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Starts the attendance sync only when the system reports an active network.
     * getActiveNetworkInfo returns null when there is none.
     */
    public void uploadAttendance() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            sync_attendance obj = new sync_attendance(SyncActivity.this);
            obj.execute("");
        }
    }





    // Storage permission request code
    private static final int REQUEST = 112;

    /**
     * Copies the database file to Db_Backup on external storage as exampleorg.db. When all-files
     * access is missing, the settings screen is opened instead and onActivityResult repeats the
     * copy on return.
     */
    public void exportDb(View view) {
            if (hasManageExternalStoragePermission()){
                if (doPermissionFirst()){
                    // The database file comes from SqliteHelper's static getDBFile, so the copy
                    // reads the live database file.
                    File file = SqliteHelper.getDBFile(this);
                    try {
                        // copyToSDcard is asked for the target path first, and it creates the
                        // Db_Backup folder before the copy opens the file.
                        File backupFile = copyToSDcard("exampleorg.db");
                        copyFileUsingStream(file, backupFile);
                        Toast.makeText(this, "DB Exported", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException from opening, reading or writing only produces this
                        // toast. The rest of the activity is unaffected.
                        Toast.makeText(this, "DB not exported", Toast.LENGTH_LONG).show();
                    }
                }
            }

    }

    /**
     * Returns true below API 23, or when context or permissions is null. Otherwise it returns
     * false at the first permission not granted; for example, write granted and read denied gives
     * false on the second check.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1201 is the code passed to startActivityForResult in hasManageExternalStoragePermission.
        // The copy runs on return whatever resultCode the settings screen gave.
        if (requestCode == 1201) {
            if (doPermissionFirst()){
                File file = SqliteHelper.getDBFile(this);
                try {
                    File backupFile = copyToSDcard("exampleorg.db");
                    copyFileUsingStream(file, backupFile);
                    Toast.makeText(this, "DB Exported", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "DB not exported", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Decides by API level. Level 30 and up accepts all-files access or legacy storage, 29 accepts
     * legacy storage, and lower levels pass. Otherwise it opens this app's all-files access screen
     * and returns false, so exportDb stops and onActivityResult takes over.
     */
    private boolean hasManageExternalStoragePermission() {
        boolean isPermissionEnable = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// 30
            if (Environment.isExternalStorageManager()) {// permission given
                isPermissionEnable = true;
            } else if (Environment.isExternalStorageLegacy()) {// permission given
                isPermissionEnable = true;
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    // The uri names this app's package, so the settings screen opens on its own
                    // entry.
                    intent.setData(Uri.parse("package:com.example.IVRS"));
                    // On level 30 and up, a failure to open the screen is swallowed and the method
                    // returns false.
                    startActivityForResult(intent, 1201);
                } catch (Exception ex) {
                }
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {// permission given
                isPermissionEnable = true;
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:com.example.IVRS"));
                    startActivityForResult(intent, 1201);
                } catch (Exception e) {
                    // On level 29, a failure to open the screen is treated as access granted, so
                    // exportDb goes on to copy.
                    isPermissionEnable = true;
                }
            }
        } else {
            isPermissionEnable = true;
        }
        return isPermissionEnable;
    }



    /**
     * On API 23 and up, requests write storage, read storage and fine location when any of them is
     * missing. It returns true on every path, including right after requesting, so callers copy
     * without waiting for the answer.
     */
    private boolean doPermissionFirst() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d("TAG", "@@@ IN IF Build.VERSION.SDK_INT >= 23");
                final String[] READWRITEEXTERNALSTORAGE = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION};

                if (!hasPermissions(this, READWRITEEXTERNALSTORAGE)) {
                    Log.d("TAG", "@@@ IN IF hasPermissions");
                    // requestPermissions returns at once and only shows the system prompt, so the
                    // copy that follows runs before the user answers.
                    ActivityCompat.requestPermissions(this, READWRITEEXTERNALSTORAGE,
                            REQUEST );
                } else {
                    Log.d("TAG", "@@@ IN ELSE hasPermissions");
                }
            } else {
                Log.d("TAG", "@@@ IN ELSE  Build.VERSION.SDK_INT >= 23");
            }


        return true;
    }

    /**
     * Copies in 1024-byte chunks until read returns no more data. For example, a 2500-byte file is
     * written as 1024, 1024 and 452 bytes, and both streams are closed in finally, input first.
     */
    private static void copyFileUsingStream(File source, File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, and the > 0 test also stops on a zero-length read.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Returns Db_Backup/fileName under the external storage root. An existing folder gets a
     * delete, a fresh File for the same path, mkdirs and a "File Replaced" toast.
     */
    public File copyToSDcard(String fileName) {

        File sd = new File(Environment.getExternalStorageDirectory(), "Db_Backup");
        if (!sd.exists()) {
            sd.mkdirs();
        } else {
            // File.delete removes a directory only when it is empty. If a backup is already
            // inside, the folder stays and the later copy overwrites the file with the same name.
            sd.delete();
            sd = new File(Environment.getExternalStorageDirectory(), "Db_Backup");
            sd.mkdirs();
            Toast.makeText(SyncActivity.this, "File Replaced", Toast.LENGTH_LONG).show();
        }
        return new File(sd, fileName);

    }
    /**
     * On API 29 and up, uses the first app-specific external files folder named Db_Backup; below
     * that, the public Db_Backup folder. An existing folder is deleted and the same path is
     * resolved again, and mkdirs is not called in that branch.
     */
    public File copyToSDcardOld(String fileName) {
        File path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getExternalFilesDirs lists one folder per storage volume, and index 0 is the primary
            // volume.
            path = this.getExternalFilesDirs("Db_Backup")[0];
            Log.i("export", "exportDatabaseNew: "+path.getAbsolutePath());
        } else {
            path = Environment.getExternalStoragePublicDirectory("Db_Backup");
            Log.i("export", "exportDatabaseNew: "+path.getAbsolutePath());
        }
        if (!path.exists()) {
            path.mkdirs();
        } else {
            path.delete();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                path = this.getExternalFilesDirs("Db_Backup")[0];
                Log.i("export", "exportDatabaseNew: "+path.getAbsolutePath());
            } else {
                path = Environment.getExternalStoragePublicDirectory("Db_Backup");
                Log.i("export", "exportDatabaseNew: "+path.getAbsolutePath());
            }
        }
        return new File(path, fileName);

    }

}
