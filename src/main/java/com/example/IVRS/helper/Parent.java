/*
 * Carries one eligible family's fields between the edit form, the database and ServerHelper.
 * Identifiers and coordinates are held as text and coded choices as ints, and the accessors are
 * plain, with no checking.
 */
package com.example.IVRS.helper;

/**
 * An eligible family: what the edit form saves, and the coordinates that Synchronization sends.
 */
public class Parent {
    /**
     * House numbers identify families to the server: EFamilyDataUpdate matches parents rows by
     * house_number within the user's centre, and the family download sends the house numbers the
     * device already holds.
     */
    String houseNo;
    String headofHH;
    String aadharCardHH;
    String mobileHH;
    /**
     * Coded answers are ints and stay 0 when never set, whereas ParentRetro carries the same data
     * as strings.
     */
    int intGender;
    int religion;
    int intcastecat;
    int cast_id;
    String lan_Value;
    int has_toilet;
    int have_water;
    int water_quality;
    /**
     * Coordinates are text, the same string form that GlobalVars keeps for the last fix.
     */
    String latitude;
    String longitude;
    String ses_migration;
    /**
     * The image is a plain string like the other text fields, and nothing here checks its format.
     */
    String image;

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHeadofHH() {
        return headofHH;
    }

    public void setHeadofHH(String headofHH) {
        this.headofHH = headofHH;
    }

    public String getAadharCardHH() {
        return aadharCardHH;
    }

    public void setAadharCardHH(String aadharCardHH) {
        this.aadharCardHH = aadharCardHH;
    }

    public String getMobileHH() {
        return mobileHH;
    }

    public void setMobileHH(String mobileHH) {
        this.mobileHH = mobileHH;
    }

    public int getIntGender() {
        return intGender;
    }

    public void setIntGender(int intGender) {
        this.intGender = intGender;
    }

    public int getReligion() {
        return religion;
    }

    public void setReligion(int religion) {
        this.religion = religion;
    }

    public int getIntcastecat() {
        return intcastecat;
    }

    public void setIntcastecat(int intcastecat) {
        this.intcastecat = intcastecat;
    }

    public int getCast_id() {
        return cast_id;
    }

    public void setCast_id(int cast_id) {
        this.cast_id = cast_id;
    }

    public String getLan_Value() {
        return lan_Value;
    }

    public void setLan_Value(String lan_Value) {
        this.lan_Value = lan_Value;
    }

    public int getHas_toilet() {
        return has_toilet;
    }

    public void setHas_toilet(int has_toilet) {
        this.has_toilet = has_toilet;
    }

    public int getHave_water() {
        return have_water;
    }

    public void setHave_water(int have_water) {
        this.have_water = have_water;
    }

    public int getWater_quality() {
        return water_quality;
    }

    public void setWater_quality(int water_quality) {
        this.water_quality = water_quality;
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

    public String getSes_migration() {
        return ses_migration;
    }

    public void setSes_migration(String ses_migration) {
        this.ses_migration = ses_migration;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The local row id, carried by the lists of families that Synchronization uploads.
     */
    int familyid;

    /**
     * ServerHelper.EligibleFamilyRegistration uploads the parents row whose familyid equals this
     * value, then stores the server's id in that row's server_id. Left unset, it stays 0, which
     * matches no row unless one has key 0, and the upload then returns the literal "".
     */
    public int getFamilyid() {
        return familyid;
    }

    public void setFamilyid(int familyid) {
        this.familyid = familyid;
    }
}
