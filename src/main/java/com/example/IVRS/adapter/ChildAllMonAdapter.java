/*
 * Shows one RecyclerView row per monitored child, coloured by that child's monitoring status for a
 * given date, and opens the nutrition monitor screen when a row is tapped. The constructor stores
 * two parallel lists that onBindViewHolder reads at the same position: monitor_child gives the
 * label and the click extras, and migrate_id gives the server id, migration status and date check
 * used for colouring. Before opening the screen, the click handler records a "childAllMonAdapter"
 * flag in shared preferences.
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

import com.example.IVRS.ActivityChildNutritionMonitor;
import com.example.IVRS.R;
import com.example.IVRS.helper.ChildNutrition;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SqliteHelper;

import java.util.ArrayList;

public class ChildAllMonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies each row's name and intent extras, and its size sets the row count, so migrate_id
     * must hold at least this many entries or binding throws.
     */
    ArrayList<ChildNutrition> monitor_child;

    View view;
    Context context;
    SharedPrefHelper sph;
    SqliteHelper sqliteHelper;
    int house_no = 0;
    ArrayList<ChildNutrition> migrate_id;
    /**
     * A row is coloured only when its getDateCheck() string exactly equals this value.
     */
    private String formattedDate;

    public ChildAllMonAdapter(ArrayList<ChildNutrition> monitor_child, ArrayList<ChildNutrition> ch_tm, Context context, int house_no, String formattedDate) {
        this.monitor_child = monitor_child;
        this.context = context;
        this.house_no = house_no;
        sph = new SharedPrefHelper(context);
        sqliteHelper = new SqliteHelper(this.context);
        this.migrate_id=ch_tm;
        this.formattedDate=formattedDate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overall_monitoring_adapter_content, parent, false);
        return new ContentViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ContentViewHolder vh = (ContentViewHolder) holder;
        vh.content.setText(monitor_child.get(position).getName_of_child());

        // The server id and status come from migrate_id, not monitor_child, so both lists must
        // stay aligned index for index.
        int ser_id = migrate_id.get(position).getServer_id();
        Log.e("ch",""+ser_id);
        // The row starts uncoloured, as a recycled row may carry another child's colour. A null
        // date check lands in the catch and leaves it so.
        vh.colorll.setBackgroundResource(0);
        try {
            String mig = migrate_id.get(position).getMigration();
            String date_check = migrate_id.get(position).getDateCheck();

            // Rows recorded today: no migration status vs. marked "Absent"
            if(ser_id>0 && date_check.equals(formattedDate) && ((mig==null) || (mig.equalsIgnoreCase(" ") || (mig.equalsIgnoreCase("")))))
            {
                vh.colorll.setBackgroundResource(R.color.faqs);

            }

            // The constant is on the left, so a null migration just fails this test; a status of
            // "ABSENT" or "absent" matches as well.
            if(ser_id>0 && date_check.equals(formattedDate) && "Absent".equalsIgnoreCase(mig))
            {
                vh.colorll.setBackgroundResource(R.color.discussion);
            }

            if(ser_id>0 && (date_check.equals(formattedDate)))
            {

            }

            // A zero server id gets the same two colours as a positive one, so only a negative id
            // leaves a row dated today uncoloured. For example, id 0, date equal to formattedDate
            // and migration " " gives faqs.
            if(ser_id==0 && date_check.equals(formattedDate) && ((mig==null) || (mig.equalsIgnoreCase(" ") || (mig.equalsIgnoreCase("")))))
            {
                vh.colorll.setBackgroundResource(R.color.faqs);
            }

            if(ser_id==0 && date_check.equals(formattedDate) && "Absent".equalsIgnoreCase(mig))
            {
                vh.colorll.setBackgroundResource(R.color.discussion);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The child id, server id and name all come from monitor_child at the bound position, and
        // house_no is the same for every row.
        vh.colorll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is written before startActivity, so the opened screen can already read
                // it.
                sph.setString("childAllMonAdapter", "1");
                Intent intent = new Intent(context, ActivityChildNutritionMonitor.class);
                intent.putExtra("child_id", monitor_child.get(position).getChild_id());
                intent.putExtra("house_no", house_no);
                intent.putExtra("server_id", monitor_child.get(position).getServer_id());
                intent.putExtra("child_name", monitor_child.get(position).getName_of_child());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Only monitor_child's size is used, so extra entries in migrate_id are ignored.
        return monitor_child.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView content, mothername;
        LinearLayout colorll;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            mothername = itemView.findViewById(R.id.mothername);
            colorll = itemView.findViewById(R.id.colorll);
        }
    }

}
