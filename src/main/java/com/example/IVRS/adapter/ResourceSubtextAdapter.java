/*
 * Builds one radio-button row per string in the list and tracks a single selected position.
 * Tapping a row stores its index and refreshes the list so that only that row shows checked. It
 * also sends a local broadcast named "custom-message" with the row's text under "help".
 */
package com.example.IVRS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.IVRS.R;

import java.util.ArrayList;

public class ResourceSubtextAdapter extends BaseAdapter {
    Context context;
    private RadioButton selectedRadioButton;
    /**
     * -1 means no selection, so no row is checked until the first tap.
     */
    private int selectedPosition = -1;
    public ArrayList<String> resources_subtext;



    public ResourceSubtextAdapter(Context context, ArrayList<String> resources_subtext) {
        this.context = context;
        this.resources_subtext=resources_subtext;
    }

    @Override
    public int getCount() {
        return resources_subtext.size();

    }

    @Override
    public Object getItem(int i) {
        return resources_subtext;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

   @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder = new Holder();

        // A new row is inflated on every call and convertView is not reused, which is why the
        // ViewHolder lint warning is suppressed.
        View rowView = inflater.inflate(R.layout.activity_resource_radio, parent, false);
         holder.radio_subtext = rowView.findViewById(R.id.radio_subtext);
         holder.radio_resource = rowView.findViewById(R.id.radio_resource);
        rowView.setTag(holder);
        holder.radio_subtext.setText(resources_subtext.get(position));
        holder.radio_subtext.setChecked(position == selectedPosition);
        // The position tag lets the click handler tell which row was tapped.
        holder.radio_subtext.setTag(position);


        // Select this row and broadcast its text
        holder.radio_subtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCheckChanged(view);
                Intent intent = new Intent("custom-message");

                // The button's text is the list entry set above for this position.
                intent.putExtra("help",holder.radio_subtext.getText().toString());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }
        });


        return rowView;
    }

    private void itemCheckChanged(View v) {
        // Example: row 0 is checked and row 3 is tapped, so selectedPosition becomes 3; the
        // refresh calls getView again for each row, so row 3 is checked and row 0 is unchecked.
        selectedPosition = (Integer) v.getTag() ;
        notifyDataSetChanged();
    }


    private class Holder {
        private RadioButton radio_subtext;
        private RadioGroup radio_resource;


    }
}
