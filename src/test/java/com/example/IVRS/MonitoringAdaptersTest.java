/*
 * Binds made-up monitoring records to the overview adapters and the pregnant-women spinner
 * adapter, and reads back each row's background colour. The statuses are shared by every record
 * type so that the expected strings line up. The two expected strings differ only where abortion
 * or miscarriage applies to women.
 */
package com.example.IVRS;

import static com.example.IVRS.MonitoringTestData.colour;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.IVRS.adapter.AdolAllMonAdapter;
import com.example.IVRS.adapter.ChildAllMonAdapter;
import com.example.IVRS.adapter.PregnentAllMonAdapter;
import com.example.IVRS.adapter.SpinnerPregnentAdapter1;
import com.example.IVRS.helper.AdolescentMonitoring;
import com.example.IVRS.helper.ChildNutrition;
import com.example.IVRS.helper.PregnantWomenMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The rows' colours: faqs for a visit this month with no status, discussion for "Absent" this
 * month, faqs for an abortion or miscarriage this month not yet uploaded; nothing otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringAdaptersTest {
    /**
     * Passed to each adapter as the current month; the April record falls outside it.
     */
    private static final String MONTH = "2026-05";
    // server id, month of the latest visit, its status
    private static final Object[][] STATUSES = {
            {0, MONTH, ""}, {4, MONTH, null}, {4, MONTH, "absent"}, {0, MONTH, "Absent"}, {0, "2026-04", ""},
            {0, MONTH, "Abortion"}, {0, MONTH, "Miscarriage"}, {4, MONTH, "Abortion"}, {-1, MONTH, ""}};
    /**
     * One word per STATUSES entry, each followed by a space. For example, {0, MONTH, "Abortion"}
     * gives "none" for children and girls. The lower-case "absent" still gives "discussion".
     */
    private static final String PERSON_ROWS = "faqs faqs discussion discussion none none none none none ";
    /**
     * Differs from PERSON_ROWS only at the sixth and seventh entries. A woman with server id 0 and
     * an abortion or miscarriage this month gives "faqs"; the same with server id 4 gives "none".
     */
    private static final String WOMAN_ROWS = "faqs faqs discussion discussion none faqs faqs none none ";

    private final Context context = RuntimeEnvironment.getApplication();

    private String colours(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        StringBuilder colours = new StringBuilder();
        // one row rebound for every record, as a scrolled list recycles it
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding the same holder again means a colour left by one row must be cleared when a
            // later row should show "none".
            adapter.onBindViewHolder(row, i);
            colours.append(colour(row.itemView)).append(' ');
        }
        return colours.toString();
    }

    private static ArrayList<PregnantWomenMonitor> women() {
        ArrayList<PregnantWomenMonitor> women = new ArrayList<>();
        for (Object[] s : STATUSES) {
            PregnantWomenMonitor woman = new PregnantWomenMonitor();
            // Each record is given the same name, "W".
            woman.setPregnant_women_name("W");
            woman.setServer_id((Integer) s[0]);
            woman.setDateCheck((String) s[1]);
            woman.setMgrStatus((String) s[2]);
            women.add(woman);
        }
        return women;
    }

    @Test
    public void pregnantWomenRowsInTheOverviewAndTheFormSpinner() {
        // The same list is passed as both list arguments.
        assertEquals(WOMAN_ROWS, colours(new PregnentAllMonAdapter(women(), women(), context, 12, MONTH)));
        SpinnerPregnentAdapter1 spinner = new SpinnerPregnentAdapter1(context, women(), women(), MONTH);
        StringBuilder colours = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Each spinner row is built from a null convertView and read the same way as a list
            // row.
            colours.append(colour(spinner.getView(i, null, new FrameLayout(context)))).append(' ');
        }
        assertEquals(WOMAN_ROWS, colours.toString());
    }

    @Test
    public void childAndAdolescentRows() {
        ArrayList<ChildNutrition> children = new ArrayList<>();
        ArrayList<AdolescentMonitoring> girls = new ArrayList<>();
        for (Object[] s : STATUSES) {
            ChildNutrition child = new ChildNutrition();
            child.setServer_id((Integer) s[0]);
            child.setDateCheck((String) s[1]);
            // For children the status goes into the migration field; women and girls use
            // MgrStatus.
            child.setMigration((String) s[2]);
            children.add(child);
            AdolescentMonitoring girl = new AdolescentMonitoring();
            girl.setServer_id((Integer) s[0]);
            girl.setDateCheck((String) s[1]);
            girl.setMgrStatus((String) s[2]);
            girls.add(girl);
        }
        assertEquals(PERSON_ROWS, colours(new ChildAllMonAdapter(children, children, context, 12, MONTH)));
        assertEquals(PERSON_ROWS, colours(new AdolAllMonAdapter(girls, girls, context, 12, MONTH)));
    }
}
