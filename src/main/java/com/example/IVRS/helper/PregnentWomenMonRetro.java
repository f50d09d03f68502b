package com.example.IVRS.helper;

/**
 * Plain data holder for one pregnant women monitoring as the server sends it. Every field is a
 * String named as its column in the local pregnant_womem_monitor table; server_monitoring_id is
 * the server's id for the visit and women_id the server's id for the woman.
 */
public class PregnentWomenMonRetro {
    /**
     * On download women_id becomes the woman's local id, or null when she is not stored on the
     * device yet.
     */
    String server_monitoring_id, women_id, date_of_monitoring, weight, hb, bp, systolic_bp, diastolic_bp, status,
            abortion_date, photo, latitude, longitude, anganwadi_center_id, user_master_id;
}
