/*
 * Builds a ListView row for each child, showing name, mother's name, reformatted birth date and
 * child id, plus three shared index labels. The adapter keeps its own childList, and getCount and
 * getItem read from it; the ArrayAdapter base class is created with no data. Each getView call
 * inflates a new row, fills every field, and alternates the background colour by position. Two
 * helpers back the row: one turns a stored date string into display form and one turns a Base64
 * string into a bitmap, and both return a fallback instead of throwing.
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

import com.example.IVRS.Activity_childListing;
import com.example.IVRS.R;
import com.example.IVRS.helper.Child;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChildListAdapter extends ArrayAdapter {

    Context context;
    public ArrayList<Child> childList;
    /**
     * getView reads indexes 0, 1 and 2 on every row, so this list must hold at least three
     * entries.
     */
    private ArrayList<Object> strindexData;

    public ChildListAdapter(Activity_childListing context, ArrayList<Child> childList, ArrayList<Object> strindexData) {
        // The base adapter gets no items, so getCount and getItem must be overridden for the list
        // to show childList.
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
    public View getView( int position, View view, ViewGroup parent) {

        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Child childObj=childList.get(position);
        // A new row is inflated on each call and the passed-in view is ignored, so nothing from an
        // earlier position can carry over.
        View row=layoutInflater.inflate(R.layout.custom_listrow, parent, false);
        RelativeLayout rel_image = (RelativeLayout)row.findViewById(R.id.rel_imgview);
        rel_image.setVisibility(View.GONE);
        ImageView imgView=(ImageView)row.findViewById(R.id.img_view);

        // The photo container is already hidden, but the bitmap is still decoded and set; a failed
        // decode sets null and leaves the image empty.
        imgView.setImageBitmap(StringToBitmap(childObj.getMultimedia()));
        TextView txtName =(TextView)row.findViewById(R.id.txtfield1);
        txtName.setText(": "+childObj.getChild_name());
        TextView txtAdd =(TextView)row.findViewById(R.id.txtfield2);
        txtAdd.setText(": "+childObj.getMother_name());
        TextView txtage =(TextView)row.findViewById(R.id.txtfield3);
        // When the date cannot be parsed the converter returns "", so the field shows only ": ".
        txtage.setText(": "+dateFormatConvert(childObj.getDate_of_birth()));
        TextView txtid =(TextView)row.findViewById(R.id.txtfield4);
        txtid.setText(": "+childObj.getChild_id());

        TextView txtTop =(TextView)row.findViewById(R.id.txttop);
        txtTop.setText(strindexData.get(0).toString());
        TextView txtMiddle =(TextView)row.findViewById(R.id.txtmiddle);
        txtMiddle.setText(strindexData.get(1).toString());
        TextView txtBottom =(TextView)row.findViewById(R.id.txtbottom);
        txtBottom.setText(strindexData.get(2).toString());
        // Even positions get the first colour and odd positions the second; for example, position
        // 3 gives 3 % 2 = 1, so it uses the second.
        if(position%2==0)
        row.setBackgroundColor(Color.parseColor("#D8BFD8"));
        else
            row.setBackgroundColor(Color.parseColor("#98FB98"));

        return row;

    }
    /**
     * Parses with the input pattern and formats with the output pattern; any exception, including
     * a null value, is caught and the empty string is returned.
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
     * Base64.decode throws on malformed input, which the catch turns into null, and
     * decodeByteArray itself returns null for bytes that are not an image.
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
