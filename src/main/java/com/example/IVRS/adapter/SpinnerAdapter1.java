/*
 * Spinner adapter that shows each child as "name (server id)" and colours the row by today's
 * monitoring state. Count, items and colours all come from monitor_child. The colour depends on
 * the record's server id, whether its date check equals the formattedDate passed in, and its
 * migration value.
 */
package com.example.IVRS.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.IVRS.R;
import com.example.IVRS.helper.ChildNutrition;
import com.example.IVRS.helper.SqliteHelper;

import java.util.ArrayList;

public class SpinnerAdapter1 extends BaseAdapter {

    Context context;
    ArrayList<String> date_child;
    ArrayList<ChildNutrition> monitor_child, migrate_id;
    SqliteHelper sqliteHelper;
    private String formattedDate;

    public SpinnerAdapter1(Context context, ArrayList<ChildNutrition> monitor_child, ArrayList<ChildNutrition> migrate_id, String formattedDate) {
        this.context = context;
        this.monitor_child = monitor_child;
        sqliteHelper = new SqliteHelper(context);
        this.migrate_id = migrate_id;
        this.formattedDate=formattedDate;

    }


    @Override
    public int getCount() {
        return monitor_child.size();
    }

    @Override
    public Object getItem(int i) {
        return monitor_child.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
         // A new view is inflated with no parent on every call, so it always starts uncoloured and
         // needs no reset; the layout root's own layout params are not applied.
         View v = LayoutInflater.from(context).inflate(R.layout.child_spinner, null);
        TextView child_name = v.findViewById(R.id.childname);
        TextView mother_name = v.findViewById(R.id.mothername);
        LinearLayout colorll = v.findViewById(R.id.colorll);
        // Example: a child named A with server id 15 is shown as "A (15)".
        child_name.setText(monitor_child.get(position).getName_of_child() + " (" + monitor_child.get(position).getServer_id() + ")");
        int server_id = monitor_child.get(position).getServer_id();
        Log.e("ch", "" + server_id);
        try {
            // Colour the row by today's monitoring status
            if (server_id > 0 && monitor_child.get(position).getDateCheck().equals(formattedDate) && (monitor_child.get(position).getMigration() == null || monitor_child.get(position).getMigration().equalsIgnoreCase(" ") || monitor_child.get(position).getMigration().equalsIgnoreCase(""))) {
                // Empty here covers null, "" and a single space; example: server id 15, date check
                // equal to formattedDate and migration " " gives faqs, while "ABSENT" gives
                // discussion because that check ignores case.
                colorll.setBackgroundResource(R.color.faqs);
            }
            if (server_id > 0 && monitor_child.get(position).getDateCheck().equals(formattedDate) && "Absent".equalsIgnoreCase(monitor_child.get(position).getMigration())) {
                colorll.setBackgroundResource(R.color.discussion);
            }


            // Negative server ids match no branch and get no colour.
            if (server_id > 0) {
                if (monitor_child.get(position).getDateCheck().equals(formattedDate)) {

                }
            } else if (server_id == 0) {

                // Records with server id 0 get the same two colours under the same tests as
                // positive ids.
                if (monitor_child.get(position).getDateCheck().equals(formattedDate) && (monitor_child.get(position).getMigration() == null || monitor_child.get(position).getMigration().equalsIgnoreCase(" ") || monitor_child.get(position).getMigration().equalsIgnoreCase(""))) {
                    colorll.setBackgroundResource(R.color.faqs);
                }

                if (server_id == 0 && monitor_child.get(position).getDateCheck().equals(formattedDate) && "Absent".equalsIgnoreCase(monitor_child.get(position).getMigration())) {
                    colorll.setBackgroundResource(R.color.discussion);
                } else if (server_id == 0 && monitor_child.get(position).getDateCheck().equals(formattedDate) && "To Be Verified".equalsIgnoreCase(monitor_child.get(position).getMigration())) {

                }
            }
        } catch (Exception e) {
            // A null date check throws at the first test and is only printed, so the view is
            // returned without a colour.
            e.printStackTrace();

        }

        return v;
    }
}
