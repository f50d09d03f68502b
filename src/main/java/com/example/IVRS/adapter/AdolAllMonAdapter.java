/*
 * Binds the adolescent girls' names of one house into a RecyclerView and colours each row. Row n
 * takes its name from monitor_adol and its colour from migrate_id at n, so the two lists must line
 * up. The row count follows monitor_adol alone. The background is reset on every bind before any
 * colour is set.
 */
package com.example.IVRS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.IVRS.R;
import com.example.IVRS.helper.AdolescentMonitoring;

import java.util.ArrayList;

/**
 * One row per monitored adolescent girl of a house, coloured like the child and pregnant women
 * rows: monitored this month with no status gives faqs, marked "Absent" this month gives
 * discussion. The status list is read by the same position as the girls' list. A row opens no
 * screen.
 */
public class AdolAllMonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<AdolescentMonitoring> monitor_adol;
    /**
     * These are status entries, indexed like monitor_adol, so this list must hold at least as many
     * entries.
     */
    ArrayList<AdolescentMonitoring> migrate_id;
    /**
     * This value is compared with getDateCheck by exact string equality, so both must use the same
     * format.
     */
    private String formattedDate;

    public AdolAllMonAdapter(ArrayList<AdolescentMonitoring> monitor_adol, ArrayList<AdolescentMonitoring> migrate_id, Context context, int house_no, String formattedDate) {
        this.monitor_adol = monitor_adol;
        this.migrate_id = migrate_id;
        this.formattedDate = formattedDate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.overall_monitoring_adapter_content, parent, false);
        return new ContentViewHolder(content);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder vh = (ContentViewHolder) holder;
        vh.content.setText(monitor_adol.get(position).getAdolscentName());
        AdolescentMonitoring status = migrate_id.get(position);
        String mig = status.getMgrStatus();
        // A recycled view keeps its previous background, so clearing it first leaves unmonitored
        // rows uncoloured.
        vh.colorll.setBackgroundResource(0);
        // A row is coloured only with a server id of zero or more and a check date equal to
        // formattedDate. A blank or null status then gives faqs, "Absent" in any case gives
        // discussion, and any other status gives no colour.
        if (status.getServer_id() >= 0 && formattedDate.equals(status.getDateCheck())) {
            if (mig == null || mig.trim().equals("")) {
                vh.colorll.setBackgroundResource(R.color.faqs);
            } else if ("Absent".equalsIgnoreCase(mig)) {
                vh.colorll.setBackgroundResource(R.color.discussion);
            }
        }
    }

    @Override
    public int getItemCount() {
        return monitor_adol.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        LinearLayout colorll;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            colorll = itemView.findViewById(R.id.colorll);
        }
    }
}
