/*
 * Records one monthly check of a pregnant woman and saves it to the local SQLite store through
 * SqliteHelper. A check holds weight, Hb, systolic and diastolic blood pressure and a photo, or
 * else an Absent, Abortion or Miscarriage status. onCreate binds the views, loads localized
 * labels, starts a sync task when a network is reported, and fills the woman spinner. The spinner
 * holds either the one woman passed in the intent or every monitored woman of the centre, narrowed
 * by household through a spinner or a typed house number. Picking a woman sets Pregnant_women_id
 * and name_of_pregnant_women, loads her expected gain for the current month of pregnancy, and
 * renders her earlier records as an HTML table in a WebView. The status radio buttons set
 * checkedstatus, abortion and unusual_birth, which btnSave reads to choose between full validation
 * and a status-only insert, after it refuses a second entry in the same calendar month.
 */
package com.example.IVRS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.IVRS.adapter.SpinnerPregnentAdapter1;
import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.GoogleAnalyticsHelper;
import com.example.IVRS.helper.PregnantWomenMonitor;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SpinnerHelper;
import com.example.IVRS.helper.SqliteHelper;
import com.example.IVRS.helper.Utility;
import com.example.IVRS.helper.Views;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ActivityPregnantWomenMonitoring extends Activity implements OnItemSelectedListener
{
	/**
	 * Every monitored woman of this centre, filled once by adapterData; selectFunction indexes it
	 * by spinner position, so it must be the list behind the adapter whenever that listener is
	 * attached.
	 */
	ArrayList<PregnantWomenMonitor> pregnantWomenMonitorArrayList;
	/**
	 * Household-filtered counterpart of the list above, rebuilt by setAdapterByHouseno and indexed
	 * by selectFunctionByhouse.
	 */
	ArrayList<PregnantWomenMonitor> pregnantWomenMonitorArrayListByHouseNo;

	/**
	 * 0 while Present is chosen (the default), so btnSave validates every measurement; 1 after
	 * Absent, Abortion or Miscarriage, so btnSave saves the status without checking values.
	 */
	int checkedstatus=0;
	Spinner spnHhId,spnPregnantWomen;
	LinearLayout abortion_date,unusual_birth_date;
	EditText etxtWomenWeight,etxtHb,etxtBp,sysetxtBp,diasetxtBp;
	EditText etxtSearchByHhid;
	String strId,strCurrentDate,strPregnentWomenMonitor,strPregnentWomen,strWomenWeight,strBp,strAdolescentGo,strAdlMonSubmit,
			strHb,strsysBp,strdiasBp,strHHId,strPresent,strAbsent,strMandatory,strDone,strTryAgain,strPregnantNutritionHistory,strFooter,strPhotoInsHead,strPhotoIns,strPregnantWomenName,strPhoto;
	String strCancel,strYes,strNo,strAbortion,strUnusalBirth;
	String strLanguageId,strData,strpregwowenain,strBMI;
	ImageView imgPregWomenMon,imgWeight;
	RadioButton rbPresent,rbAbsent,rbAbortion,rbunusual_birth,rbMgrStatus;
	RadioGroup rgMgr;
	PregnantWomenMonitor pregnantWomenMonitor;
	Button btnWomenNameGo,btnPreWomenMonitorSubmit;
	SharedPrefHelper sph;
	int intWomenId;
	SqliteHelper sqliteHelper;
	private PregnantWomenMonitor womenMonitor;
	private WebView wvNutritionHistory;
	/**
	 * Ids of pregnantWomenMonitorArrayListByHouseNo in the same order; it is used only to build
	 * the status list position by position.
	 */
	ArrayList<Integer> pregnent_women_id_arraylistByHouseNo;

	/**
	 * Status of each household-filtered woman for this centre, at the same index as her entry in
	 * pregnantWomenMonitorArrayListByHouseNo; SpinnerPregnentAdapter1 receives both lists
	 * together.
	 */
	ArrayList<PregnantWomenMonitor> pregnantWomenMonitorStatusByHouseNo;
	/**
	 * Ids of pregnantWomenMonitorArrayList in the same order; adapterData appends to it without
	 * clearing, so adapterData must run only once per activity.
	 */
	ArrayList<Integer> pregnent_women_id_arraylist;
	ArrayList<PregnantWomenMonitor> pregnantWomenMonitorStatus;
	/**
	 * flag becomes 1 when btnSave finds an entry for the same month, and nothing in this class
	 * resets it, so it blocks every later insert by this instance; abortion and unusual_birth pick
	 * which date field feeds setCause_date.
	 */
	private int flag=0,abortion=0,unusual_birth=0,user_id;
	/**
	 * Records of the selected woman, as returned by getPregnentWomenMonitorDataBy; getData loops
	 * over this field.
	 */
	private ArrayList<PregnantWomenMonitor> list;
	TextView txtPregnentWomenMonitor,txtPregnentWomen,txtWomenWeight,systxtBp,diastxtBp,
			txtHb,txtCurrentDate,txtPregnantNutritionHistory,txtFooter,txtBp,txtPhoto,txtPregWomenWeightGain;
	TextView txtAdortion,txt_unusual_birth;
	private static final int CAMERA_PIC_REQUEST = 1;
	private Bitmap bitmap;
	byte []image;
	private String formattedDate;
	private TextView txtHHID;
	Intent intent;
	/**
	 * Month of pregnancy set by checkweight: months elapsed since the LMP plus one.
	 */
	int diffinMonth=0;
	/**
	 * height is in metres once a woman is picked: the stored value is divided by 100, so 155
	 * becomes 1.55.
	 */
	double registered_weight=0.0 ,height;
	/**
	 * Replaced by sqliteHelper.month_weight for the current month of pregnancy; only its element
	 * at index 1 is read, as the expected gain the weight watcher compares against.
	 */
	ArrayList<Double> month_weight = new ArrayList<Double>();
	ArrayList<Double> age_weight = new ArrayList<Double>();
	/**
	 * Static so the static DatePickerFragment can write the picked date into them without a
	 * reference to the activity.
	 */
	static EditText etxtDateOfRecord,etxtAbortionDate,etxt_unusual_birth;
	int greenColorValue = Color.parseColor("#00ff00");
	int redColorValue = Color.parseColor("#ff0000");
	int whiteColorValue = Color.parseColor("#ffffff");
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Base64 of the last photo that was taken and written back successfully; it stays "" until
	 * then, and btnSave stores whatever it holds.
	 */
	String image64="";

	/**
	 * Swaps each URLSpan for a URLSpanNoUnderline over the same start and end with the same URL.
	 * All spans are collected into an array first, so removing and adding spans inside the loop
	 * does not disturb the iteration.
	 */
	public static Spannable removeUnderlines(Spannable p_Text)
	{
		URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

		for(URLSpan span:spans)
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
	 * Household items whose text starts with what was typed in et; CheckFromSpinner rebuilds it on
	 * each change.
	 */
	private ArrayList<SpinnerHelper> array_sort= new ArrayList<SpinnerHelper>();
	/**
	 * Full household list from populateHHList, the source CheckFromSpinner filters.
	 */
	ArrayList<SpinnerHelper> items=new ArrayList<SpinnerHelper>();
	EditText et;
	int textlength = 0;
	/**
	 * Shared-preference flag: "1" means the screen was opened for one chosen woman whose id, name
	 * and edd come in the intent extras.
	 */
	String pregnentAllMonAdapter="";
	/**
	 * Id of the woman being recorded; set either from the intent or by a spinner selection, and
	 * read by the weight watcher, getData and btnSave.
	 */
	int Pregnant_women_id = 0;
	String name_of_pregnant_women ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_pregnant_women_monitoring);


		// Sends the screen name, built from the logged-in user name, and a fixed button-click
		// event each time the activity is created.
		Tracker t = ((GoogleAnalyticsHelper) ActivityPregnantWomenMonitoring.this.getApplication()).getTracker(GoogleAnalyticsHelper.TrackerName.APP_TRACKER);
		t.setScreenName(GlobalVars.username+"-" + "> Monthly_Monitoring/ Pregnant Women Monitoring");
		t.send(new HitBuilders.EventBuilder()
				.setCategory("Button")
				.setAction("Click")
				.setLabel("CoolButton")
				.build());
		// Must run first: it binds every view and creates sqliteHelper and sph, and it reads
		// user_id and formattedDate, all of which the following calls use.
		initialization();
		setLanguage();
		uploadAttendance();
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		String strDay = Integer.toString(day);
		String strMonth = Integer.toString(month);
		String strYear =Integer.toString(year);
		CheckFromSpinner();
		// Read after adapterData has been scheduled below but before the branch; the flag is
		// cleared inside the branch so the next plain opening takes the spinner path.
		pregnentAllMonAdapter=sph.getString("pregnentAllMonAdapter","");
		// The full list is loaded in both branches: an empty search with Go shows it.
		adapterData();
		// Launched for one woman: the intent must carry Pregnant_women_id as an integer string, or
		// parseInt throws and onCreate fails. Her name and edd become a single spinner entry such
		// as "Name [edd]", and the id and name are set directly because no selection listener is
		// attached in this path.
		if(pregnentAllMonAdapter.equalsIgnoreCase("1"))
		{
			String Preg_Id = intent.getExtras().getString("Pregnant_women_id","");
			Pregnant_women_id = Integer.parseInt(Preg_Id);

			Log.e("Pregnant_women_id",Preg_Id);
			String date = intent.getExtras().getString("edd","");
			name_of_pregnant_women = intent.getExtras().getString("name_of_pregnant_women","");

			if(!name_of_pregnant_women.equalsIgnoreCase("")) {

				ArrayList<SpinnerHelper> arraylist = new ArrayList<SpinnerHelper>();
				arraylist.add(new SpinnerHelper(name_of_pregnant_women + " [" + date + "]  ", "" + Pregnant_women_id));
				if (arraylist.size() == 0) {
					arraylist.add(new SpinnerHelper("", ""));
				}
				ArrayAdapter<SpinnerHelper> spinnerArrayAdapter = new ArrayAdapter<SpinnerHelper>(ActivityPregnantWomenMonitoring.this, android.R.layout.simple_spinner_item, arraylist);
				spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spnPregnantWomen.setAdapter(spinnerArrayAdapter);
			}
			sph.setString("pregnentAllMonAdapter","");
		}
		else {

			// Household spinner lists house_number values from the parents table for this centre
			// only; the woman spinner starts with every monitored woman and the listener that
			// indexes that same list.
			populateHHList(spnHhId, "parents", "familyid", "house_number", "Select Household Id", "where anganwadi_center_id=" + user_id);
			spnPregnantWomen.setAdapter(new SpinnerPregnentAdapter1(
					getApplicationContext(), pregnantWomenMonitorArrayList,
					pregnantWomenMonitorStatus, formattedDate));

			spnPregnantWomen.setPrompt("Select Name");
			selectFunction();
		}

		// Choosing a household swaps in the filtered women list and its matching listener;
		// choosing the hint row restores the full list, so the adapter and the list the listener
		// indexes always change together.
		spnHhId.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

				if (spnHhId.getItemAtPosition(arg2).equals("Select Household Id"))
				{
					spnPregnantWomen.setAdapter(new SpinnerPregnentAdapter1(
							getApplicationContext(), pregnantWomenMonitorArrayList,
							pregnantWomenMonitorStatus, formattedDate));

					spnPregnantWomen.setPrompt("Select Name");
					selectFunction();

				} else {
					String spn = spnHhId.getSelectedItem().toString();
					if (spn.equalsIgnoreCase("Select Household Id")) {
						spnPregnantWomen.setAdapter(new SpinnerPregnentAdapter1(
								getApplicationContext(), pregnantWomenMonitorArrayList,
								pregnantWomenMonitorStatus, formattedDate));

						spnPregnantWomen.setPrompt("Select Name");
						selectFunction();
					}else {
						// The household number is the part before the "(" of the spinner text
						String[] part = spn.split("\\(");

						// trim drops the space before "(", so a spinner text like "H12 (Name)"
						// yields "H12" as the house number passed to the query.
						String hhnumber = part[0].trim();
						setAdapterByHouseno(user_id, hhnumber);

						spnPregnantWomen.setAdapter(new SpinnerPregnentAdapter1(
								getApplicationContext(), pregnantWomenMonitorArrayListByHouseNo,
								pregnantWomenMonitorStatusByHouseNo, formattedDate));
						spnPregnantWomen.setPrompt("Select Name");
						selectFunctionByhouse();
					}
				}

			}
			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});

		// Colours the weight box while typing: red if the gain since registration is below the
		// expected gain for this month, green if it is equal or above, white when the box is
		// empty.
		etxtWomenWeight.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {


			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			public void afterTextChanged(Editable s) {

				try {
					if(!s.toString().equalsIgnoreCase("")) {

						// Compare the gain since registration with the expected gain for this month
						double WomanWeight = Double.parseDouble(s.toString());
						// Re-read on every keystroke so the comparison uses the registered weight
						// of the woman selected now.
						registered_weight = Double.parseDouble(sqliteHelper.GetOneData("weight", "pregnant_women", "pregnant_women_id = " + Pregnant_women_id));
						double diff= WomanWeight - registered_weight;
						Log.e("diff",String.valueOf(diff));
						// Worked example: registered 50, typed 54, so diff is 4; if month_weight
						// holds 5 at index 1, the box turns red, and at 4 or below it turns green.
						if(diff<month_weight.get(1))
						{
							etxtWomenWeight.setBackgroundColor(redColorValue);
							Log.e("a", "red");

						}
						else if(diff>=month_weight.get(1))
						{
							Log.e("b", "green");

							etxtWomenWeight.setBackgroundColor(greenColorValue);
							Log.e("b", "green");
						}

					}else{
						etxtWomenWeight.setBackgroundColor(whiteColorValue);
					}

				} catch (Exception ex) {
					// A non-numeric entry, a missing registered weight or a month_weight list with
					// fewer than two items ends up here, and the background keeps its last colour.
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same as selectFunction but indexes the household-filtered list, so it must be attached only
	 * while that list backs the adapter.
	 */
	private void selectFunctionByhouse() {
		spnPregnantWomen.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long l) {
				Pregnant_women_id = pregnantWomenMonitorArrayListByHouseNo.get(i).getPregnant_women_id();
				name_of_pregnant_women = pregnantWomenMonitorArrayListByHouseNo.get(i).getPregnant_women_name();
				// Outside the try, so a missing or short lmp_date makes substring throw out of
				// this listener.
				checkweight(Pregnant_women_id);
				try {
					list = new ArrayList<PregnantWomenMonitor>();
					list.clear();

					// Clears the previous woman's table before loading, so a failed load below
					// leaves the view blank rather than stale.
					wvNutritionHistory.loadUrl("about:blank");
					list = sqliteHelper.getPregnentWomenMonitorDataBy(Pregnant_women_id);

					height = sqliteHelper.getHeightOFPW(Pregnant_women_id);
					height=height/100;

					// list.get(0) throws on an empty list, which sends control to the catch and
					// hides the history view.
					if (list.get(0) != null) {
						wvNutritionHistory.setVisibility(View.VISIBLE);
					}


					getData(list);

				} catch (Exception ex) {
					wvNutritionHistory.setVisibility(View.GONE);
					ex.printStackTrace();
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Attaches the listener that maps a spinner position to the full list: it stores the chosen
	 * woman's id and name, computes her expected gain, and shows her history table.
	 */
	private void selectFunction() {
		spnPregnantWomen.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long l) {
				Pregnant_women_id = pregnantWomenMonitorArrayList.get(i).getPregnant_women_id();
				name_of_pregnant_women = pregnantWomenMonitorArrayList.get(i).getPregnant_women_name();
				checkweight(Pregnant_women_id);
				try {
					list = new ArrayList<PregnantWomenMonitor>();
					list.clear();

					wvNutritionHistory.loadUrl("about:blank");
					list = sqliteHelper.getPregnentWomenMonitorDataBy(Pregnant_women_id);
					height = sqliteHelper.getHeightOFPW(Pregnant_women_id);
					height=height/100;
					if (list.get(0) != null) {
						wvNutritionHistory.setVisibility(View.VISIBLE);
					}


					getData(list);

				} catch (Exception ex) {
					wvNutritionHistory.setVisibility(View.GONE);
					ex.printStackTrace();
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Rebuilds the household lists from scratch, clearing the id and status lists first so
	 * repeated calls do not pile up entries from earlier households.
	 */
	private void setAdapterByHouseno(int user_id, String hhnumber) {
		pregnantWomenMonitorArrayListByHouseNo = sqliteHelper.getMoniteredPregnentWomenListByHouseNo(user_id,hhnumber);
		pregnent_women_id_arraylistByHouseNo.clear();
		pregnantWomenMonitorStatusByHouseNo.clear();

		for(int i = 0; i<pregnantWomenMonitorArrayListByHouseNo.size();i++)
		{
			pregnent_women_id_arraylistByHouseNo.add(Integer.valueOf(pregnantWomenMonitorArrayListByHouseNo.get(i).getPregnant_women_id()));
		}
		// Second pass fills statuses in id order, keeping index i of all three lists on the same
		// woman.
		for(int i = 0;i<pregnent_women_id_arraylistByHouseNo.size();i++)
		{
			pregnantWomenMonitorStatusByHouseNo.add(sqliteHelper.getPregnentWomenStatusData(pregnent_women_id_arraylistByHouseNo.get(i),user_id));
		}
	}

	/**
	 * Loads all monitored women of this centre, then one status per woman at the same index, for
	 * the unfiltered adapter.
	 */
	private void adapterData() {

		pregnantWomenMonitorArrayList = sqliteHelper.getMoniteredPregnentWomenList(user_id);

		for(int i = 0; i<pregnantWomenMonitorArrayList.size();i++)
		{
			pregnent_women_id_arraylist.add(Integer.valueOf(pregnantWomenMonitorArrayList.get(i).getPregnant_women_id()));
		}
		for(int i = 0;i<pregnent_women_id_arraylist.size();i++)
		{
			pregnantWomenMonitorStatus.add(sqliteHelper.getPregnentWomenStatusData(pregnent_women_id_arraylist.get(i),user_id));
		}
	}

	/**
	 * Turns the LMP date into a month count and sets diffinMonth and month_weight. lmp_date must
	 * begin "yyyy-MM", since the year is read from characters 0–3 and the month from 5–6.
	 */
	private void checkweight(int id) {
		String lmp_date = sqliteHelper.GetOneData("lmp_date", "pregnant_women", "pregnant_women_id = " + id);
		Log.e("lmp",lmp_date);
		Log.e("Year", lmp_date.substring(0, 4));

		Log.e("Month", lmp_date.substring(5, 7));

		int lmpyear = Integer.parseInt(lmp_date.substring(0, 4));
		// Year and month fold into one month count, 12*Y+M, so a difference across a year boundary
		// comes out right.
		int lmpmonth = (12*lmpyear)+Integer.parseInt(lmp_date.substring(5, 7));

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);

		// Months since the LMP, used to look up the expected weight gain
		int currentmonth = (12*year)+month;

		int monthDiff = currentmonth-lmpmonth;
		Log.e("diff_Month", String.valueOf(monthDiff));
		// The +1 makes the first month after the LMP month 1, not 0; that value selects the
		// Preg_women_weight row.
		diffinMonth=monthDiff+1;
		month_weight = sqliteHelper.month_weight("Preg_women_weight",diffinMonth);
	}

	/**
	 * Filters the household spinner as the user types in et: items are kept when their text starts
	 * with the typed text, ignoring case. Typing "12" keeps "12 (…)" and "123 (…)" but not "212";
	 * items shorter than the typed text are skipped.
	 */
	private void CheckFromSpinner() {
		et.addTextChangedListener(new TextWatcher() {



			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int textlength = et.getText().length();
				array_sort.clear();
				for (int i = 0; i < items.size(); i++) {
					if (textlength <= items.get(i).getSpinnerText().length()) {
						if (et.getText().toString()
								.equalsIgnoreCase(
										(String) items.get(i).getSpinnerText().subSequence(0, textlength))) {
							array_sort.add(items.get(i));
						}

					}
					// The adapter is set inside the loop, so with an empty items list the spinner
					// keeps its current adapter.
					ArrayAdapter<SpinnerHelper> spinnerArrayAdapter = new ArrayAdapter<SpinnerHelper>(ActivityPregnantWomenMonitoring.this,
							android.R.layout.simple_spinner_item, array_sort);
					spinnerArrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spnHhId.setAdapter(spinnerArrayAdapter);
				}
			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}
		});
	}
	/**
	 * Loads the household items for the spinner and keeps them in items, the list CheckFromSpinner
	 * filters.
	 */
	public void populateHHList(Spinner spinner,String strTableName,String strID,String strColName,String strHint,String strCondition)
	{
		items = sqliteHelper.populateSpinnerHHID(strTableName, strID, strColName, strHint, strCondition);
		ArrayAdapter<SpinnerHelper> spinnerArrayAdapter = new ArrayAdapter<SpinnerHelper>(this,android.R.layout.simple_spinner_item, items);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setPrompt("House Hold");
		spinner.setAdapter(spinnerArrayAdapter);

	}
	/**
	 * Asks a camera app to write into temp.jpg at the external storage root; onActivityResult then
	 * finds that same file by name.
	 */
	public void click_Image(View view) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
			startActivityForResult(i, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
		} else {
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// From API 20 on the file is shared through FileProvider, which throws
			// IllegalArgumentException unless a provider with this authority covers that path.
			i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.example.IVRS.provider", new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
			startActivityForResult(i, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		File f;

		// A new photo frees the shown one, after taking it off the photo view.
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && bitmap != null && !bitmap.isRecycled()) {
			imgPregWomenMon.setImageBitmap(null);
			bitmap.recycle();
			bitmap = null;
		}
		// Any result other than RESULT_OK, such as a cancelled capture, leaves the shown photo and
		// image64 untouched.
		if (resultCode == RESULT_OK) {

			if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE  )
			{
				try {
					f = new File(Environment.getExternalStorageDirectory().toString());
					// Finds temp.jpg by name; if it is absent, f stays the directory, decoding
					// returns null and resizing throws, which the inner catch turns into an early
					// return.
					for (File temp : f.listFiles()) {
						if (temp.getName().equals("temp.jpg")) {
							f = temp;
							break;
						}
					}
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();


						bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
								options);

						// Scales to 350 pixels wide before display and encoding, which keeps the
						// base64 string small.
						bitmap = getResizedBitmap(bitmap, 350);
						imgPregWomenMon.setImageBitmap(bitmap);

					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					OutputStream outFile = null;
					try {
						outFile = new FileOutputStream(f);
						// Writes the resized image back over temp.jpg as PNG; PNG is lossless, so
						// the quality argument has no effect on it.
						bitmap.compress(Bitmap.CompressFormat.PNG, 5, outFile);
						outFile.flush();
						outFile.close();
						// image64 changes only when every step above succeeds. Otherwise the save
						// uses the value it already held, and the user is told.
						image64 = encodeTobase64(bitmap);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Photo not saved", 200).show();
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Photo not saved", 200).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Photo not saved", 200).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}
	/**
	 * Compresses to PNG in memory and returns it as Base64; DEFAULT mode inserts line breaks into
	 * the output.
	 */
	private String encodeTobase64(Bitmap image)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		image.compress(Bitmap.CompressFormat.PNG,15, baos);
		byte[] b = baos.toByteArray();
		String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
		return imageEncoded;
	}
	/**
	 * Despite the parameter name, the target becomes the width. A 4000x3000 photo gives ratio
	 * 1.333, width 350 and height (int)(350/1.333) = 262.
	 */
	private Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float ratio = (float) width / (float) height;
		int newWidth = newHeight;
		// Width and height of a decoded bitmap are positive, so the ratio is above zero and the
		// first branch is taken.
		if (ratio > 0) {
			newHeight = (int) (newWidth / ratio);
		} else {
			newHeight = newWidth;
			newWidth = (int) (newHeight * ratio);
		}
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	/**
	 * Fetches every label by key for the language id in preferences (default "1") and writes them
	 * to the views; showWebView and the validation messages reuse these strings.
	 */
	void setLanguage()
	{
		strLanguageId = sph.getString("Language", "1");
		strHHId = sqliteHelper.LanguageChanges("lanHHId", strLanguageId);
		strPregnentWomenMonitor = sqliteHelper.LanguageChanges("lanPregWomenMonitoring", strLanguageId);
		strPregnentWomen = sqliteHelper.LanguageChanges("lanPregWomen1", strLanguageId);
		strWomenWeight = sqliteHelper.LanguageChanges("lanWeight", strLanguageId);
		strHb = sqliteHelper.LanguageChanges("lanHB", strLanguageId);
		strBMI = sqliteHelper.LanguageChanges("lanBMI", strLanguageId);
		strsysBp = sqliteHelper.LanguageChanges("lanSystolicBp", strLanguageId);
		strdiasBp = sqliteHelper.LanguageChanges("lanDiastolicBp", strLanguageId);
		strCurrentDate = sqliteHelper.LanguageChanges("lanRecordDate", strLanguageId);
		strAdolescentGo = sqliteHelper.LanguageChanges("lanGo", strLanguageId);
		strAdlMonSubmit = sqliteHelper.LanguageChanges("lanSave", strLanguageId);
		strPregnantNutritionHistory = sqliteHelper.LanguageChanges("lanHistory", strLanguageId);
		strFooter = sqliteHelper.LanguageChanges("lanTPIC", strLanguageId);
		strMandatory = sqliteHelper.LanguageChanges("lanMandatory", strLanguageId);
		strDone = sqliteHelper.LanguageChanges("lanDone", strLanguageId);
		strTryAgain = sqliteHelper.LanguageChanges("lanTryAgain", strLanguageId);
		strCancel = sqliteHelper.LanguageChanges("lanCancel", strLanguageId);
		strYes = sqliteHelper.LanguageChanges("lanYes", strLanguageId);
		strNo = sqliteHelper.LanguageChanges("lanNo", strLanguageId);
		strPhotoInsHead = sqliteHelper.LanguageChanges("lanPhotoInstructionHead", strLanguageId);
		strPhotoIns = sqliteHelper.LanguageChanges("lanPhotoInstructionPW", strLanguageId);
		strAbortion = sqliteHelper.LanguageChanges("lanAbortion", strLanguageId);
		strUnusalBirth = sqliteHelper.LanguageChanges("lanUnusualBirth", strLanguageId);
		strPresent = sqliteHelper.LanguageChanges("lanPresent", strLanguageId);
		strAbsent = sqliteHelper.LanguageChanges("lanAbsent", strLanguageId);
		strPhoto = sqliteHelper.LanguageChanges("lanPhoto", strLanguageId);
		strpregwowenain=sqliteHelper.LanguageChanges("lanPregext", strLanguageId);

		txtPregnentWomenMonitor.setText(strPregnentWomenMonitor);
		txtPregnentWomen.setText(strPregnentWomen);
		txtWomenWeight.setText(strWomenWeight);
		txtHb.setText(strHb);
		systxtBp.setText(strsysBp);
		diastxtBp.setText(strdiasBp);
		txtCurrentDate.setText(strCurrentDate);
		btnWomenNameGo.setText(strAdolescentGo);
		btnPreWomenMonitorSubmit.setText(strAdlMonSubmit);
		txtPregnantNutritionHistory.setText(strPregnentWomenMonitor + " "+ strPregnantNutritionHistory);
		txtPhoto.setText(strPhoto);
		txtPregWomenWeightGain.setText(strpregwowenain);
		// The footer becomes a clickable link with white text and no underline; LinkMovementMethod
		// is what makes the link respond to taps.
		String str = "<a href='http://www.footer-link.example'>" + strFooter + "</a>";
		Spannable spannable = removeUnderlines(Spannable.Factory.getInstance().newSpannable(Html.fromHtml(str)));
		txtFooter.setText(spannable);
		txtFooter.setLinkTextColor(Color.WHITE);
		txtFooter.setClickable(true);
		txtFooter.setMovementMethod(LinkMovementMethod.getInstance());
		// The local formattedDate shadows the field, which keeps its "yyyy-MM" value for the
		// spinner adapters; the record date starts as now, in the full pattern btnSave slices.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate = df.format(c.getTime());
		etxtDateOfRecord.setText(formattedDate);
		rbAbortion.setText(strAbortion);
		rbunusual_birth.setText(strUnusalBirth);
		rbPresent.setText(strPresent);
		rbAbsent.setText(strAbsent);
		txtHHID.setText(strHHId);
		txtAdortion.setText(sqliteHelper.LanguageChanges("lanAdate", strLanguageId));
		txt_unusual_birth.setText(sqliteHelper.LanguageChanges("lanMdate", strLanguageId));



	}
	/**
	 * Builds one HTML table row per record and updates the weight-gain label. It reads the field
	 * list, which both callers assign just before calling, so it is the same list as the argument.
	 */
	private void getData(ArrayList<PregnantWomenMonitor> list2)
	{
		strData=" ";
		String strDay="NA";

		double prevWeight=0;


		for (int i = 0; i < list.size(); i++)
		{
			womenMonitor = list.get(i);
			String w = womenMonitor.getWeight();

			// BMI is weight divided by height squared, truncated to an int: 60 kg at 1.55 m gives
			// 60/2.4025 = 24.97, shown as "24". It stays "NA" when the weight is empty or does not
			// parse.
			String BMI="NA";
			try {
				if (!womenMonitor.getWeight().equalsIgnoreCase("")) {
					double heightValue = height * height;
					BMI = String.valueOf((int) (Double.parseDouble(womenMonitor.getWeight()) / (heightValue)));
				}
			}  catch (Exception ex) {

			}
			// prevWeight ends as the last non-empty weight that parses, in list order, which is
			// the one compared with the registered weight.
			if(!womenMonitor.getWeight().equalsIgnoreCase(""))
			{
				try{
					prevWeight=Double.parseDouble(w);
					}catch(Exception ex){}
			}
			String Hb = womenMonitor.getHb();
			String sysBp = womenMonitor.getSysBp();
			String diasBp = womenMonitor.getDiasBp();
			String date = womenMonitor.getCurrent_date();

			strDay = date;

			// Columns are date, weight, Hb, BMI, systolic, diastolic, matching the header order in
			// showWebView.
			strData = strData + "<tr><td>" + strDay + "</td>";

			strData = strData + "<td>" + w+ "</td>";
			strData = strData + "<td>" + Hb + "</td>";

			strData = strData + "<td>" + BMI + "</td>";
			strData = strData + "<td>" + sysBp + "</td>";
			strData = strData + "<td>" + diasBp + "</td></tr>";
		}
		// Weight gained since registration
		prevWeight =prevWeight- (Double.parseDouble(sqliteHelper.GetOneData("weight", "pregnant_women", "pregnant_women_id = " + Pregnant_women_id)));
		// With a last weight of 58 and a registered 52, the label reads "…6.0 Kgs". When the gain
		// is zero or negative, including when no record has a weight, the label keeps whatever it
		// showed before.
		if(prevWeight>0) {
			txtPregWomenWeightGain.setText(strpregwowenain + prevWeight + " Kgs");
		}
		showWebView(strData);
	}

	/**
	 * Wraps the rows in a styled table and loads it into the WebView; an inline script gives rows
	 * alternating classes, counting the header as row 0.
	 */
	private void showWebView(String body) {
		// Overwrites the label fields with the first part from Utility.split, so later uses of
		// strWomenWeight and strHb see the shortened text.
		strWomenWeight=Utility.split(strWomenWeight)[0];
		strHb=Utility.split(strHb)[0];

		String text = "<html><script type=\"text/javascript\">function altRows(id){"
				+ "\tif(document.getElementsByTagName){  "
				+ "\t\t\t\tvar table = document.getElementById(id);  "
				+ "\t\tvar rows = table.getElementsByTagName(\"tr\"); "
				+ "\t\t "
				+ "\t\tfor(i = 0; i < rows.length; i++){          "
				+ "\t\t\tif(i % 2 == 0){"
				+ "\t\t\t\trows[i].className = \"evenrowcolor\";"
				+ "\t\t\t}else{"
				+ "\t\t\t\trows[i].className = \"oddrowcolor\";"
				+ "\t\t\t}      "
				+ "\t\t}"
				+ "\t}"
				+ "}"
				+ "window.onload=function(){"
				+ "\taltRows('alternatecolor');"
				+ "}"
				+ "</script>"
				+ "<style type=\"text/css\">"
				+ "table.altrowstable {"
				+ "\tfont-family: verdana,arial,sans-serif;"
				+ "\tfont-size:12px;" + "\tcolor:#333333;"
				+ "\tborder-width: 1px;" + "\tborder-color: #a9c6c9;"
				+ "\tborder-collapse: collapse;"
				+ "}"
				+ "table.altrowstable th {" + "\tborder-width: 1px;"
				+ "\tpadding: 8px;" + "\tborder-style: solid; "
				+ " text-align:center;" + "\tborder-color: #a9c6c9;"
				+ "}"
				+ "table.altrowstable td {" + "\tborder-width: 1px;"
				+ "\tpadding: 8px;" + "\tborder-style: solid;"
				+ "\tborder-color: #a9c6c9;" + "}" + ".oddrowcolor{"
				+ "\tbackground-color:#d4e3e5;" + "}"
				+ ".evenrowcolor{" + "\tbackground-color:#c3dde0;"
				+ "}</style>"
				+ "<body><table class=\"altrowstable\" id=\"alternatecolor\">"
				+ "<tr><th>"+strCurrentDate+"</th><th>"+strWomenWeight+"</th><th>"+strHb+"</th><th>"+strBMI+"</th>"
				+ "<th>"+strsysBp+"</th><th>"+strdiasBp+"</th><" + "/tr>"+ body
				+ "</table></body></html>";

		// The base URL is the literal string "null"; the page needs no external resources.
		wvNutritionHistory.loadDataWithBaseURL("null", text, "text/html", "charset=UTF-8", null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_pregnant_women_monitoring, menu);
		return true;
	}
	/**
	 * Binds every view, creates the helpers, and reads user_id from preferences (0 if absent). It
	 * also sets formattedDate to the current "yyyy-MM" and creates the empty lists that
	 * adapterData and setAdapterByHouseno fill.
	 */
	void initialization()
	{
		et = (EditText) findViewById(R.id.et);
		sqliteHelper = new SqliteHelper(this);
		pregnantWomenMonitor = new PregnantWomenMonitor();
		sph = new SharedPrefHelper(this);
		txtPregWomenWeightGain=(TextView) findViewById(R.id.txtPregWomenWeightGain);
		txtPregnentWomenMonitor=(TextView) findViewById(R.id.txtPregnentWomenMonitor);
		txtPregnentWomen=(TextView) findViewById(R.id.txtPregnentWomen);
		txtWomenWeight=(TextView) findViewById(R.id.txtWomenWeight);
		txtHb=(TextView) findViewById(R.id.txtHb);
		systxtBp=(TextView) findViewById(R.id.systxtBp);
		diastxtBp=(TextView) findViewById(R.id.diastxtBp);
		txtCurrentDate=(TextView) findViewById(R.id.txtCurrentDate);
		txtPregnantNutritionHistory=(TextView) findViewById(R.id.txtPregnantNutritionHistory);
		wvNutritionHistory = (WebView) findViewById(R.id.wvNutritionHistory);
		txtFooter = (TextView) findViewById(R.id.txtFooter);
		txtHHID = (TextView) findViewById(R.id.txtHholdId);

		txtAdortion= (TextView) findViewById(R.id.txtAdortion);
		txt_unusual_birth= (TextView) findViewById(R.id.txt_unusual_birth);
		etxtSearchByHhid = (EditText) findViewById(R.id.etxtSearchByHhid);
		etxtWomenWeight=(EditText) findViewById(R.id.etxtWomenWeight);
		etxtHb=(EditText) findViewById(R.id.etxtHb);
		etxtDateOfRecord = (EditText) findViewById(R.id.etxtDateOfRecord);
		sysetxtBp=(EditText) findViewById(R.id.sysetxtBp);
		etxtBp=(EditText) findViewById(R.id.etxtBp);
		diasetxtBp=(EditText) findViewById(R.id.diasetxtBp);
		spnPregnantWomen=(Spinner) findViewById(R.id.spnPregnantWomen);
		btnWomenNameGo=(Button) findViewById(R.id.btnWomenNameGo);
		btnPreWomenMonitorSubmit=(Button) findViewById(R.id.btnPreWomenMonitorSubmit);
		rgMgr=(RadioGroup) findViewById(R.id.rgMGR);
		rbAbortion=(RadioButton) findViewById(R.id.rbAbortion);
		rbunusual_birth=(RadioButton) findViewById(R.id.unusual_birth);
		rbAbsent=(RadioButton) findViewById(R.id.rbAbsent);
		rbPresent=(RadioButton) findViewById(R.id.rbPresent);
		imgPregWomenMon=(ImageView) findViewById(R.id.imgPregWomenMon);
		imgWeight = (ImageView) findViewById(R.id.imgWeight);
		unusual_birth_date = (LinearLayout) findViewById(R.id.unusual_birth_date);
		abortion_date = (LinearLayout) findViewById(R.id.abortion_date);
		etxtAbortionDate = (EditText) findViewById(R.id.etxtAbortionDate);
		etxt_unusual_birth = (EditText) findViewById(R.id.etxt_unusual_birth);

		txtPhoto = (TextView) findViewById(R.id.txtPhoto);
		spnHhId = (Spinner) findViewById(R.id.spnHhId);
		user_id = sph.getInt("user_id", 0);
		Log.e("user_id",""+user_id);
		// Kept for onCreate, which reads the woman's extras from it when opened for a single
		// woman.
		intent = getIntent();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		formattedDate = df.format(c.getTime());
		pregnantWomenMonitorArrayList = new ArrayList<>();
		pregnent_women_id_arraylist = new ArrayList<>();
		pregnantWomenMonitorStatus = new ArrayList<>();

		pregnantWomenMonitorArrayListByHouseNo = new ArrayList<>();
		pregnantWomenMonitorStatusByHouseNo = new ArrayList<>();
		pregnent_women_id_arraylistByHouseNo = new ArrayList<>();
	}

	/**
	 * Applies the typed house number, or shows everyone when the box is empty.
	 */
	public void clickGo(View view)
	{
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		String strDay = Integer.toString(day);
		String strMonth = Integer.toString(month);
		String strYear = Integer.toString(year);
		strId = etxtSearchByHhid.getText().toString().trim();
		if(strId.equals(""))
		{
			// An empty search lists every woman of this centre under monitoring, a house number
			// only that household's. As for the household spinner, each list comes with the
			// selection listener that indexes it.
			spnPregnantWomen.setAdapter(new SpinnerPregnentAdapter1(
					getApplicationContext(), pregnantWomenMonitorArrayList,
					pregnantWomenMonitorStatus, formattedDate));
			selectFunction();
			Log.e("......................",strId);
		}
		else
		{
			// The trimmed text goes straight to the house-number query, so it has to match
			// house_number exactly as stored.
			setAdapterByHouseno(user_id, strId);
			spnPregnantWomen.setAdapter(new SpinnerPregnentAdapter1(
					getApplicationContext(), pregnantWomenMonitorArrayListByHouseNo,
					pregnantWomenMonitorStatusByHouseNo, formattedDate));
			selectFunctionByhouse();
		}
	}

	/**
	 * Reads the selected item id and uses it as a position; any failure, such as a
	 * non-SpinnerHelper item, yields the literal string "null".
	 */
	public String getSelectedValue(Spinner spinner)
	{
		SpinnerHelper spinobj = null;
		try
		{
			spinobj = (SpinnerHelper) spinner.getItemAtPosition((int) spinner.getSelectedItemId());
		} catch (Exception ex) {
			spinobj = new SpinnerHelper("null", "null");
			ex.printStackTrace();
		}

		return spinobj.getValue();
	}
	@SuppressLint("NewApi")
	public void btnSave(View view)
	{


		// Any parse failure or exception in this try ends in the catches below, and nothing is
		// saved.
		try
		{
			pregnantWomenMonitor.setWeight(etxtWomenWeight.getText().toString().trim());

			// An empty Hb is stored as "0" instead of being rejected.
			if (etxtHb.getText().toString().trim().equals("")) {
				pregnantWomenMonitor.setHb("0");
			} else {
				pregnantWomenMonitor.setHb(etxtHb.getText().toString().trim());
			}

			pregnantWomenMonitor.setSysbp(sysetxtBp.getText().toString().trim());
			pregnantWomenMonitor.setDiasbp(diasetxtBp.getText().toString().trim());
			// Time parts are not zero-padded, so 9:05:03 becomes "9:5:3"; it is appended to the
			// record date for both stored dates.
			Time now = new Time();
			now.setToNow();
			String time = now.hour+":"+now.minute+":"+now.second;
			pregnantWomenMonitor.setCurrent_date(etxtDateOfRecord.getText().toString().trim()+" "+time);
			pregnantWomenMonitor.setDate_of_recording(etxtDateOfRecord.getText().toString().trim()+" "+time);

			// A name equal to the text "null", as getSelectedValue yields on failure, skips the
			// whole save.
			if (!name_of_pregnant_women.equalsIgnoreCase("null") )
			{
				pregnantWomenMonitor.setPregnant_women_id(String.valueOf(Pregnant_women_id));
				pregnantWomenMonitor.setPregnant_women_name(name_of_pregnant_women);
				ArrayList<Views> viewsArrayList = new ArrayList<>();

				// Only one monitoring entry per calendar month is allowed
				viewsArrayList =sqliteHelper.monitoringDateSearch("pregnant_womem_monitor","women_id",String.valueOf(Pregnant_women_id));
				// Compares the year and month of the entry date with each stored monitoring date;
				// both strings must start "yyyy-MM". A match clears the form and sets flag, which
				// stops the insert below.
				for(int i = 0;i<viewsArrayList.size();i++)
				{
					String viewdatemonitoring = viewsArrayList.get(i).getDate();

					String etxtdateofentry=etxtDateOfRecord.getText().toString().trim();
					SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					int month_of_entry = Integer.parseInt(etxtdateofentry.substring(5, 7));
					int year_of_entry = Integer.parseInt(etxtdateofentry.substring(0, 4));

					int month_of_viewdatemonitoring = Integer.parseInt(viewdatemonitoring.substring(5, 7));
					int year_of_viewdatemonitoring = Integer.parseInt(viewdatemonitoring.substring(0, 4));
					if(month_of_entry==month_of_viewdatemonitoring && year_of_entry==year_of_viewdatemonitoring)
					{
						Toast.makeText(getApplicationContext(), "This month data already monitored.", 200).show();
						this.etxtSearchByHhid.setText("");
						this.etxtWomenWeight.setText("");
						this.etxtHb.setText("");
						this.etxtBp.setText("");
						this.sysetxtBp.setText("");
						this.diasetxtBp.setText("");
						this.etxtDateOfRecord.setText("");
						flag=1;
					}
				}
				// Present, the default state, requires every measurement within range; any other
				// status goes to the branch below, which skips validation.
				if(checkedstatus==0)
				{


					// Accepted values run from 30 to 120 kg for weight, 40 to 200 for systolic and
					// 40 to 250 for diastolic, bounds included: 29.9 kg fails and 30 passes. An
					// empty field makes the condition true before anything is parsed.
					if (name_of_pregnant_women.equals("") || this.etxtWomenWeight.getText().toString().equals("")||
							Float.parseFloat(this.etxtWomenWeight.getText().toString()) < 30||Float.parseFloat(this.etxtWomenWeight.getText().toString()) > 120||
							this.etxtDateOfRecord.getText().toString().equals("")||pregnantWomenMonitor.getSysbp().equals("")||
							Float.parseFloat(pregnantWomenMonitor.getSysbp()) < 40||Float.parseFloat(pregnantWomenMonitor.getSysbp()) > 200||
							pregnantWomenMonitor.getDiasbp().equals("")||Float.parseFloat(pregnantWomenMonitor.getDiasbp()) < 40||
							Float.parseFloat(pregnantWomenMonitor.getDiasbp()) > 250)
					{
						if (name_of_pregnant_women.equals("")) {
							Toast.makeText(getApplicationContext(), strPregnentWomen + " " + strMandatory, 200).show();
						}
						// Checks run in order, and parseFloat on an empty or non-numeric field
						// throws into the catch, so the checks after the first bad value set no
						// error text.
						if (this.etxtWomenWeight.getText().toString().equals("")) {
							String weightLabel = Utility.split(strWomenWeight)[0];
							this.etxtWomenWeight.setError(weightLabel + " " + strMandatory);
						}
						if (Float.parseFloat(this.etxtWomenWeight.getText().toString()) < 30) {
							String weightLabel = Utility.split(strWomenWeight)[0];
							this.etxtWomenWeight.setError(weightLabel + " should be greater than 30 kg.");
							this.etxtWomenWeight.setFocusable(true);
						}
						if (Float.parseFloat(this.etxtWomenWeight.getText().toString()) > 120) {
							String weightLabel = Utility.split(strWomenWeight)[0];
							this.etxtWomenWeight.setError(weightLabel + " should be less than 120 kg.");
							this.etxtWomenWeight.setFocusable(true);
						}
						if (pregnantWomenMonitor.getSysbp().equals("")) {
							this.sysetxtBp.setError(strsysBp + " " + strMandatory);
						}
						if (Float.parseFloat(pregnantWomenMonitor.getSysbp()) < 40) {
							String sysLabel = Utility.split(strsysBp)[0];
							this.sysetxtBp.setError(sysLabel + " should be greater than 40 .");
							this.sysetxtBp.setFocusable(true);
						}
						if (Float.parseFloat(pregnantWomenMonitor.getSysbp()) > 200) {
							String sysLabel = Utility.split(strsysBp)[0];
							this.sysetxtBp.setError(sysLabel + " should be less than 200 .");
							this.sysetxtBp.setFocusable(true);
						}
						if (pregnantWomenMonitor.getDiasbp().equals("")) {
							this.diasetxtBp.setError(strdiasBp + " " + strMandatory);
						}
						if (Float.parseFloat(pregnantWomenMonitor.getDiasbp()) < 40) {
							String diasLabel = Utility.split(strdiasBp)[0];
							this.diasetxtBp.setError(diasLabel + " should be greater than 40 .");
							this.diasetxtBp.setFocusable(true);
						}
						if (Float.parseFloat(pregnantWomenMonitor.getDiasbp()) > 250) {
							String diasLabel = Utility.split(strdiasBp)[0];
							this.diasetxtBp.setError(diasLabel + " should be less than 250 .");
							this.diasetxtBp.setFocusable(true);
						}
						if (this.etxtBp.getText().toString().equals("")) {
							this.etxtBp.setError(strBp + " " + strMandatory);
						}
						if (this.etxtDateOfRecord.getText().toString().equals("")) {
							this.etxtDateOfRecord.setError(strCurrentDate + " " + strMandatory);
						}
					}
					else
					{
						// Clears error marks left by an earlier failed attempt before saving.
						this.etxtSearchByHhid.setError(null);
						this.etxtWomenWeight.setError(null);
						this.etxtHb.setError(null);
						this.sysetxtBp.setError(null);
						this.diasetxtBp.setError(null);
						this.etxtDateOfRecord.setError(null);
						if(flag==0) {

							// Stores "" when no photo was taken in this session.
							pregnantWomenMonitor.setImage(image64);



							// A row id above zero means the insert worked; the menu then opens
							// with NEW_TASK and CLEAR_TASK, which removes this screen from the
							// back stack.
							long id = sqliteHelper.PregnantWomenMonitor(pregnantWomenMonitor);
							if (id> 0) {
								etxtSearchByHhid.setText("");
								etxtWomenWeight.setText("");
								etxtHb.setText("");
								sysetxtBp.setText("");
								diasetxtBp.setText("");
								etxtDateOfRecord.setText("");
								Toast.makeText(getApplicationContext(), strPregnentWomenMonitor + " " + strDone, 200).show();
								Intent intent = new Intent(this, MainMenuMonitoringActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

								startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle());
							} else {
								Toast.makeText(getApplicationContext(), strTryAgain, 200).show();
							}
						}
						else
						{
							Toast.makeText(getApplicationContext(), "This month data is already taken.", 200).show();
						}

					}
				}


				else if(checkedstatus==1)
				{
					// abortion is tested first, so if both abortion and unusual_birth are 1
					// (Miscarriage clicked, then Abortion), the abortion date is stored. The cause
					// date is saved as typed, even when empty.
					if(abortion==1)
					{
						pregnantWomenMonitor.setCause_date(etxtAbortionDate.getText().toString().trim());
						if(flag==0) {
							pregnantWomenMonitor.setImage(image64);
							long id = sqliteHelper.PregnantWomenMonitor(pregnantWomenMonitor);
							if (id > 0) {


								etxtSearchByHhid.setText("");
								etxtWomenWeight.setText("");
								etxtHb.setText("");
								sysetxtBp.setText("");
								diasetxtBp.setText("");
								etxtDateOfRecord.setText("");
								Toast.makeText(getApplicationContext(), strPregnentWomenMonitor + " " + strDone, 200).show();
								Intent intent = new Intent(this, MainMenuMonitoringActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle());
							} else {
								Toast.makeText(getApplicationContext(), strTryAgain, 200).show();
							}
						}
						else
						{
							Toast.makeText(getApplicationContext(), "This month data is already taken.", 200).show();
						}
					}
					else if(unusual_birth==1)
					{
						pregnantWomenMonitor.setCause_date(etxt_unusual_birth.getText().toString().trim());
						if(flag==0) {
							pregnantWomenMonitor.setImage(image64);
							long id = sqliteHelper.PregnantWomenMonitor(pregnantWomenMonitor);
							if (id > 0) {


								etxtSearchByHhid.setText("");
								etxtWomenWeight.setText("");
								etxtHb.setText("");
								sysetxtBp.setText("");
								diasetxtBp.setText("");
								etxtDateOfRecord.setText("");
								Toast.makeText(getApplicationContext(), strPregnentWomenMonitor + " " + strDone, 200).show();
								Intent intent = new Intent(this, MainMenuMonitoringActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle());
							} else {
								Toast.makeText(getApplicationContext(), strTryAgain, 200).show();
							}
						}else
						{
							Toast.makeText(getApplicationContext(), "This month data is already taken.", 200).show();
						}
					}
					else
					{
						if(flag==0) {
							pregnantWomenMonitor.setImage(image64);
							long id = sqliteHelper.PregnantWomenMonitor(pregnantWomenMonitor);
							if (id > 0) {
								etxtSearchByHhid.setText("");
								etxtWomenWeight.setText("");
								etxtHb.setText("");
								sysetxtBp.setText("");
								diasetxtBp.setText("");
								etxtDateOfRecord.setText("");
								Toast.makeText(getApplicationContext(), strPregnentWomenMonitor + " " + strDone, 200).show();
								Intent intent = new Intent(this, MainMenuMonitoringActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle());
							} else {
								Toast.makeText(getApplicationContext(), strTryAgain, 200).show();
							}
						}
						else
						{
							Toast.makeText(getApplicationContext(), "This month data is already taken.", 200).show();
						}
					}
				}
			}
		}

		catch(NumberFormatException ex)
		{
			ex.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	/**
	 * Fills a spinner from populateWomenSpinner, using the hint both as the query hint and as the
	 * prompt.
	 */
	public void populateList(Spinner spin, String TableName, String ID, String Name, String strHint,String Condition)
	{
		ArrayList<SpinnerHelper> items=new ArrayList<SpinnerHelper>();
		items = sqliteHelper.populateWomenSpinner(TableName, ID, Name, strHint, Condition);
		ArrayAdapter<SpinnerHelper> spinnerArrayAdapter = new ArrayAdapter<SpinnerHelper>(this,android.R.layout.simple_spinner_item, items);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setPrompt(strHint);
		spin.setAdapter(spinnerArrayAdapter);
	}
	/**
	 * The activity's own listener methods do nothing; the spinners use the anonymous listeners
	 * attached above.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
							   long id)
	{

	}

	public void onNothingSelected(AdapterView<?> parent)
	{

	}

	public void onBackPressed()
	{
		super.onBackPressed();
	}
	/**
	 * Date picker shared by the record, abortion and miscarriage date fields; it writes into the
	 * static EditTexts because a static fragment has no reference to the activity.
	 */
	@SuppressLint("NewApi")
	public static class DatePickerFragment extends DialogFragment implements OnDateSetListener
	{

		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			final DatePickerDialog dpd = new DatePickerDialog(getActivity(), this, year, month, day);

			// Dates after today cannot be picked.
			dpd.getDatePicker().setMaxDate(System.currentTimeMillis());

			return dpd;
		}

		/**
		 * The picker month is 0-based, as Calendar.set expects, so no adjustment is needed. The
		 * date is set at midnight and written to all three fields in the "yyyy-MM-dd HH:mm:ss"
		 * pattern that btnSave slices.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String value = day + "-" + month + "-" + year;
			final Calendar c = Calendar.getInstance();
			c.set(year, month, day, 0, 0);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String formattedDate = df.format(c.getTime());
			etxtAbortionDate.setText(formattedDate);
			etxtDateOfRecord.setText(formattedDate);
			etxt_unusual_birth.setText(formattedDate);
		}
	}




	/**
	 * Starts sync_attendance whenever getActiveNetworkInfo returns something; that result is not
	 * checked for being connected.
	 */
	public void uploadAttendance()
	{



		ConnectivityManager connMgr = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null)
		{
			sync_attendance obj = new sync_attendance(this);
			obj.execute("");
		}
	}
	/**
	 * Opens the date picker through the platform fragment manager, matching the android.app
	 * DialogFragment used above.
	 */
	@SuppressLint("NewApi")
	public void show_callender(View view)
	{
		DialogFragment dialog = new DatePickerFragment();
		dialog.show(getFragmentManager(), "datePicker");
	}
	/**
	 * Shows the localized photo instructions; OK only closes the dialog.
	 */
	public void helpOnClick(View v)
	{
		new AlertDialog.Builder(this).setTitle(strPhotoInsHead)
				.setMessage(strPhotoIns)
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
					}
				}).show();
	}
	/**
	 * Like populateList but uses the house-number query in SqliteHelper.
	 */
	private void populateListAccordingHN(Spinner spin, String TableName, String ID, String Name, String strHint,String Condition)
	{
		ArrayList<SpinnerHelper> items=new ArrayList<SpinnerHelper>();
		items = sqliteHelper.populateSpinnerbyHouseNo(TableName, ID, Name, strHint, Condition);
		ArrayAdapter<SpinnerHelper> spinnerArrayAdapter = new ArrayAdapter<SpinnerHelper>(this,android.R.layout.simple_spinner_item, items);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setPrompt(strHint);
		spin.setAdapter(spinnerArrayAdapter);
	}

	/**
	 * The status radio buttons are handled by hand: each click checks its own button, unchecks the
	 * other three and sets the state btnSave reads. The listeners are attached again on each
	 * resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();



		rbPresent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rbPresent.setChecked(true);
				rbAbsent.setChecked(false);
				rbAbortion.setChecked(false);
				rbunusual_birth.setChecked(false);
				etxtWomenWeight.setEnabled(true);
				etxtHb.setEnabled(true);
				sysetxtBp.setEnabled(true);
				diasetxtBp.setEnabled(true);
				etxtWomenWeight.setFocusable(true);
				etxtWomenWeight.setFocusableInTouchMode(true);
				etxtHb.setFocusable(true);
				etxtHb.setFocusableInTouchMode(true);
				sysetxtBp.setFocusable(true);
				sysetxtBp.setFocusableInTouchMode(true);

				diasetxtBp.setFocusable(true);
				diasetxtBp.setFocusableInTouchMode(true);
				// Present leaves abortion and unusual_birth as they were; with checkedstatus 0
				// btnSave does not read them.
				checkedstatus = 0;
				pregnantWomenMonitor.setMgrStatus("");
				abortion_date.setVisibility(View.GONE);
				unusual_birth_date.setVisibility(View.GONE);

			}
		});

		// Absent, Abortion and Miscarriage clear and lock the measurement fields, so no stale
		// values go into the status-only record.
		rbAbsent.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				rbPresent.setChecked(false);
				rbAbsent.setChecked(true);
				rbAbortion.setChecked(false);
				rbunusual_birth.setChecked(false);

				etxtWomenWeight.setText("");
				etxtHb.setText("");
				sysetxtBp.setText("");
				diasetxtBp.setText("");
				etxtWomenWeight.setEnabled(false);
				etxtHb.setEnabled(false);
				sysetxtBp.setEnabled(false);
				diasetxtBp.setEnabled(false);
				etxtWomenWeight.setFocusable(false);
				etxtHb.setFocusable(false);
				sysetxtBp.setFocusable(false);

				diasetxtBp.setFocusable(false);
				// Both cause flags are reset, so btnSave takes the plain status branch.
				checkedstatus = 1;
				abortion=0;
				unusual_birth=0;
				pregnantWomenMonitor.setMgrStatus("Absent");
				abortion_date.setVisibility(View.GONE);
				unusual_birth_date.setVisibility(View.GONE);
			}
		});
		rbAbortion.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				rbPresent.setChecked(false);
				rbAbsent.setChecked(false);
				rbAbortion.setChecked(true);
				rbunusual_birth.setChecked(false);
				checkedstatus = 1;
				etxtWomenWeight.setText("");
				etxtHb.setText("");
				sysetxtBp.setText("");
				diasetxtBp.setText("");
				etxtWomenWeight.setEnabled(false);
				etxtHb.setEnabled(false);
				sysetxtBp.setEnabled(false);
				diasetxtBp.setEnabled(false);
				etxtWomenWeight.setFocusable(false);
				etxtHb.setFocusable(false);
				sysetxtBp.setFocusable(false);
				diasetxtBp.setFocusable(false);
				// unusual_birth is not reset here, unlike the Miscarriage handler, which resets
				// abortion.
				abortion=1;

				pregnantWomenMonitor.setMgrStatus("Abortion");
				abortion_date.setVisibility(View.VISIBLE);
				unusual_birth_date.setVisibility(View.GONE);
				etxtAbortionDate.setText("");
			}
		});
		rbunusual_birth.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				rbPresent.setChecked(false);
				rbAbsent.setChecked(false);
				rbAbortion.setChecked(false);
				rbunusual_birth.setChecked(true);
				checkedstatus = 1;
				etxtWomenWeight.setText("");
				etxtHb.setText("");
				sysetxtBp.setText("");
				diasetxtBp.setText("");
				etxtWomenWeight.setEnabled(false);
				etxtHb.setEnabled(false);
				sysetxtBp.setEnabled(false);
				diasetxtBp.setEnabled(false);
				etxtWomenWeight.setFocusable(false);
				etxtHb.setFocusable(false);
				sysetxtBp.setFocusable(false);
				diasetxtBp.setFocusable(false);
				unusual_birth=1;
				abortion=0;

				// The unusual-birth radio button is stored with the status text "Miscarriage", and
				// its date field is shown and cleared.
				pregnantWomenMonitor.setMgrStatus("Miscarriage");
				abortion_date.setVisibility(View.GONE);
				unusual_birth_date.setVisibility(View.VISIBLE);
				etxt_unusual_birth.setText("");
			}
		});
	}
}
