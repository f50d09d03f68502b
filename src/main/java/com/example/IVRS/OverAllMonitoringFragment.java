/*
 * Shows, for one household picked from a spinner, the monitoring records of its children,
 * adolescent girls and pregnant women in three lists. Each list has a heading, and both stay
 * hidden until a household is chosen. onCreateView inflates the layout, binds the views, reads the
 * user id and the current month, and attaches a text filter to the search box. onResume reloads
 * the household spinner and sets its selection listener; each selection runs the three loader
 * methods, which query SqliteHelper by house number and fill paired field lists that the listener
 * hands to one adapter per section. The items field is shared: populateHHList fills it and the
 * text watcher filters it.
 */
package com.example.IVRS;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.IVRS.adapter.AdolAllMonAdapter;
import com.example.IVRS.adapter.ChildAllMonAdapter;
import com.example.IVRS.adapter.PregnentAllMonAdapter;
import com.example.IVRS.helper.AdolescentMonitoring;
import com.example.IVRS.helper.ChildNutrition;
import com.example.IVRS.helper.PregnantWomenMonitor;
import com.example.IVRS.helper.SharedPrefHelper;
import com.example.IVRS.helper.SpinnerHelper;
import com.example.IVRS.helper.SqliteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class OverAllMonitoringFragment extends Fragment {
    RecyclerView recyclerViewchild,recyclerViewadol,recyclerViewpregnent;
    EditText et;
    /**
     * Full household list, loaded by populateHHList; the search box filters it into array_sort.
     */
    ArrayList<SpinnerHelper> items = new ArrayList<>();
    ArrayList<ChildNutrition> childNutritions = new ArrayList<>();
    ArrayList<PregnantWomenMonitor> pregnantWomenMonitors = new ArrayList<>();
    ArrayList<AdolescentMonitoring> adolescentMonitorings = new ArrayList<>();
    /**
     * Read from shared preferences with 0 as the default; used in the household query's where
     * clause and in every per-household query.
     */
    private int user_id;
    Spinner spnHhId,spnChildName,spnAdolescentName,spnPregnantWomen;
    Context context;
    SqliteHelper sqliteHelper;
    SharedPrefHelper sph;
    /**
     * The monitor list holds the records found for the selected house. The migrate list gets one
     * status record per monitored child, added in the same order, so index i of both refers to the
     * same child. Both are replaced on every selection.
     */
    ArrayList<ChildNutrition> monitor_child_byhouse,migrate_child_byhouse;
    /**
     * Child ids taken from monitor_child_byhouse, used only to look up the status records.
     */
    ArrayList<Integer> child_ids_byhouse;
    /**
     * Same pairing as the child lists, for pregnant women.
     */
    ArrayList<PregnantWomenMonitor> moniter_pregnantWomenMonitors_byhouse,migrate_pregnantWomenMonitors_byhouse;
    ArrayList<Integer> pregnantWomen_ids_byhouse;
    /**
     * Same pairing as the child lists, for adolescent girls.
     */
    ArrayList<AdolescentMonitoring> moniter_adolMonitors_byhouse,migrate_adolMonitors_byhouse;
    ArrayList<Integer> adol_ids_byhouse;
    /**
     * Backing list of the filtered spinner adapter; cleared and refilled on every keystroke.
     */
    private ArrayList<SpinnerHelper> array_sort=new ArrayList<SpinnerHelper>();
    View view;
    TextView child,adol,pregnent;
    /**
     * Current year and month in yyyy-MM form, set once when the view is created and passed to each
     * list adapter.
     */
    private String formattedDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.overall_monitoring, container, false);
        // Must run first: the watcher set up next is attached to et and writes to spnHhId, which
        // register binds.
        register();
        // One watcher per view; it reads the items field each time text changes, so it sees the
        // list that onResume loads.
        CheckFromSpinner();
        return view;
    }

    /**
     * Reads everything from view, so it only works after the inflate in onCreateView.
     */
    private void register() {
        et = view.findViewById(R.id.et);
        spnHhId = view.findViewById(R.id.spnHhId);
        recyclerViewchild = view.findViewById(R.id.recyclerViewchild);
        recyclerViewadol = view.findViewById(R.id.recyclerViewadol);
        recyclerViewpregnent = view.findViewById(R.id.recyclerViewpregnent);
        child = view.findViewById(R.id.child);
        adol = view.findViewById(R.id.adol);
        pregnent = view.findViewById(R.id.pregnent);

        sqliteHelper = new SqliteHelper(getActivity());
        sph = new SharedPrefHelper(getActivity());
        user_id = sph.getInt("user_id",0);
        // All sections start hidden; the selection listener shows a section only when its list has
        // records.
        recyclerViewchild.setVisibility(View.GONE);
        // The view's context is the one later used to build the three list adapters and the
        // filtered spinner adapter.
        context = view.getContext();
        recyclerViewadol.setVisibility(View.GONE);
        recyclerViewpregnent.setVisibility(View.GONE);
        child.setVisibility(View.GONE);
        adol.setVisibility(View.GONE);
        pregnent.setVisibility(View.GONE);

        Calendar calendar=Calendar.getInstance();
        // Only year and month are kept, so every day of a month yields the same string: four-digit
        // year, dash, two-digit month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        formattedDate = simpleDateFormat.format(calendar.getTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the household list is rebuilt from the database and replaces
        // any filtered adapter left by the search box. The where clause keeps rows whose
        // anganwadi_center_id equals user_id; for example, user_id 7 gives "where
        // anganwadi_center_id=7".
        populateHHList(spnHhId, "parents", "familyid", "house_number", "Select Household Id", "where anganwadi_center_id=" + user_id);
        // Setting it again on each resume replaces the earlier listener, so one listener is active
        // at a time.
        spnHhId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt entry means no household, so every section and heading is hidden and
                // nothing is loaded.
                if(spnHhId.getSelectedItem().equals("Select Household Id")){
                    recyclerViewchild.setVisibility(View.GONE);
                    recyclerViewadol.setVisibility(View.GONE);
                    recyclerViewpregnent.setVisibility(View.GONE);
                    child.setVisibility(View.GONE);
                    adol.setVisibility(View.GONE);
                    pregnent.setVisibility(View.GONE);

                }else {
                    try {
                        String SpinHhID = spnHhId.getSelectedItem().toString();
                        int selspinHhID=0;
                        String mainhouseNo;
                        if(SpinHhID.equals("Select Household Id")){
                            recyclerViewchild.setVisibility(View.GONE);
                            recyclerViewadol.setVisibility(View.GONE);
                            recyclerViewpregnent.setVisibility(View.GONE);
                            child.setVisibility(View.GONE);
                            adol.setVisibility(View.GONE);
                            pregnent.setVisibility(View.GONE);
                        }else{
                            // The item text is cut at the first "(" and trimmed; for example, "12
                            // (A)" becomes "12 " and then "12", which parses to 12. Text with no
                            // "(" is used whole.
                            SpinHhID=SpinHhID.split("\\(")[0];
                            mainhouseNo=SpinHhID.trim();
                            // A non-numeric house part throws NumberFormatException here, before
                            // any loader runs, and lands in the catch below.
                            selspinHhID = Integer.parseInt(mainhouseNo);
                            // The loaders get the trimmed string, not the parsed number. They must
                            // run before the checks below, which read the lists they assign.
                            childDateAdapter(mainhouseNo);
                            pregnentwomenDateAdapter(mainhouseNo);
                            adolDateAdapter(mainhouseNo);
                            // Each block that runs sets the visibility of all three sections, and
                            // each hides its own section when its list is empty, so the state
                            // matches every list even when all three are empty. Each block builds
                            // only its own adapter.
                            if(monitor_child_byhouse.size()>0){
                                recyclerViewchild.setVisibility(View.VISIBLE);
                                child.setVisibility(View.VISIBLE);
                                if(moniter_pregnantWomenMonitors_byhouse.size()==0){
                                    recyclerViewpregnent.setVisibility(View.GONE);
                                    pregnent.setVisibility(View.GONE);
                                }else {
                                    recyclerViewpregnent.setVisibility(View.VISIBLE);
                                    pregnent.setVisibility(View.VISIBLE);
                                }
                                if(moniter_adolMonitors_byhouse.size()==0){
                                    recyclerViewadol.setVisibility(View.GONE);
                                    adol.setVisibility(View.GONE);
                                }else {
                                    recyclerViewadol.setVisibility(View.VISIBLE);
                                    adol.setVisibility(View.VISIBLE);
                                }
                                // The adapter gets both paired lists, the parsed house number and
                                // the month string. The new layout manager is needed because a
                                // RecyclerView keeps only one.
                                ChildAllMonAdapter childAllMonAdapter = new ChildAllMonAdapter(monitor_child_byhouse,migrate_child_byhouse,context,selspinHhID,formattedDate);
                                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                                recyclerViewchild.setLayoutManager(linearLayoutManager);
                                recyclerViewchild.setItemAnimator(new DefaultItemAnimator());
                                recyclerViewchild.setAdapter(childAllMonAdapter);

                            }else {
                                child.setVisibility(View.GONE);
                                recyclerViewchild.setVisibility(View.GONE);
                            }
                            // Example: a house has 2 child records, 0 adolescent records and 1
                            // pregnant-woman record. The child block showed the child and pregnant
                            // sections and hid the adolescent one. This block takes its else
                            // branch and hides the adolescent section again. The last block shows
                            // the pregnant section, keeps the child section visible and builds
                            // only the pregnant adapter.
                            if(moniter_adolMonitors_byhouse.size()>0){
                                recyclerViewadol.setVisibility(View.VISIBLE);
                                adol.setVisibility(View.VISIBLE);
                                if(moniter_pregnantWomenMonitors_byhouse.size()==0){
                                    recyclerViewpregnent.setVisibility(View.GONE);
                                    pregnent.setVisibility(View.GONE);
                                }else {
                                    recyclerViewpregnent.setVisibility(View.VISIBLE);
                                    pregnent.setVisibility(View.VISIBLE);
                                }
                                if(monitor_child_byhouse.size()==0){
                                    recyclerViewchild.setVisibility(View.GONE);
                                    child.setVisibility(View.GONE);
                                }else {
                                    recyclerViewchild.setVisibility(View.VISIBLE);
                                    child.setVisibility(View.VISIBLE);
                                }
                                AdolAllMonAdapter adolAllMonAdapter = new AdolAllMonAdapter(moniter_adolMonitors_byhouse,migrate_adolMonitors_byhouse,context,selspinHhID,formattedDate);
                                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                                recyclerViewadol.setLayoutManager(linearLayoutManager);
                                recyclerViewadol.setItemAnimator(new DefaultItemAnimator());
                                recyclerViewadol.setAdapter(adolAllMonAdapter);
                            }else {
                                adol.setVisibility(View.GONE);
                                recyclerViewadol.setVisibility(View.GONE);
                            }
                            // Runs last, so its visibility choices are the ones that stand; they
                            // agree with the earlier blocks because all read the same list sizes.
                            if(moniter_pregnantWomenMonitors_byhouse.size()>0){
                                recyclerViewpregnent.setVisibility(View.VISIBLE);
                                pregnent.setVisibility(View.VISIBLE);
                                if(monitor_child_byhouse.size()==0){
                                    recyclerViewchild.setVisibility(View.GONE);
                                    child.setVisibility(View.GONE);
                                }else {
                                    recyclerViewchild.setVisibility(View.VISIBLE);
                                    child.setVisibility(View.VISIBLE);
                                }
                                if(moniter_adolMonitors_byhouse.size()==0){
                                    recyclerViewadol.setVisibility(View.GONE);
                                    adol.setVisibility(View.GONE);
                                }else {
                                    recyclerViewadol.setVisibility(View.VISIBLE);
                                    adol.setVisibility(View.VISIBLE);
                                }
                                PregnentAllMonAdapter pregnentAllMonAdapter = new PregnentAllMonAdapter(moniter_pregnantWomenMonitors_byhouse,migrate_pregnantWomenMonitors_byhouse,context,selspinHhID,formattedDate);
                                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                                recyclerViewpregnent.setLayoutManager(linearLayoutManager);
                                recyclerViewpregnent.setItemAnimator(new DefaultItemAnimator());
                                recyclerViewpregnent.setAdapter(pregnentAllMonAdapter);
                            }else {
                                pregnent.setVisibility(View.GONE);
                                recyclerViewpregnent.setVisibility(View.GONE);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Reached when the house part is not a number; hiding every section keeps
                        // lists from an earlier household off screen.
                        e.printStackTrace();
                        recyclerViewchild.setVisibility(View.GONE);
                        recyclerViewadol.setVisibility(View.GONE);
                        recyclerViewpregnent.setVisibility(View.GONE);
                        child.setVisibility(View.GONE);
                        adol.setVisibility(View.GONE);
                        pregnent.setVisibility(View.GONE);
                    }
                }
            }

            // Left empty: when the selection is lost, the sections keep whatever state they had.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads the house's adolescent records, then fetches one status record per girl id into
     * migrate_adolMonitors_byhouse, in the same order. The query result replaces the empty list
     * assigned first. The id and status lists start empty on every call and stay empty if the
     * query returns null.
     */
    private void adolDateAdapter(String mainhouseNo) {
        moniter_adolMonitors_byhouse=new ArrayList<>();
        migrate_adolMonitors_byhouse=new ArrayList<>();
        adol_ids_byhouse=new ArrayList<>();
        moniter_adolMonitors_byhouse = sqliteHelper.getMoniteredAdolescentListByHouseNo(user_id,mainhouseNo);
        if(moniter_adolMonitors_byhouse!=null){
            for(int i=0;i<moniter_adolMonitors_byhouse.size();i++){
                adol_ids_byhouse.add(moniter_adolMonitors_byhouse.get(i).getAdolescentGirlID());
            }
            for(int i=0;i<adol_ids_byhouse.size();i++){
                migrate_adolMonitors_byhouse.add(sqliteHelper.getAdolMonStatusData(adol_ids_byhouse.get(i),user_id));
            }
        }
    }

    /**
     * Same steps as adolDateAdapter for pregnant women, keyed by getPregnant_women_id and
     * getPregnentWomenStatusData.
     */
    private void pregnentwomenDateAdapter(String mainhouseNo) {
        moniter_pregnantWomenMonitors_byhouse=new ArrayList<>();
        migrate_pregnantWomenMonitors_byhouse=new ArrayList<>();
        pregnantWomen_ids_byhouse=new ArrayList<>();
        moniter_pregnantWomenMonitors_byhouse = sqliteHelper.getMoniteredPregnentWomenListByHouseNo(user_id,mainhouseNo);
        if(moniter_pregnantWomenMonitors_byhouse!=null){
            for(int i=0;i<moniter_pregnantWomenMonitors_byhouse.size();i++){
                pregnantWomen_ids_byhouse.add(moniter_pregnantWomenMonitors_byhouse.get(i).getPregnant_women_id());
            }
            for(int i=0;i<pregnantWomen_ids_byhouse.size();i++){
                migrate_pregnantWomenMonitors_byhouse.add(sqliteHelper.getPregnentWomenStatusData(pregnantWomen_ids_byhouse.get(i),user_id));
            }
        }
    }

    /**
     * Same steps for children. Each child costs one getChildStatusData call, so a house with n
     * monitored children makes n+1 queries.
     */
    private void childDateAdapter(String mainhouseNo) {
        monitor_child_byhouse=new ArrayList<>();
        migrate_child_byhouse=new ArrayList<>();
        child_ids_byhouse=new ArrayList<>();
        monitor_child_byhouse = sqliteHelper.getMonitoringDataByHouseno(user_id,mainhouseNo);
        if(monitor_child_byhouse!=null){
            for(int i=0;i<monitor_child_byhouse.size();i++){
                child_ids_byhouse.add(monitor_child_byhouse.get(i).getChild_id());
            }
            for(int i=0;i<child_ids_byhouse.size();i++){
                migrate_child_byhouse.add(sqliteHelper.getChildStatusData(child_ids_byhouse.get(i),user_id));
            }
        }
    }

    /**
     * Each text change rebuilds the household spinner's adapter from the items that match the
     * typed prefix.
     */
    private void CheckFromSpinner() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Matching is a case-insensitive prefix test. Typing "1" keeps "12 (A)" but drops
                // "Select Household Id". An empty box has length 0, so every item matches and the
                // full list returns.
                int textlength = et.getText().length();
                array_sort.clear();

                for (int i = 0; i < items.size(); i++) {
                    // Items shorter than the typed text are skipped, which keeps subSequence(0,
                    // textlength) within the item's bounds.
                    if (textlength <= items.get(i).getSpinnerText().length()){
                        if(et.getText().toString().equalsIgnoreCase(
                                (String)
                                        items.get(i).getSpinnerText().subSequence(0,
                                                textlength))){
                            array_sort.add(items.get(i));
                        }
                    }
                }
                // A new adapter over array_sort is built on every change; if nothing matches, the
                // spinner is left with no entries.
                ArrayAdapter<SpinnerHelper> spin_adapter = new ArrayAdapter<SpinnerHelper>(context, android.R.layout.simple_spinner_item, array_sort);
                spin_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnHhId.setAdapter(spin_adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Gets id and text pairs from the given table and columns through populateSpinnerHHID, passing
     * txt_select (the text the selection listener treats as no choice) and the where clause
     * unchanged. Assigning items here supplies the text filter's source list.
     */
    public void populateHHList(Spinner spn, String tablename,String id, String text, String txt_select, String where) {
        items=sqliteHelper.populateSpinnerHHID(tablename, id, text, txt_select, where);
        ArrayAdapter<SpinnerHelper> spin_adapter = new ArrayAdapter<SpinnerHelper>(getActivity(), android.R.layout.simple_spinner_item, items);
        spin_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The prompt is the title shown when the spinner opens in dialog mode.
        spn.setPrompt("House Hold");
        spn.setAdapter(spin_adapter);
    }
}
