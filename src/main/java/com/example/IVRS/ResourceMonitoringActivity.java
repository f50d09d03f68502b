/*
 * Collects a monitoring record for a resource chosen from a spinner, filling a ResourceMonitoring
 * object from four radio groups, a remarks box, a base64 camera image and the current time, then
 * inserts it with SqliteHelper and moves to the main menu on success. onCreate must call init
 * first, since every later step uses the views, lists, location manager and helper it creates.
 * Location fixes flow from GPS, and five seconds later also from the network provider, into
 * MyLocationListener, which writes them as strings into GlobalVars. The map button reads those
 * strings as the start point and the chosen registration's stored coordinates as the destination,
 * then opens a directions URL in the Google Maps app.
 */
package com.example.IVRS;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.ResourceMonitoring;
import com.example.IVRS.helper.ResourceRegistraion;
import com.example.IVRS.helper.SqliteHelper;
import com.example.IVRS.utils.ImageUtil;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Form screen for recording a monitoring visit against a resource: four yes/no questions, remarks,
 * a camera photo and the capture time, saved through SqliteHelper. Location updates feed
 * GlobalVars, which the map button reads.
 */
public class ResourceMonitoringActivity extends Activity {
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Matched in onRequestPermissionsResult; permission request codes and activity result codes
     * arrive through separate callbacks, so this value need not differ from CAMERA_REQUEST.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * Matched in onActivityResult to recognise the capture started either by click_Image or by the
     * permission callback.
     */
    private static final int CAMERA_REQUEST = 1888;

    SqliteHelper sqliteHelper;
    Spinner spnResourceMonitor;
    TextView txtResourceReg;
    RadioGroup rgQuestion1, rgQuestion2, rgQuestion3, rgQuestion4;
    ImageView imaged;
    ImageView clickimage;
    RadioButton rbYes1, rbYes2, rbYes3, rbYes4;
    RadioButton rbNo1, rbNo2, rbNo3, rbNo4;

    Button btnMap;
    EditText etRemarks;
    /**
     * Base64 form of the resized photo; it stays null until a capture succeeds, and
     * checkValidation refuses submission while it is null or empty.
     */
    String image64;
    private Bitmap bitmap;
    ListView listview;
    ArrayList<ResourceRegistraion> resourceRegistraions;
    /**
     * Registration id from the search dialog pick; the map button looks up coordinates by it, so
     * it is null until a pick is made.
     */
    String id;
    Button btnSubmit;
    LocationManager locationManager;
    /**
     * One record object reused across submits; each setter overwrites its field, so a value set
     * earlier, such as the registration id, persists until changed.
     */
    ResourceMonitoring resourceMonitoring;
    String spnvalue;
    /**
     * Filled by SqliteHelper.getResourceDetail; only its keys are used, as the spinner entries.
     */
    HashMap<String, Integer> resourcehm;
    ArrayList<String> resource, resourceData;
    MyLocationListener mylistener;
    CountDownTimer networkTimer;
    SpinnerDialog spinnerDialog;

