package com.example.IVRS.helper;

/**
 * Plain data holder for one pregnant woman or mother as the server sends her. Every field is a
 * String named as its column in the local pregnant_women table; server_id is the server's id for
 * her and familyid the server's id for her family.
 */
public class PregnentWomenRetro {
    /**
     * On download familyid becomes the local family id, or null when that family is not on the
     * device.
     */
    String server_id, name_of_pregnant_women, husband_name, house_number, familyid, lmp_date, edd, weight,
            height, hb, mobile, flag, anganwadi_center_id, user_master_id, created_on;
}
