/*
 * Checks SqliteHelper's read methods under Robolectric, which supplies an Android application and
 * SQLite without a device. Each test opens a helper before it runs and closes it afterwards, and
 * addFamily puts rows straight into the parents table so the spinner and data queries have
 * something to find.
 */
package com.example.IVRS.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SqliteHelperTest {
    private SqliteHelper db;

    @Before
    public void open() {
        db = new SqliteHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Sets only the house number and the centre, since the queries below filter on the centre
     * alone.
     */
    private void addFamily(String houseNumber, int centre) {
        ContentValues values = new ContentValues();
        values.put("house_number", houseNumber);
        values.put("anganwadi_center_id", centre);
        db.getWritableDatabase().insert("parents", null, values);
    }

    @Test
    public void labelsAreReadByKeyAndLanguage() {
        assertEquals("Synchronization", db.LanguageChanges("lanSync", "1"));
        // An unknown key and a language with no label both give an empty string, not null.
        assertEquals("", db.LanguageChanges("lanNoSuchKey", "1"));
        assertEquals("", db.LanguageChanges("lanSync", "2"));
    }

    @Test
    public void spinnerListsStartWithTheirHint() {
        addFamily("12", 7);
        addFamily("15", 8);
        // The where clause is passed as raw SQL text, so only house 12 at centre 7 matches, and
        // with the hint in front the list holds two items.
        ArrayList<SpinnerHelper> items = db.populateSpinnerHHID("parents", "familyid", "house_number", "Select Household Id", "where anganwadi_center_id=7");
        assertEquals(2, items.size());
        assertEquals("Select Household Id", items.get(0).toString());
        assertEquals("0", items.get(0).getValue());
        assertEquals("12", items.get(1).getSpinnerText());
    }

    @Test
    public void oneAndManyDataWithAndWithoutRows() {
        addFamily("12", 7);
        addFamily("15", 7);
        // The count comes back as the text "2" because GetOneData returns a String; a query that
        // finds no row gives an empty string.
        assertEquals("2", db.GetOneData("count(*)", "parents", "anganwadi_center_id = 7"));
        assertEquals("", db.GetOneData("house_number", "parents", "anganwadi_center_id = 9"));
        assertArrayEquals(new String[]{"12", "15"}, db.GetManyData("house_number", "parents", "anganwadi_center_id = 7"));
        // No matching row gives an empty array rather than null.
        assertEquals(0, db.GetManyData("house_number", "parents", "anganwadi_center_id = 9").length);
    }
}
