/*
 * Holds one pregnant woman's monitoring data, and each screen fills only the fields it needs. The
 * woman's id, server id and monitoring id are ints and everything else is text. Only the woman's
 * id is parsed on the way in; no other setter looks at its value.
 */
package com.example.IVRS.helper;

/**
 * A pregnant woman's monitoring: the visit the form saves, a row of her history, or her entry in
 * the monitoring lists with the status of her latest visit (dateCheck is its yyyy-MM, mgrStatus its
 * status). The blood pressures are read under two spellings.
 */
public class PregnantWomenMonitor {
    /**
     * Stored as an int even though its setter takes text, so every caller hands over a string and
     * reads back a number.
     */
    int pregnant_women_id;
    String pregnant_women_name;
    String edd;
    int server_id;
    /**
     * Text of the form yyyy-MM, for example "2023-04", compared by the list screens as given;
     * nothing here parses it.
     */
    String dateCheck;
    String mgrStatus;
    String weight;
    String hb;
    String sysbp;
    String diasbp;
    String current_date;
    String date_of_recording;
    String cause_date;
    String image;

    public int getPregnant_women_id() {
        return pregnant_women_id;
    }

    /**
     * Parses the text, so "42" stores 42; null, empty or non-numeric text throws
     * NumberFormatException and leaves the old value in place.
     */
    public void setPregnant_women_id(String pregnant_women_id) {
        this.pregnant_women_id = Integer.parseInt(pregnant_women_id);
    }

    public String getPregnant_women_name() {
        return pregnant_women_name;
    }

    public void setPregnant_women_name(String pregnant_women_name) {
        this.pregnant_women_name = pregnant_women_name;
    }

    public String getEdd() {
        return edd;
    }

    public void setEdd(String edd) {
        this.edd = edd;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public String getDateCheck() {
        return dateCheck;
    }

    public void setDateCheck(String dateCheck) {
        this.dateCheck = dateCheck;
    }

    public String getMgrStatus() {
        return mgrStatus;
    }

    public void setMgrStatus(String mgrStatus) {
        this.mgrStatus = mgrStatus;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getSysbp() {
        return sysbp;
    }

    /**
     * Reads the same field as getSysbp under a second spelling, so code using either name gets one
     * value; it is written only through setSysbp.
     */
    public String getSysBp() {
        return sysbp;
    }

    public void setSysbp(String sysbp) {
        this.sysbp = sysbp;
    }

    public String getDiasbp() {
        return diasbp;
    }

    /**
     * Reads the same field as getDiasbp under a second spelling; it is written only through
     * setDiasbp.
     */
    public String getDiasBp() {
        return diasbp;
    }

    public void setDiasbp(String diasbp) {
        this.diasbp = diasbp;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public String getDate_of_recording() {
        return date_of_recording;
    }

    public void setDate_of_recording(String date_of_recording) {
        this.date_of_recording = date_of_recording;
    }

    public String getCause_date() {
        return cause_date;
    }

    public void setCause_date(String cause_date) {
        this.cause_date = cause_date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The local row id, carried by the list of visits that Synchronization uploads.
     */
    int monitoring_id;

    /**
     * ServerHelper.WomenNutitionMonitoring uploads the pregnant_womem_monitor row whose
     * monitoring_id equals this value. The woman that row names must already have a server id, or
     * the upload returns the literal "".
     */
    public int getMonitoring_id() {
        return monitoring_id;
    }

    public void setMonitoring_id(int monitoring_id) {
        this.monitoring_id = monitoring_id;
    }
}
