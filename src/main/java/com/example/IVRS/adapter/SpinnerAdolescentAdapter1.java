/*
 * Feeds a spinner of adolescent records: each row shows the record's name and may get a background
 * colour from that same record's server id, date check and status. The constructor stores the list
 * and a date string, and getCount, getItem and getView all index into that one list. A row is
 * coloured only when its date check equals the stored date; otherwise it keeps the layout's own
 * background.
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
import com.example.IVRS.helper.AdolescentMonitoring;
import com.example.IVRS.helper.SqliteHelper;

import java.util.ArrayList;

public class SpinnerAdolescentAdapter1 extends BaseAdapter {

    ArrayList<String> date_child;
    Context context;
    ArrayList<AdolescentMonitoring> adolescentMonitorArrayList;
    SqliteHelper sqliteHelper;

    ArrayList<AdolescentMonitoring> adolescentMonitorStatus;

    /**
     * Compared with each record's date check by exact equals, so both strings must use the same
     * format.
     */
    private String formattedDate;

    /**
     * The lists are kept by reference, so changes made to them later show up in rows built after
     * the change.
     */
    public SpinnerAdolescentAdapter1(Context context, ArrayList<AdolescentMonitoring> adolescentMonitorArrayList,
                                     ArrayList<AdolescentMonitoring> adolescentMonitorStatus, String formattedDate) {
        this.context = context;
        this.adolescentMonitorArrayList = adolescentMonitorArrayList;
        sqliteHelper = new SqliteHelper(this.context);
        this.adolescentMonitorStatus = adolescentMonitorStatus;
        this.formattedDate = formattedDate;
    }

    @Override
    public int getCount() {
        return adolescentMonitorArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return adolescentMonitorArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout ll;
        LayoutInflater inflater = LayoutInflater.from(context);

        // A new row is inflated on every call instead of reusing convertView, and the null root
        // means the parent's layout parameters are not applied when inflating.
        convertView = inflater.inflate(R.layout.pregnent_women_spinner, null);
        TextView pregnentWomen = (TextView) convertView.findViewById(R.id.pregnentwomenname);
        ll = (LinearLayout) convertView.findViewById(R.id.colorll);
        pregnentWomen.setText(adolescentMonitorArrayList.get(position).getAdolscentName());
        int ch = adolescentMonitorArrayList.get(position).getServer_id();
        Log.e("ch", "" + ch);
        // Any exception in the colour checks, such as a null date check throwing on equals, is
        // caught and printed, and the row is still returned with whatever background it already
        // had.
        try {
            // Example: server id 7, date check equal to formattedDate and status "" gives the faqs
            // colour.
            if (adolescentMonitorArrayList.get(position).getServer_id() > 0 &&
                    adolescentMonitorArrayList.get(position).getDateCheck().equals(formattedDate)) {
                if (adolescentMonitorArrayList.get(position).getMgrStatus() == null ||
                        adolescentMonitorArrayList.get(position).getMgrStatus().equalsIgnoreCase("")) {
                    ll.setBackgroundResource(R.color.faqs);
                }
            }

            if (adolescentMonitorArrayList.get(position).getServer_id() > 0 &&
                    adolescentMonitorArrayList.get(position).getDateCheck().equals(formattedDate)) {
                // "Absent" in any letter case, e.g. "ABSENT", gives the discussion colour; a
                // status such as "Present" leaves the default background.
                if ("Absent".equalsIgnoreCase(adolescentMonitorArrayList.get(position).getMgrStatus())) {
                    ll.setBackgroundResource(R.color.discussion);
                }
            }

            if (adolescentMonitorArrayList.get(position).getServer_id() > 0 &&
                    adolescentMonitorArrayList.get(position).getDateCheck().equals(formattedDate)) {
            }

            // Records with server id zero follow the same two rules as those above zero, so a
            // negative id never gets a colour.
            if (adolescentMonitorArrayList.get(position).getServer_id() == 0 &&
                    adolescentMonitorArrayList.get(position).getDateCheck().equals(formattedDate)) {
                if (adolescentMonitorArrayList.get(position).getMgrStatus() == null ||
                        adolescentMonitorArrayList.get(position).getMgrStatus().equalsIgnoreCase("")) {
                    ll.setBackgroundResource(R.color.faqs);
                }
            }

            if (adolescentMonitorArrayList.get(position).getServer_id() == 0 &&
                    adolescentMonitorArrayList.get(position).getDateCheck().equals(formattedDate)) {
                if ("Absent".equalsIgnoreCase(adolescentMonitorArrayList.get(position).getMgrStatus())) {
                    ll.setBackgroundResource(R.color.discussion);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
