/*
 * Feeds a spinner of pregnant-women records, showing each name with its EDD and choosing the row
 * colour from a second, parallel status list. getView takes the text from the main list and the
 * server id, date check and status from the status list at the same position, so the two lists
 * must line up and the status list must be at least as long. Only rows whose date check equals the
 * stored date get a colour; server id zero also colours abortion and miscarriage statuses.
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
import com.example.IVRS.helper.PregnantWomenMonitor;
import com.example.IVRS.helper.SqliteHelper;

import java.util.ArrayList;

public class SpinnerPregnentAdapter1 extends BaseAdapter {

    ArrayList<String> date_child;
    Context context;
    ArrayList<PregnantWomenMonitor> pregnantWomenMonitorArrayList;
    SqliteHelper sqliteHelper;

    // Status entries used to pick each row's background colour
    ArrayList<PregnantWomenMonitor> pregnantWomenMonitorStatus;

    /**
     * Must match the status entries' date check exactly, since equals compares the full strings.
     */
    private String formattedDate;

    /**
     * The lists are kept by reference, so later changes to them reach rows built afterwards.
     */
    public SpinnerPregnentAdapter1(Context context, ArrayList<PregnantWomenMonitor> pregnantWomenMonitorArrayList,
                                   ArrayList<PregnantWomenMonitor> pregnantWomenMonitorStatus, String formattedDate) {
        this.context = context;
        this.pregnantWomenMonitorArrayList = pregnantWomenMonitorArrayList;
        sqliteHelper = new SqliteHelper(this.context);
        this.pregnantWomenMonitorStatus = pregnantWomenMonitorStatus;
        this.formattedDate = formattedDate;
    }

    @Override
    public int getCount() {
        return pregnantWomenMonitorArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return pregnantWomenMonitorArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout ll;
        LayoutInflater inflater = LayoutInflater.from(context);

        // A fresh row is inflated each time rather than reusing convertView.
        convertView = inflater.inflate(R.layout.pregnent_women_spinner, null);
        TextView pregnentWomen = (TextView) convertView.findViewById(R.id.pregnentwomenname);
        ll = (LinearLayout) convertView.findViewById(R.id.colorll);
        // The label reads as the name followed by the EDD in brackets, e.g. "Name (EDD)".
        pregnentWomen.setText(pregnantWomenMonitorArrayList.get(position).getPregnant_women_name() + " (" + pregnantWomenMonitorArrayList.get(position).getEdd() + ")");
        // This read is outside the try block, so a status list shorter than the main list throws
        // out of getView instead of being caught.
        int ch = pregnantWomenMonitorStatus.get(position).getServer_id();
        Log.e("ch", "" + ch);
        // A caught exception stops the remaining checks for the row, which keeps any colour
        // already set and is still returned.
        try {
            // Example: server id 4, matching date and a null status give the faqs colour.
            if (pregnantWomenMonitorStatus.get(position).getServer_id() > 0 &&
                    pregnantWomenMonitorStatus.get(position).getDateCheck().equals(formattedDate)) {
                if (pregnantWomenMonitorStatus.get(position).getMgrStatus() == null ||
                        pregnantWomenMonitorStatus.get(position).getMgrStatus().equalsIgnoreCase("")) {
                    ll.setBackgroundResource(R.color.faqs);
                }
            }

            if (pregnantWomenMonitorStatus.get(position).getServer_id() > 0 &&
                    pregnantWomenMonitorStatus.get(position).getDateCheck().equals(formattedDate)) {
                // "Absent" in any letter case gives the discussion colour.
                if ("Absent".equalsIgnoreCase(pregnantWomenMonitorStatus.get(position).getMgrStatus())) {
                    ll.setBackgroundResource(R.color.discussion);
                }
            }

            if (pregnantWomenMonitorStatus.get(position).getServer_id() > 0 &&
                    pregnantWomenMonitorStatus.get(position).getDateCheck().equals(formattedDate)) {
            }

            // Server id zero repeats the null-or-empty rule used for ids above zero.
            if (pregnantWomenMonitorStatus.get(position).getServer_id() == 0 &&
                    pregnantWomenMonitorStatus.get(position).getDateCheck().equals(formattedDate)) {
                if (pregnantWomenMonitorStatus.get(position).getMgrStatus() == null ||
                        pregnantWomenMonitorStatus.get(position).getMgrStatus().equalsIgnoreCase("")) {
                    ll.setBackgroundResource(R.color.faqs);
                }
            }

            if (pregnantWomenMonitorStatus.get(position).getServer_id() == 0 &&
                    pregnantWomenMonitorStatus.get(position).getDateCheck().equals(formattedDate)) {
                // This compares through the status itself, so a null status throws here and the
                // absent check below is skipped; it has already been coloured faqs by the step
                // above.
                if (pregnantWomenMonitorStatus.get(position).getMgrStatus().equalsIgnoreCase("Abortion")
                        || pregnantWomenMonitorStatus.get(position).getMgrStatus().equalsIgnoreCase("Miscarriage")) {
                    // Example: server id 0, matching date and "miscarriage" give faqs, the same
                    // colour as an empty status.
                    ll.setBackgroundResource(R.color.faqs);
                }
            }

            if (pregnantWomenMonitorStatus.get(position).getServer_id() == 0 &&
                    pregnantWomenMonitorStatus.get(position).getDateCheck().equals(formattedDate)) {
                if ("Absent".equalsIgnoreCase(pregnantWomenMonitorStatus.get(position).getMgrStatus())) {
                    ll.setBackgroundResource(R.color.discussion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
