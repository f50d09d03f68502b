/*
 * Builds row views for a RecyclerView from two layouts, a title row and a content row, picked by
 * the view-type code that onCreateViewHolder receives; each holder looks up its TextView once,
 * when it is created.
 */
package com.example.IVRS.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.IVRS.R;

public class OverAllMonitoringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes that onCreateViewHolder switches on: 0 inflates the title layout and 1
     * inflates the content layout.
     */
    public static final int TITTLE = 0;
    public static final int CONTENT = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rv;

        switch(viewType) {

            case TITTLE:
                // Inflated with attachToRoot false because RecyclerView attaches the row itself;
                // passing the parent still lets the layout root's LayoutParams be built for it.
                View  tittle= LayoutInflater.from(parent.getContext()).inflate(R.layout.overall_monitoring_adapter_tittle, parent, false);
                rv = new TittleViewHolder(tittle);
                break;

            case CONTENT:
                View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.overall_monitoring_adapter_content, parent, false);
                rv = new ContentViewHolder(content);
                break;

            default:
                rv=null;
                break;
        }

        return rv;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class TittleViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        public TittleViewHolder(View itemView) {
            super(itemView);

        // The id lookup runs once per holder, so rebinding a recycled row reuses the stored view
        // without searching the tree again.
        titleTextView = itemView.findViewById(R.id.titleTextView);


        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        public ContentViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);

        }
    }





}
