/*
 * Lists each pregnant woman's name from one list as a tappable row, and colours the row from a
 * second list read at the same position. The colour depends on that record's server id, whether
 * its date check equals the formattedDate given by the caller, and its status text. A tap stores a
 * shared-preference flag and opens ActivityPregnantWomenMonitoring with that woman's id, EDD and
 * name. Row count comes from the first list, so the second must be at least as long.
 */
package com.example.IVRS.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.IVRS.ActivityPregnantWomenMonitoring;
import com.example.IVRS.R;
import com.example.IVRS.helper.PregnantWomenMonitor;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;

import java.util.ArrayList;

public class PregnentAllMonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Drives the row count, the displayed name and the extras sent on tap.
     */
    ArrayList<PregnantWomenMonitor> moniter_pregnantWomenMonitors_byhouse = new ArrayList<>();
    /**
     * Read by the same index as the first list, only for server id, date check and status, which
     * decide the row colour.
     */
    ArrayList<PregnantWomenMonitor> migrate_pregnantWomenMonitors_byhouse = new ArrayList<>();
    int house_no = 0;
    SharedPrefHelper sph;
    SqliteHelper sqliteHelper;
    private String formattedDate;

    /**
     * Keeps references to the caller's lists rather than copies, and builds the preference and
     * database helpers once for the adapter's life.
     */
    public PregnentAllMonAdapter(ArrayList<PregnantWomenMonitor> moniter_pregnantWomenMonitors_byhouse, ArrayList<PregnantWomenMonitor> migrate_pregnantWomenMonitors_byhouse, Context context, int house_no, String formattedDate) {

        this.moniter_pregnantWomenMonitors_byhouse = moniter_pregnantWomenMonitors_byhouse;
        this.migrate_pregnantWomenMonitors_byhouse = migrate_pregnantWomenMonitors_byhouse;
        this.context = context;
        this.house_no = house_no;
        sph = new SharedPrefHelper(context);
        sqliteHelper = new SqliteHelper(this.context);
        this.formattedDate=formattedDate;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.overall_monitoring_adapter_content, parent, false);
        return new ContentViewHolder(content);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ContentViewHolder.
        ContentViewHolder holder1 = (ContentViewHolder) holder;
        holder1.content.setText(moniter_pregnantWomenMonitors_byhouse.get(position).getPregnant_women_name());
        // Read outside the try, so a second list shorter than the first throws here instead of
        // being caught below.
        int server_id = migrate_pregnantWomenMonitors_byhouse.get(position).getServer_id();
        Log.e("ch", "" + server_id);
        // The row starts uncoloured, as a recycled row may carry another record's colour. A null
        // date check or status throws inside here and is only printed, leaving it so.
        holder1.colorll.setBackgroundResource(0);
        try {
            // Colour the row by today's monitoring status
            if (server_id > 0 && migrate_pregnantWomenMonitors_byhouse.get(position).getDateCheck().equals(formattedDate) && ((migrate_pregnantWomenMonitors_byhouse.get(position).getMgrStatus() == null || migrate_pregnantWomenMonitors_byhouse.get(position).getMgrStatus().equalsIgnoreCase("")))) {
                // Example: server id 12, date check equal to formattedDate and a null or empty
                // status gives faqs; a status of "ABSENT" fails this test and matches the next
                // one, since that comparison ignores case.
                holder1.colorll.setBackgroundResource(R.color.faqs);
            }
            if (server_id > 0 && migrate_pregnantWomenMonitors_byhouse.get(position).getDateCheck().equals(formattedDate) && "Absent".equalsIgnoreCase(migrate_pregnantWomenMonitors_byhouse.get(position).getMgrStatus())) {
                holder1.colorll.setBackgroundResource(R.color.discussion);
            }


            // A negative server id matches neither branch nor the two tests above, so the row
            // stays uncoloured.
            if (server_id > 0) {
                if (migrate_pregnantWomenMonitors_byhouse.get(position).getDateCheck().equals(formattedDate)) {
                }
            } else if (server_id == 0) {

                // Records with server id 0 get the same empty-status and Absent colours, and
                // Abortion or Miscarriage also gives faqs.
                if (migrate_pregnantWomenMonitors_byhouse.get(position).getDateCheck().equals(formattedDate) && ((migrate_pregnantWomenMonitors_byhouse.get(position).getMgrStatus() == null || migrate_pregnantWomenMonitors_byhouse.get(position).getMgrStatus().equalsIgnoreCase("")))) {
                    holder1.colorll.setBackgroundResource(R.color.faqs);
                }
                // The status is dereferenced directly here, so a null status that passed the test
                // above throws, and the catch leaves the faqs colour already set.
                if (server_id == 0 && migrate_pregnantWomenMonitors_byhouse.get(position).getDateCheck().equals(formattedDate) && ((migrate_pregnantWomenMonitors_byhouse.get(position).getMgrStatus().equalsIgnoreCase(("Abortion")) || migrate_pregnantWomenMonitors_byhouse.get(position).getMgrStatus().equalsIgnoreCase("Miscarriage")))) {
                    holder1.colorll.setBackgroundResource(R.color.faqs);
                }
                if (server_id == 0  && migrate_pregnantWomenMonitors_byhouse.get(position).getDateCheck().equals(formattedDate) && "Absent".equalsIgnoreCase(migrate_pregnantWomenMonitors_byhouse.get(position).getMgrStatus())) {
                    holder1.colorll.setBackgroundResource(R.color.discussion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // The listener captures this bind's position and reads the first list at that index only
        // when tapped, so it uses whatever record sits there then.
        holder1.colorll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the activity starts, so the flag is already saved when the new
                // screen launches.
                sph.setString("pregnentAllMonAdapter", "1");
                Intent i = new Intent(context, ActivityPregnantWomenMonitoring.class);
                i.putExtra("Pregnant_women_id", String.valueOf(moniter_pregnantWomenMonitors_byhouse.get(position).getPregnant_women_id()));
                i.putExtra("edd", moniter_pregnantWomenMonitors_byhouse.get(position).getEdd());
                i.putExtra("name_of_pregnant_women", moniter_pregnantWomenMonitors_byhouse.get(position).getPregnant_women_name());
                context.startActivity(i);
            }
        });




    }

    @Override
    public int getItemCount() {
        return moniter_pregnantWomenMonitors_byhouse.size();
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        TextView center;
        LinearLayout colorll;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);

            center = itemView.findViewById(R.id.center);
            colorll = itemView.findViewById(R.id.colorll);
            // Hidden for every row, so of the two text views only the name shows.
            center.setVisibility(View.GONE);

        }
    }
}
