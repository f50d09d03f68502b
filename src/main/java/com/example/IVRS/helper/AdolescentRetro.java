/*
 * Carries one record as fourteen text fields, each with its own get/set pair and no validation or
 * logic, so values are stored and returned exactly as given and nothing is derived from one field
 * to another.
 */
package com.example.IVRS.helper;

/**
 * Without a declared constructor every field starts null, and because the fields are
 * package-private, classes in this package can also set them directly and skip the setters.
 */
public class AdolescentRetro {
    String house_number;
    String adolecent;
    String girl_name,father_name;
    /**
     * The date, measurements and identifier on this line are all text, so date_of_birth is not
     * parsed into a date, and anganwadi_id here is a String, unlike the int field of the same name
     * in Anganwadi; converting between the two is left to callers.
     */
    String date_of_birth,height,weight,HB,OSP,chronical,write_other_prob,anganwadi_id;
    String user_master_id;
    String version_code;

    public String getAdolecent() {
        return adolecent;
    }

    public void setAdolecent(String adolecent) {
        this.adolecent = adolecent;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getGirl_name() {
        return girl_name;
    }

    public void setGirl_name(String girl_name) {
        this.girl_name = girl_name;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }



    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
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

    /**
     * With two leading capitals, the JavaBeans property name for getHB/setHB stays HB rather than
     * being lowercased, and the same holds for OSP, so renaming these fields or accessors changes
     * the property name that JavaBeans introspection reports.
     */
    public String getHB() {
        return HB;
    }

    public void setHB(String HB) {
        this.HB = HB;
    }

    public String getOSP() {
        return OSP;
    }

    public void setOSP(String OSP) {
        this.OSP = OSP;
    }

    public String getChronical() {
        return chronical;
    }

    public void setChronical(String chronical) {
        this.chronical = chronical;
    }

    public String getWrite_other_prob() {
        return write_other_prob;
    }

    public void setWrite_other_prob(String write_other_prob) {
        this.write_other_prob = write_other_prob;
    }

    public String getAnganwadi_id() {
        return anganwadi_id;
    }

    public void setAnganwadi_id(String anganwadi_id) {
        this.anganwadi_id = anganwadi_id;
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
