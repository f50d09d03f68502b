/*
 * Carries one record as eleven text fields, each read and written through its own get/set pair
 * with no validation, conversion or other logic in between. Nothing is derived or cross-checked,
 * so a caller fills the fields it needs and later reads them back unchanged.
 */
package com.example.IVRS.helper;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs. The fields have no access modifier, so other classes in this package can read or
 * change them without the accessors.
 */
public class AdolescentMonRetro {
    String girl_nutrition_id;
    String girl_id;
    /**
     * Measurements such as weight and height are kept as text exactly as set, so a value like
     * "41.5" is never parsed, rounded or range-checked here, and an empty string or null passes
     * through as is.
     */
    String weight;
    String height;
    String hb;
    String c_date;
    String bp;
    String migration_type;
    String date_of_recording,user_master_id,version_code;

    public String getGirl_id() {
        return girl_id;
    }

    public void setGirl_id(String girl_id) {
        this.girl_id = girl_id;
    }

    public String getGirl_nutrition_id() {
        return girl_nutrition_id;
    }

    public void setGirl_nutrition_id(String girl_nutrition_id) {
        this.girl_nutrition_id = girl_nutrition_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getC_date() {
        return c_date;
    }

    public void setC_date(String c_date) {
        this.c_date = c_date;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getMigration_type() {
        return migration_type;
    }

    public void setMigration_type(String migration_type) {
        this.migration_type = migration_type;
    }

    public String getDate_of_recording() {
        return date_of_recording;
    }

    public void setDate_of_recording(String date_of_recording) {
        this.date_of_recording = date_of_recording;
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
}
