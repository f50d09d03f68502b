/*
 * Shows the stakeholder categories as radio buttons, keeping the single choice in the adapter
 * rather than in the views. selectedPosition decides which row is checked on each bind. A tap
 * updates it, rebinds every row and broadcasts that row's text locally. No row is checked until
 * the first tap.
 */
package com.example.IVRS.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.IVRS.R;

import java.util.ArrayList;

/**
 * The stakeholder categories as a radio list where only one row is checked at a time. A tap
 * checks the row and sends its text under "help" to local receivers of "custom-message", as
 * ResourceSubtextAdapter does.
 */
public class CategoryStackholderAdapter extends RecyclerView.Adapter<CategoryStackholderAdapter.Holder> {
    Context context;
    /**
     * -1 matches no position, so every row binds unchecked until a tap.
     */
    private int selectedPosition = -1;
    public ArrayList<String> categories;

    public CategoryStackholderAdapter(Context context, ArrayList<String> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.activity_resource_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.radio_subtext.setText(categories.get(position));
        // The checked state is set on every bind because a recycled RadioButton keeps the state of
        // the row it showed before.
        holder.radio_subtext.setChecked(position == selectedPosition);
        holder.radio_subtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at click time, not from the bound position,
                // since the row may have moved after binding.
                selectedPosition = holder.getAdapterPosition();
                // Rebinding all rows unchecks the previous choice and checks this one.
                notifyDataSetChanged();
                Intent intent = new Intent("custom-message");
                // Receivers get the category's label, not its position.
                intent.putExtra("help", holder.radio_subtext.getText().toString());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private final RadioButton radio_subtext;

        Holder(View itemView) {
            super(itemView);
            radio_subtext = itemView.findViewById(R.id.radio_subtext);
        }
    }
}
