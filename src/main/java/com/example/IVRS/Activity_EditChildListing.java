package com.example.IVRS;

import android.widget.ListAdapter;

import com.example.IVRS.adapter.EditChildListAdapter;
import com.example.IVRS.helper.Child;

import java.util.ArrayList;

/**
 * Edit > Children: the children list with name, mother and id (its adapter hides the birth date).
 */
public class Activity_EditChildListing extends Activity_childListing {
    @Override
    ListAdapter adapter(ArrayList<Child> children, ArrayList<Object> labels) {
        return new EditChildListAdapter(this, children, labels);
    }
}
