/*
 * Robolectric tests that open the survey screen the way Home does, fill it in, and check what
 * reaches the survey table in the app's SQLite database. Before each test the two lookup tables
 * are seeded through SqliteHelper, and the helper is closed afterwards. One test fills every
 * field, including a camera result, and reads the stored row back column by column. The other
 * checks the validation errors and that no row is saved. It then shows that the closed screen no
 * longer reacts to the "custom-message" broadcast.
 */
package com.example.IVRS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {
    private SqliteHelper db;

    @Before
    public void lookupLists() {
        db = new SqliteHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase w = db.getWritableDatabase();
        // The ids are the ones checked later: year id 2 ('2023-24') is what the screen preselects,
        // and it is stored as financial_year_id 2.
        w.execSQL("INSERT INTO financial_year (id, value) VALUES (1, '2022-23'), (2, '2023-24'), (3, '2024-25')");
        // The category ids are not consecutive, so the saved stakeholder_category_id of 7 proves
        // that the row id is stored, not the list position.
        w.execSQL("INSERT INTO stakeholder_category (id, value) VALUES (4, 'Villager'), (7, 'Teacher')");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds SurveyActivity from the exact intent Home started, so it gets whatever extras Home
     * adds. Home's controller is closed here, while the returned controller must be closed by the
     * caller.
     */
    private ActivityController<SurveyActivity> openFromHome() {
        try (ActivityController<MainMenuActivity> home = Robolectric.buildActivity(MainMenuActivity.class).setup()) {
            Intent intent = HomeTest.clickAndGetStarted(home.get(), R.id.btnSurvey);
            return Robolectric.buildActivity(SurveyActivity.class, intent).setup();
        }
    }

    /**
     * The looper is idled after the click so that work the click posts has run before the next
     * assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long savedSurveys() {
        // A where of "1" matches every row, so this counts the whole survey table.
        return Long.parseLong(db.GetOneData("count(*)", "survey", "1"));
    }

    @Test
    public void surveyIsSavedWithEnglishLabelsAndIdsThenHomeOpens() {
        // This user_id comes back as anganwadi_center_id 3 in the saved row.
        RuntimeEnvironment.getApplication().getSharedPreferences("IVRS", 0).edit().putInt("user_id", 3).commit();
        try (ActivityController<SurveyActivity> controller = openFromHome()) {
            SurveyActivity survey = controller.get();
            assertEquals("Submit", ((TextView) survey.findViewById(R.id.save_register)).getText().toString());
            assertEquals("2023-24", survey.spnFinancialYear.getSelectedItem());

            // Position 2 is the entry that ends up saved as 'Teacher' with id 7, as checked below.
            survey.spnCategoryStakeholder.setSelection(2);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView categories = survey.findViewById(R.id.rv_category_stackholder);
            assertEquals(2, categories.getAdapter().getItemCount());
            // The two options are clicked in turn to prove single choice: after the second click
            // only it stays checked, and strRadioCheck holds its text.
            RadioButton first = categories.getChildAt(0).findViewById(R.id.radio_subtext);
            RadioButton second = categories.getChildAt(1).findViewById(R.id.radio_subtext);
            first.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            second.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(second.getText().toString(), survey.strRadioCheck);
            assertTrue(((RadioButton) categories.getChildAt(1).findViewById(R.id.radio_subtext)).isChecked());
            assertFalse(((RadioButton) categories.getChildAt(0).findViewById(R.id.radio_subtext)).isChecked());

            ((TextView) survey.findViewById(R.id.ed_name)).setText("Asha");
            ((TextView) survey.findViewById(R.id.ed_comment)).setText("Helpful");
            // The stored labels show the mapping: the last digit 1–4 means Strongly Agree, Agree,
            // Disagree, Strongly Disagree. So radio_ans41 gives 'Strongly Agree', radio_ans54
            // gives 'Strongly Disagree', radio_ans63 gives 'Disagree', and radio_ans2 and
            // radio_ans72 give 'Agree'.
            click(survey, R.id.radio_ans2);
            click(survey, R.id.radio_ans41);
            click(survey, R.id.radio_ans54);
            click(survey, R.id.radio_ans63);
            click(survey, R.id.radio_ans72);

            // The permission is granted before the tap, so the tap starts the capture intent
            // checked next.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            click(survey, R.id.action_image);
            ShadowActivity.IntentForResult camera = shadowOf(survey).getNextStartedActivityForResult();
            assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // The bitmap comes back in the "data" extra; the saved stakeholder_image only has to
            // be non-empty.
            shadowOf(survey).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

            click(survey, R.id.save_register);
            // A valid submit returns to Home.
            assertEquals(MainMenuActivity.class.getName(), shadowOf(survey).getNextStartedActivity().getComponent().getClassName());
        }
        // The row is read after the screen is closed, so only what the save wrote is checked.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT stakeholder_name, stakeholder_category, stakeholder_category_id, financial_year_id,"
                + " heard_about_company, discuss_company_activity, is_company_equipped, conduct_mock_drills, oraganized_discussion,"
                + " survey_comments, stakeholder_image, date_of_survey, server_id, anganwadi_center_id FROM survey", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Asha", c.getString(0));
            assertEquals("Teacher", c.getString(1));
            assertEquals(7, c.getInt(2));
            assertEquals(2, c.getInt(3));
            assertEquals("Agree", c.getString(4));
            assertEquals("Strongly Agree", c.getString(5));
            assertEquals("Strongly Disagree", c.getString(6));
            assertEquals("Disagree", c.getString(7));
            assertEquals("Agree", c.getString(8));
            assertEquals("Helpful", c.getString(9));
            assertTrue(c.getString(10).length() > 0);
            assertTrue(c.getString(11).matches("\\d\\d-\\d\\d-\\d{4}"));
            // A server_id of 0 marks a row as not yet uploaded, the pending state the sync screen
            // counts.
            assertEquals(0, c.getInt(12));
            assertEquals(3, c.getInt(13));
        }
    }

    @Test
    public void surveyWithoutCategoryOrAnswerShowsErrorsAndSavesNothing() {
        SurveyActivity survey;
        try (ActivityController<SurveyActivity> controller = openFromHome()) {
            survey = controller.get();
            // Only the first question is answered, so it has no error while each of the four later
            // groups shows one on its first button.
            click(survey, R.id.radio_ans1);
            click(survey, R.id.save_register);
            // The spinner's error sits on the view of its selected item, not on the spinner
            // itself.
            TextView category = (TextView) survey.spnCategoryStakeholder.getSelectedView();
            assertNotNull(category.getError());
            assertNull(survey.radio_ans1.getError());
            for (RadioButton first : new RadioButton[]{survey.radio_ans41, survey.radio_ans51, survey.radio_ans61, survey.radio_ans71}) {
                assertEquals("Select one option", first.getError().toString());
            }
            // Answering a group clears its error without another submit.
            click(survey, R.id.radio_ans42);
            assertNull(survey.radio_ans41.getError());

            survey.spnCategoryStakeholder.setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            click(survey, R.id.radio_ans51);
            click(survey, R.id.radio_ans61);
            click(survey, R.id.save_register);
            // With a category set and groups 5 and 6 answered, only group 7 still blocks the save,
            // and no activity is started.
            assertEquals("Select one option", survey.radio_ans71.getError().toString());
            assertNull(shadowOf(survey).getNextStartedActivity());
        }
        assertEquals(0, savedSurveys());
        // the closed screen hears no more category picks
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(new Intent("custom-message").putExtra("help", "Teacher"));
        // strRadioCheck stays "" because no category option was ever picked.
        assertEquals("", survey.strRadioCheck);
    }
}
