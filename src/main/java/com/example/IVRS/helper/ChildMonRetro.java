/*
 * Carries one record as nineteen text fields, each with a get/set pair and no validation,
 * conversion or logic, so every value comes back exactly as it was set. Measurements, their status
 * fields, location and bookkeeping codes sit side by side with nothing linking them.
 */
package com.example.IVRS.helper;

/**
 * No constructor is declared, so all fields start null; being package-private, they can also be
 * written by same-package code without going through the setters.
 */
public class ChildMonRetro {
    String child_id;
    String date_of_monitoring;
    String height;
    String weight;
    String   muac;
    /**
     * age_in_month is stored as text and is not computed from date_of_monitoring or any other date
     * here, so nothing keeps the two consistent; a caller that changes one must update the other
     * itself.
     */
    String age_in_month;
    String hb;
    String have_adeama;
    /**
     * Coordinates are kept as strings, so no range or numeric check applies; a value such as
     * "23.25" is returned character for character, and an empty string is not told apart from a
     * missing reading except by the caller.
     */
    String latitude;
    String longitude;
    String nutrition_id,user_master_id,version_code,migration_type;


    /**
     * These status fields are independent text values set by the caller; nothing in this class
     * derives height_status, weight_status, muac_status or child_status from the matching
     * measurements, so changing a measurement leaves its status as it was.
     */
    String height_status,weight_status,muac_status,child_status,photo_path;

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getDate_of_monitoring() {
        return date_of_monitoring;
    }

    public void setDate_of_monitoring(String date_of_monitoring) {
        this.date_of_monitoring = date_of_monitoring;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMuac() {
        return muac;
    }

    public void setMuac(String muac) {
        this.muac = muac;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNutrition_id() {
        return nutrition_id;
    }

    public void setNutrition_id(String nutrition_id) {
        this.nutrition_id = nutrition_id;
    }

    public String getHave_adeama() {
        return have_adeama;
    }

    public void setHave_adeama(String have_adeama) {
        this.have_adeama = have_adeama;
    }

    public String getUser_master_id() {
        return user_master_id;
    }

    public void setUser_master_id(String user_master_id) {
        this.user_master_id = user_master_id;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getAge_in_month() {
        return age_in_month;
    }

    public void setAge_in_month(String age_in_month) {
        this.age_in_month = age_in_month;
    }

    public String getMigration_type() {
        return migration_type;
    }

    public void setMigration_type(String migration_type) {
        this.migration_type = migration_type;
    }

    public String getHeight_status() {
        return height_status;
    }

    public void setHeight_status(String height_status) {
        this.height_status = height_status;
    }

    public String getWeight_status() {
        return weight_status;
    }

    public void setWeight_status(String weight_status) {
        this.weight_status = weight_status;
    }

    public String getMuac_status() {
        return muac_status;
    }

    public void setMuac_status(String muac_status) {
        this.muac_status = muac_status;
    }

    public String getChild_status() {
        return child_status;
    }

    public void setChild_status(String child_status) {
        this.child_status = child_status;
    }

    /**
     * photo_path is only a string; no file is checked, read or created when it is set or read.
     */
    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }
}
