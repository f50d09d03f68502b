/*
 * Robolectric tests of the family edit form, Activity_EditEF. Each test seeds rows in the
 * "parents" table with addFamily and stores the centre under "user_id" in the "IVRS" preferences.
 * It then opens the form for a house number and drives its spinners, buttons and activity results.
 * Afterwards column() reads the saved row back. open() gives every test a fresh SqliteHelper, and
 * close() releases it.
 */
package com.example.IVRS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.IVRS.helper.GlobalVars;
import com.example.IVRS.helper.Parent;
import com.example.IVRS.helper.SqliteHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Activity_EditEFTest {
    /**
     * Written both as the "user_id" preference and as each seeded family's anganwadi_center_id, so
     * the seeded rows belong to the centre the form runs under.
     */
    static final int CENTRE = 7;
    private SqliteHelper db;

    /** A family of the given centre, as a download or the registration leaves it; its family id. */
    static long addFamily(SqliteHelper db, int centre, String houseNo, String head, int serverId) {
        // Fixed values fill the columns the form shows and saves. Other tests compare against
        // them: Aadhaar "111122223333", latitude "21.1" shown as "Old Lattitude : 21.1", and
        // migration "Yes" checking the yes button. The result is the row id from
        // SQLiteDatabase.insert, which is -1 if the insert fails.
        ContentValues values = new ContentValues();
        values.put("anganwadi_center_id", centre);
        values.put("house_number", houseNo);
        values.put("head_of_house", head);
        values.put("server_id", serverId);
        values.put("aadhar_card", "111122223333");
        values.put("mobile", "9876543210");
        values.put("gender", "2");
        values.put("latitude", "21.1");
        values.put("longitude", "81.6");
        values.put("migration", "Yes");
        return db.getWritableDatabase().insert("parents", null, values);
    }

    static void setCentre(int centre) {
        // commit() writes synchronously, so the centre is stored before any activity built
        // afterwards reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("IVRS", Context.MODE_PRIVATE)
                .edit().putInt("user_id", centre).commit();
    }

    static String column(SqliteHelper db, String column, long familyId) {
        // The column name is quoted as an SQL identifier and concatenated, so it must be a real
        // column name. The family id is bound as a parameter.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT \"" + column + "\" FROM parents WHERE familyid = ?",
                new String[]{String.valueOf(familyId)})) {
            // The family is expected to exist; with no matching row the cursor has no current row
            // to read from.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Before
    public void open() {
        db = new SqliteHelper(RuntimeEnvironment.getApplication());
        setCentre(CENTRE);
    }

    @After
    public void close() {
        db.close();
    }

    private ActivityController<Activity_EditEF> form(String houseNo) {
        // The "index" extra carries the house number as text, not a row id, so "0042" and "42" are
        // different keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_EditEF.class).putExtra("index", houseNo);
        ActivityController<Activity_EditEF> controller = Robolectric.buildActivity(Activity_EditEF.class, intent).setup();
        // Idling the main looper runs work the form posted during setup before the test reads any
        // view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    private static void select(Spinner spinner, int position) {
        // Spinner selection callbacks arrive as posted messages. Without the idle, lists that
        // depend on this spinner would still hold their old items when the next assertion runs.
        spinner.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void casteListFollowsCategoryForHinduismAndIsNotApplicableOtherwise() {
        addFamily(db, CENTRE, "12", "Ram Kumar", 0);
        try (ActivityController<Activity_EditEF> controller = form("12")) {
            Activity_EditEF form = controller.get();
            Spinner religion = form.findViewById(R.id.tvReligion);
            Spinner category = form.findViewById(R.id.tvCasteCat);
            Spinner cast = form.findViewById(R.id.tvCast);

            // Religion position 1 is "Hinduism", whose item text ends in a newline. Category
            // position 2 then yields three castes, with Yadav and Kurmi at positions 1 and 2 after
            // a first entry.
            select(religion, 1);
            assertEquals("Hinduism\n", religion.getSelectedItem().toString());
            select(category, 2);
            assertEquals(3, cast.getCount());
            assertEquals("Yadav", cast.getItemAtPosition(1).toString());
            assertEquals("Kurmi", cast.getItemAtPosition(2).toString());

            // Any other religion, here position 2, collapses the caste list to a single "N/A" item
            // whose stored value is "0".
            select(religion, 2);
            select(category, 3);
            assertEquals(1, cast.getCount());
            assertEquals("N/A", cast.getItemAtPosition(0).toString());
            assertEquals("0", form.getSelectedValue(cast));
        }
    }

    @Test
    public void scannedAadhaarLetterFillsTheAadhaarField() {
        addFamily(db, CENTRE, "12", "Ram Kumar", 0);
        try (ActivityController<Activity_EditEF> controller = form("12")) {
            Activity_EditEF form = controller.get();
            // The scan button starts the zxing SCAN action for a result, which the test answers
            // itself below.
            form.findViewById(R.id.scan_button).performClick();
            ShadowActivity.IntentForResult scan = shadowOf(form).getNextStartedActivityForResult();
            assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());

            // The letter is the Aadhaar QR XML. Only its uid attribute is expected to reach the
            // Aadhaar field.
            String letter = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<PrintLetterBarcodeData uid=\"987654321098\" name=\"Ram Kumar\" gender=\"M\"/>";
            shadowOf(form).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", letter));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("987654321098", text(form, R.id.etxtHHAadharCard));
        }
    }

    @Test
    public void savingKeepsTheEditsTheGpsFixAndThePhotoAndMarksAnUploadedFamilyForGpsUpdate() throws Exception {
        // A non-zero server_id marks the family as already uploaded. The leading zeros in "0042"
        // are checked against the saved "42" below.
        long uploaded = addFamily(db, CENTRE, "0042", "Ram Kumar", 55);
        // These shared static fields are set before the form opens, so the GPS button below has a
        // fix to copy.
        GlobalVars.lattitude = "22.57";
        GlobalVars.longitude = "88.36";
        try (ActivityController<Activity_EditEF> controller = form("0042")) {
            Activity_EditEF form = controller.get();
            ((EditText) form.findViewById(R.id.etxtHeadOfHh)).setText("Sita Devi");
            ((EditText) form.findViewById(R.id.etxtHHAadharCard)).setText("123456789012");
            select(form.findViewById(R.id.tvReligion), 1);
            select(form.findViewById(R.id.tvCasteCat), 4);
            select(form.findViewById(R.id.tvCast), 1);
            // Choosing "No" replaces the seeded migration "Yes", checked as "No" after saving.
            form.findViewById(R.id.rdbuttonNo).performClick();

            form.findViewById(R.id.btnUpdateGPS).performClick();
            assertEquals("New Lattitude : 22.57", text(form, R.id.tveefLat));
            assertEquals("New Longitude : 88.36", text(form, R.id.tveefLong));

            form.findViewById(R.id.btnPhoto).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // The camera is given a content URI from the app's provider. The test writes the JPEG
            // to temp.jpg on external storage itself, because no camera runs under Robolectric.
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.example.IVRS.provider", output.getAuthority());
            File photo = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(700, 350, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The camera result carries no data; the photo is expected to come from the file
            // written above.
            shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
            // a cancelled scan leaves the photo shown, and whole
            form.findViewById(R.id.scan_button).performClick();
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            assertFalse(((BitmapDrawable) ((ImageView) form.findViewById(R.id.btnPhoto)).getDrawable()).getBitmap().isRecycled());

            form.findViewById(R.id.btnUpdate).performClick();
            // A successful save returns to ActivityEdit.
            assertEquals(ActivityEdit.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("42", column(db, "house_number", uploaded));
        assertEquals("Sita Devi", column(db, "head_of_house", uploaded));
        assertEquals("123456789012", column(db, "aadhar_card", uploaded));
        // Gender was never touched, so the seeded "2" must survive the save.
        assertEquals("2", column(db, "gender", uploaded));
        assertEquals("1", column(db, "religion", uploaded));
        assertEquals("4", column(db, "caste_category", uploaded));
        // Caste position 1 under category 4 is stored as "7", the item's value rather than its
        // position.
        assertEquals("7", column(db, "cast", uploaded));
        assertEquals("No", column(db, "migration", uploaded));
        assertEquals("22.57", column(db, "latitude", uploaded));
        assertEquals("88.36", column(db, "longitude", uploaded));
        assertFalse(column(db, "image", uploaded).isEmpty());
        // The flag is set because server_id is 55. A family with server_id 0 keeps "0", as shown
        // below.
        assertEquals("1", column(db, "gps_update", uploaded));

        // A family not yet uploaded is sent whole by the upload, not by the GPS update.
        long pending = addFamily(db, CENTRE, "43", "Gita Bai", 0);
        Parent parent = new Parent();
        parent.setHouseNo("43");
        parent.setHeadofHH("Gita Bai");
        parent.setAadharCardHH("123456789012");
        parent.setLatitude("22.57");
        // The save is called directly with a Parent and the family id as text, bypassing the form.
        db.SaveUpdateEF(parent, String.valueOf(pending));
        assertEquals("22.57", column(db, "latitude", pending));
        assertEquals("0", column(db, "gps_update", pending));
    }

    @Test
    public void savingWithoutTouchingTheListsKeepsTheStoredChoicesEvenAnUnlistedGender() {
        long family = addFamily(db, CENTRE, "12", "Ram Kumar", 0);
        // Each pair is a column and a stored value. The test name treats gender "0" as a value
        // missing from the gender list, and saving must still keep it.
        String[][] stored = {{"gender", "0"}, {"religion", "1"}, {"caste_category", "2"}, {"cast", "4"},
                {"land_hold", "3"}, {"drinking_water", "3"}, {"water_quality", "2"}, {"toilet", "2"}};
        for (String[] c : stored) {
            // The UPDATE has no WHERE clause, so it sets every row in parents; here that is only
            // the one family.
            db.getWritableDatabase().execSQL("UPDATE parents SET \"" + c[0] + "\" = ?", new Object[]{c[1]});
        }
        try (ActivityController<Activity_EditEF> controller = form("12")) {
            controller.get().findViewById(R.id.btnUpdate).performClick();
            // A started activity shows that the save went through rather than stopping on a field
            // error.
            assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        }
        for (String[] c : stored) {
            // The column name is the failure message, so a mismatch names the field that changed.
            assertEquals(c[0], c[1], column(db, c[0], family));
        }
    }

    @Test
    public void anInvalidHeadNameOrShortAadhaarShowsTheFieldErrorAndSavesNothing() {
        long family = addFamily(db, CENTRE, "12", "Ram Kumar", 0);
        // Each case gives a head name, an Aadhaar number, the field expected to fail, and its
        // error text. An empty name and "Ram 2" fail the letters-only rule; 11 digits fail the
        // 12-digit rule.
        String[][] cases = {
                {"", "123456789012", "head", "Only letters are allowed"},
                {"Ram 2", "123456789012", "head", "Only letters are allowed"},
                {"Ram Kumar", "12345678901", "aadhaar", "Enter a valid 12 digit Aadhaar number"},
        };
        for (String[] c : cases) {
            // A fresh form for each case keeps one case's field errors from carrying into the
            // next.
            try (ActivityController<Activity_EditEF> controller = form("12")) {
                Activity_EditEF form = controller.get();
                EditText head = form.findViewById(R.id.etxtHeadOfHh);
                EditText aadhaar = form.findViewById(R.id.etxtHHAadharCard);
                head.setText(c[0]);
                aadhaar.setText(c[1]);
                form.findViewById(R.id.btnUpdate).performClick();
                EditText wrong = c[2].equals("head") ? head : aadhaar;
                assertNotNull(c[0] + "/" + c[1], wrong.getError());
                assertEquals(c[3], wrong.getError().toString());
                // A failed check must not leave the screen.
                assertNull(shadowOf(form).getNextStartedActivity());
            }
            // The seeded name and Aadhaar must be unchanged after every rejected save.
            assertEquals("Ram Kumar", column(db, "head_of_house", family));
            assertEquals("111122223333", column(db, "aadhar_card", family));
        }
    }
}
