package com.example.IVRS.helper;

/**
 * Plain data holder for one eligible family as the server sends it. Every field is a String named
 * as its column in the local parents table; server_id is the server's id for the family.
 */
public class ParentRetro {
    /**
     * Gson fills and reads these by field name, so a renamed field drops that column on download.
     */
    String server_id, house_number, head_of_house, aadhar_card, mobile, gender, religion, caste_category, cast,
            land_hold, toilet, drinking_water, water_quality, latitude, longitude, migration, image,
            anganwadi_center_id, user_master_id;
}
