/*
 * Builds the ListView rows for the child edit listing, showing the name, mother's name, child id
 * and the first two shared index labels, with the age and bottom label hidden. The rows come from
 * childList, which getCount and getItem read; the ArrayAdapter base class holds no items. Each
 * getView call inflates a new row, sets its fields and alternates the background colour by
 * position. The date and Base64 helpers each return a fallback, either an empty string or null,
 * instead of throwing.
 */
package com.example.IVRS.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.IVRS.Activity_EditChildListing;
import com.example.IVRS.R;
import com.example.IVRS.helper.Child;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditChildListAdapter extends ArrayAdapter {

    Context context;
    public ArrayList<Child> childList;
    /**
     * Only indexes 0 and 1 are read, because the bottom label is hidden, so two entries are enough
     * here.
     */
    private ArrayList<Object> strindexData;

    public EditChildListAdapter(Activity_EditChildListing context, ArrayList<Child> childList, ArrayList<Object> strindexData) {
        // Zero is passed as the resource and no items are given to the base class, so the getCount
        // and getItem overrides are what expose childList.
        super(context,0);
        this.context=context;
        this.childList=childList;
        this.strindexData = strindexData;
    }
    @Override
    public int getCount(){
        return childList.size();
    }
    @Override
    public Object getItem(int position)
    {
        return childList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Child childObj=childList.get(position);
        // Inflating fresh each time means every field must be set or hidden below, since no
        // recycled state is present.
        View row=layoutInflater.inflate(R.layout.custom_listrow, parent, false);
        RelativeLayout rel_image = (RelativeLayout)row.findViewById(R.id.rel_imgview);
        rel_image.setVisibility(View.GONE);
        ImageView imgView=(ImageView)row.findViewById(R.id.img_view);

        // The decoded photo goes into a view inside a hidden container; a null result from
        // StringToBitmap leaves it blank.
        imgView.setImageBitmap(StringToBitmap(childObj.getMultimedia()));
        TextView txtName =(TextView)row.findViewById(R.id.txtfield1);
        txtName.setText(": "+childObj.getChild_name());
        TextView txtAdd =(TextView)row.findViewById(R.id.txtfield2);
        txtAdd.setText(": "+childObj.getMother_name());
        TextView txtage =(TextView)row.findViewById(R.id.txtfield3);
        // The age field is hidden instead of filled, so getView never calls dateFormatConvert in
        // this adapter.
        txtage.setVisibility(View.GONE);

        TextView txtid =(TextView)row.findViewById(R.id.txtfield4);
        txtid.setText(": "+childObj.getChild_id());

        TextView txtTop =(TextView)row.findViewById(R.id.txttop);
        txtTop.setText(strindexData.get(0).toString());
        TextView txtMiddle =(TextView)row.findViewById(R.id.txtmiddle);
        txtMiddle.setText(strindexData.get(1).toString());
        TextView txtBottom =(TextView)row.findViewById(R.id.txtbottom);
        txtBottom.setVisibility(View.GONE);
        // The colour alternates by parity, so positions 0 and 2 share the first colour and
        // position 1 gets the second.
        if(position%2==0)
            row.setBackgroundColor(Color.parseColor("#D8BFD8"));
        else
            row.setBackgroundColor(Color.parseColor("#98FB98"));

        return row;

    }
    /**
     * On any parse failure, including a null input, the exception is caught and "" is returned.
     */
    public String dateFormatConvert(String dateValue)
    {
        String convDate = "";
        try {

            String inputPattern = "yyyy-mm-dd";
            String outputPattern = "dd-mm-yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = null;



            date = inputFormat.parse(dateValue);
            convDate = outputFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convDate ;

    }
    /**
     * Returns null both when Base64 decoding throws and when the decoded bytes do not form an
     * image.
     */
    public Bitmap StringToBitmap(String encodedString)
    {
        Bitmap bitmap;
        try
        {
            byte[] encodedByte = Base64.decode(encodedString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodedByte, 0, encodedByte.length);

            return bitmap;
        }
        catch (Exception ex)
        {
            ex.getMessage();
            return null;
        }
    }
}
