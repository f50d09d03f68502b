package com.example.IVRS;

/**
 * The list of eligible families, opened after their download: the centre's family list, which is
 * Activity_EditEligibleFamilyListing (Download eligible family opens that one).
 */
public class Activity_parentList extends Activity_EditEligibleFamilyListing {
}