    int d = 0;
    private boolean isGPS;
    /**
     * Thresholds passed to requestLocationUpdates for both providers: at least 1000 ms and 1 metre
     * between updates.
     */
    long minTime = 1000;
    float minDistance = 1;
    double Latitude;
    double Longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_monitoring);
        // init must come first: startGPS and the location requests use locationManager and
        // mylistener, and getSpinnerValue clears lists that init creates.
        init();
        startGPS();
        // requestLocationUpdates can throw, for instance when permission is missing or the
        // provider does not exist; the exception is only printed so the form stays usable.
        try {
            startGettingLocationUsingGPSProvider();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSpinnerValue();
        // Fires on each selection, including the initial one at position 0 once the adapter is
        // set; Water Resources reveals the registration picker and map button, and any other entry
        // hides them.
        spnResourceMonitor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                if ((spnResourceMonitor.getSelectedItem().toString()).equalsIgnoreCase("Water Resources")) {
                    txtResourceReg.setVisibility(View.VISIBLE);
                    imaged.setVisibility(View.VISIBLE);
                    resource.add(0, "Select or Search");
                    // The dialog lists whatever getResourceDetails returns; the list and a new
                    // dialog are rebuilt on every Water Resources selection.
                    resource = sqliteHelper.getResourceDetails();
                    spinnerDialog = new SpinnerDialog(ResourceMonitoringActivity.this, resource, "Select or Search");
                    spinnerDialog.setCancellable(true); // tell the spinnerDialog if outside click cancels the dialog
                    spinnerDialog.setShowKeyboard(false);// tell the spinnerDialog if it should open with keyboard
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {
                            txtResourceReg.setText(item);
                            // The registration id is the text before the first space.
                            id = item.split(" ")[0];
                            resourceMonitoring.setResource_reg_id(id);
                        }
                    });
                    // Tapping the spn_resource view opens the searchable dialog; the listener
                    // reads the spinnerDialog field, so it always opens the newest dialog.
                    findViewById(R.id.spn_resource).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spinnerDialog.showSpinerDialog();
                        }
                    });
                    btnMap.setVisibility(View.VISIBLE);

                } else {
                    // Hiding the picker does not clear id or the registration id already set on
                    // resourceMonitoring.
                    txtResourceReg.setVisibility(View.GONE);
                    imaged.setVisibility(View.GONE);
                    btnMap.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio lookups below rely on checkValidation, which requires every group to
                // have a checked button.
                if (checkValidation()) {
                    // Each answer is stored as the checked button's visible text, not its view id.
                    int selectedId = rgQuestion1.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) findViewById(selectedId);
                    resourceMonitoring.setFarming_near_structure(radioButton.getText().toString());


                    selectedId = rgQuestion2.getCheckedRadioButtonId();
                    RadioButton radioButton1 = (RadioButton) findViewById(selectedId);
                    resourceMonitoring.setSewage_come_pond(radioButton1.getText().toString());


                    selectedId = rgQuestion3.getCheckedRadioButtonId();
                    RadioButton radioButton2 = (RadioButton) findViewById(selectedId);
                    resourceMonitoring.setStructure_damage(radioButton2.getText().toString());

                    selectedId = rgQuestion4.getCheckedRadioButtonId();
                    RadioButton radioButton3 = (RadioButton) findViewById(selectedId);
                    resourceMonitoring.setNearest_jubilant_str(radioButton3.getText().toString());
                    resourceMonitoring.setRemark(etRemarks.getText().toString());
                    // The resource type stored is the chosen spinner entry's text, trimmed.
                    resourceMonitoring.setResource_monitoring_id(spnResourceMonitor.getSelectedItem().toString().trim());


                    resourceMonitoring.setImage(image64);
                    // Timestamp uses the device's default time zone, in year-month-day order with
                    // a 24-hour clock, so 3:05:07 pm prints as 15:05:07.
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    resourceMonitoring.setDate_of_monitoring(dateFormat.format(date));
                    // SqliteHelper returns a row id; only a value above zero counts as success.
                    long int_monitoring = sqliteHelper.ResourceMonitoringData(resourceMonitoring);
                    if (int_monitoring > 0) {
                        Toast.makeText(ResourceMonitoringActivity.this, "Data inserted", Toast.LENGTH_SHORT).show();
                        // The main menu is started on top; this screen is not finished, so back
                        // returns to the filled form.
                        Intent intent = new Intent(ResourceMonitoringActivity.this, MainMenuActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ResourceMonitoringActivity.this, "Data not inserted", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start point comes from GlobalVars, which the location listeners keep current;
                // Double.parseDouble throws if either string is null or not numeric.
                double saddlat = Double.parseDouble(GlobalVars.lattitude);
                double saddlng = Double.parseDouble(GlobalVars.longitude);
                double daddlat = 0, daddlng = 0;
                // Each row returned for id overwrites the destination, so the last row wins; with
                // no rows the destination stays 0,0.
                resourceRegistraions = sqliteHelper.getLatslOngd(id);
                for (int i = 0; i < resourceRegistraions.size(); i++) {
                    daddlat = Double.parseDouble(resourceRegistraions.get(i).getLatitude());
                    daddlng = Double.parseDouble(resourceRegistraions.get(i).getLongitude());
                }
                // Directions URL from the device to the resource, e.g.
                // saddr=12.5,77.25&daddr=12.6,77.3.
                String url = "http://maps.google.com/maps?saddr=" + saddlat + "," + saddlng + "&daddr=" + daddlat + "," + daddlng;
                final Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                // Pinning the Maps activity class means startActivity throws
                // ActivityNotFoundException when that app or activity is not installed.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * Starts GPS updates into mylistener and schedules network updates five seconds later. The
     * early return happens only when a gps provider exists and both fine and coarse location
     * permissions are missing; in every other case the request goes ahead.
     */
    private void startGettingLocationUsingGPSProvider() {
        if (locationManager.getAllProviders().contains("gps") && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, mylistener);

        // After five seconds, also request updates from the network provider
        networkTimer = new CountDownTimer(5000, 1) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startGettingLocationUsingNetworkProvider();
            }

            private void startGettingLocationUsingNetworkProvider() {
                // Same permission test as for GPS, against the network provider; both providers
                // feed the same listener, so GlobalVars holds whichever fix arrived last.
                if (locationManager.getAllProviders().contains("network") && ActivityCompat.checkSelfPermission(ResourceMonitoringActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ResourceMonitoringActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, mylistener);
            }
        }.start();
    }

    /**
     * All three checks run every time, so several toasts can appear together; the result is false
     * if any check failed.
     */
    private boolean checkValidation() {
        boolean dataTorF = true;
        if (image64 == null || image64.equalsIgnoreCase("")) {
            Toast.makeText(ResourceMonitoringActivity.this, "Take Image", Toast.LENGTH_SHORT).show();
            dataTorF = false;
        }
        // Index 0 is the placeholder added by getSpinnerValue; matching its text means no real
        // resource was chosen.
        if (spnResourceMonitor.getSelectedItem().toString().equalsIgnoreCase("Select Any Resource")) {
            Toast.makeText(ResourceMonitoringActivity.this, "please select resource", Toast.LENGTH_SHORT).show();
            dataTorF = false;
        }
        // getCheckedRadioButtonId returns -1 for a group with nothing checked.
        if (rgQuestion1.getCheckedRadioButtonId() == -1 || rgQuestion2.getCheckedRadioButtonId() == -1
                || rgQuestion3.getCheckedRadioButtonId() == -1 || rgQuestion4.getCheckedRadioButtonId() == -1) {
            Toast.makeText(ResourceMonitoringActivity.this, "please answer all questions", Toast.LENGTH_SHORT).show();
            dataTorF = false;
        }
        return dataTorF;
    }

    /**
     * Fills the main spinner from the trimmed keys of getResourceDetail, then puts the placeholder
     * first. HashMap has no defined key order, so the order of entries after the placeholder can
     * vary.
     */
    public void getSpinnerValue() {
        resourcehm.clear();
        resourceData.clear();
        resourcehm = sqliteHelper.getResourceDetail();
        for (int i = 0; i < resourcehm.size(); i++) {
            String str = resourcehm.keySet().toArray()[i].toString();
            resourceData.add(str.trim());
        }
        // Inserted after the loop so it sits at index 0; checkValidation matches this exact
        // string.
        resourceData.add(0, "Select Any Resource");
        ArrayAdapter adapter = new ArrayAdapter(ResourceMonitoringActivity.this, android.R.layout.simple_spinner_item, resourceData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnResourceMonitor.setPrompt("Select Any Resource");
        spnResourceMonitor.setAdapter(adapter);
    }

    /**
     * Below API level M this does nothing; from M on it asks for camera permission first, and
     * onRequestPermissionsResult launches the camera once permission is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void click_Image(View view) {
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
        // Only the first result is read, since only the camera permission is requested with this
        // code.
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Without an output URI the camera returns a small thumbnail in the "data" extra; it
            // is scaled so its longer side is 350 px before encoding.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            Bitmap resized = getResizedBitmap(photo, 350);
            image64 = ImageUtil.convert(resized);
            Log.e("ImageClicked-TAG>>>", "onActivityResult: " + image64);
            // The preview shows the same resized bitmap that was encoded.
            clickimage.setImageBitmap(resized);
        }
    }

    /**
     * Compresses to PNG and base64-encodes the bytes; PNG is lossless, so the quality argument 15
     * does not change the output.
     */
    private String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 15, baos);

        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Scales so the longer side equals maxSize while keeping the aspect ratio, enlarging smaller
     * images too. E.g. 640x480 gives ratio 1.333, so 350x262; 480x640 gives ratio 0.75, so
     * 262x350; a square goes through the else branch to 350x350. The int casts truncate.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /**
     * The location updates started in onCreate stop with the screen, the network ones too if
     * they have not started yet.
     */
    @Override
    protected void onDestroy() {
        if (networkTimer != null) {
            networkTimer.cancel();
        }
        locationManager.removeUpdates(mylistener);
        super.onDestroy();
    }

    /**
     * Only warns; the location requests in onCreate are made whether or not GPS is on.
     */
    private void startGPS() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSettingsAlert();
        }
    }

    private void showSettingsAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ResourceMonitoringActivity.this);
        builder.setTitle("GPS not enabled");
        builder.setMessage("Please enable GPS?");
        // Not cancellable, so back or an outside tap cannot dismiss it; the user must choose Yes
        // or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No opens the monitoring and register menu on top without finishing this screen.
                Intent intent = new Intent(ResourceMonitoringActivity.this, ResourceMonitoringAndRegisterActivity.class);
                startActivity(intent);
                Toast.makeText(ResourceMonitoringActivity.this, "GPS not enabled. Please enable GPS first!", Toast.LENGTH_LONG).show();

            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only onLocationChanged does work: each fix overwrites GlobalVars with decimal strings, the
     * form the map button parses back with Double.parseDouble.
     */
    class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            GlobalVars.lattitude = String.valueOf(location.getLatitude());
            GlobalVars.longitude = String.valueOf(location.getLongitude());
            Log.e("Latitue:", "" + location.getLatitude() + " " + location.getLongitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * Looks views up in the layout set by setContentView, so it must run after that call;
     * findViewById returns null before it.
     */
    private void init() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mylistener = new MyLocationListener();
        spnResourceMonitor = (Spinner) findViewById(R.id.spnResourceMonitoring);
        listview = (ListView) findViewById(R.id.listviewMonitoring);
        resourceData = new ArrayList<>();
        txtResourceReg = (TextView) findViewById(R.id.txt);
        resourceMonitoring = new ResourceMonitoring();
        resourceRegistraions = new ArrayList<>();
        rgQuestion1 = (RadioGroup) findViewById(R.id.rg_question1);
        rgQuestion2 = (RadioGroup) findViewById(R.id.rg_question2);
        rgQuestion3 = (RadioGroup) findViewById(R.id.rg_question3);
        rgQuestion4 = (RadioGroup) findViewById(R.id.rg_question4);
        rbYes1 = (RadioButton) findViewById(R.id.rb_yes1);
        rbYes2 = (RadioButton) findViewById(R.id.rb_yes2);
        rbYes3 = (RadioButton) findViewById(R.id.rb_yes3);
        rbYes4 = (RadioButton) findViewById(R.id.rb_yes4);
        rbNo1 = (RadioButton) findViewById(R.id.rb_no1);
        rbNo2 = (RadioButton) findViewById(R.id.rb_no2);
        rbNo3 = (RadioButton) findViewById(R.id.rb_no3);
        rbNo4 = (RadioButton) findViewById(R.id.rb_no4);
        imaged = (ImageView) findViewById(R.id.imaged);
        btnMap = (Button) findViewById(R.id.btnMap);
        etRemarks = (EditText) findViewById(R.id.etxtremarkMonitoring);
        btnSubmit = (Button) findViewById(R.id.btnFormSubmit);
        resource = new ArrayList<>();
        resourcehm = new HashMap<>();
        clickimage = (ImageView) findViewById(R.id.resourceImageMonitoring);
        sqliteHelper = new SqliteHelper(ResourceMonitoringActivity.this);
    }
}
