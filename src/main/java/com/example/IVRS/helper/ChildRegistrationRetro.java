/*
 * Carries one registration record as twenty-six text fields, each with its own get/set pair and no
 * validation, conversion or logic between them. Field declarations sit in three places in the
 * class body and the accessors do not follow field order, so a pair is best found by name.
 */
package com.example.IVRS.helper;

/**
 * With no declared constructor every field starts null; the fields have no access modifier, so
 * same-package code may set them directly and bypass the setters.
 */
public class ChildRegistrationRetro {
    /**
     * All values on this declaration, including dates, birth measurements and flags such as
     * is_disability, are plain strings, so a flag may hold any text and a birth_weight like "2.8"
     * is never parsed or checked; interpreting them is left to whoever reads the record.
     */
    String name_of_child,reg_icds,get_food_icds,date_of_birth,gender,birth_status,lattitude,longitude,photopath,parent_id,version_code,anganwadi_center_id,user_master_id,Dateofregistration
    ,house_number,birth_weight,birth_height,is_disability;

    public String getReg_icds() {
        return reg_icds;
    }

    public void setReg_icds(String reg_icds) {
        this.reg_icds = reg_icds;
    }

    public String getGet_food_icds() {
        return get_food_icds;
    }

    /**
     * child_id is declared apart from the other identifiers but behaves the same way: a nullable
     * string, with no link to parent_id or pregnent_women_id enforced here.
     */
    String child_id;

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getName_of_child() {
        return name_of_child;
    }

    public void setName_of_child(String name_of_child) {
        this.name_of_child = name_of_child;
    }

    public void setGet_food_icds(String get_food_icds) {
        this.get_food_icds = get_food_icds;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth_status() {
        return birth_status;
    }

    public void setBirth_status(String birth_status) {
        this.birth_status = birth_status;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPhotopath() {
        return photopath;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getAnganwadi_center_id() {
        return anganwadi_center_id;
    }

    public void setAnganwadi_center_id(String anganwadi_center_id) {
        this.anganwadi_center_id = anganwadi_center_id;
    }

    public String getUser_master_id() {
        return user_master_id;
    }

    public void setUser_master_id(String user_master_id) {
        this.user_master_id = user_master_id;
    }

    /**
     * The field is capitalised as Dateofregistration, but this accessor pair gives the JavaBeans
     * property name dateofregistration, so code that maps by field name and code that maps by
     * accessor see different names; keep both in mind when renaming.
     */
    public String getDateofregistration() {
        return Dateofregistration;
    }

    /**
     * The parameter differs from the field only in its first letter, so the bare name on the left
     * reaches the field without this-qualification; renaming either one to the other's spelling
     * would make the assignment write the parameter to itself and leave the field untouched.
     */
    public void setDateofregistration(String dateofregistration) {
        Dateofregistration = dateofregistration;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getBirth_weight() {
        return birth_weight;
    }

    public void setBirth_weight(String birth_weight) {
        this.birth_weight = birth_weight;
    }

    public String getBirth_height() {
        return birth_height;
    }

    public void setBirth_height(String birth_height) {
        this.birth_height = birth_height;
    }

    public String getIs_disability() {
        return is_disability;
    }

    public void setIs_disability(String is_disability) {
        this.is_disability = is_disability;
    }

    /**
     * These seven fields are declared after the first group of accessors yet are ordinary members
     * like the rest, with the same null default and no checks on what is stored.
     */
    String mother_edu,was_child_pre,vaccination,aftr_birth_one,is_only_brfeed,diff_child_order,pregnent_women_id;

    public String getMother_edu() {
        return mother_edu;
    }

    public void setMother_edu(String mother_edu) {
        this.mother_edu = mother_edu;
    }

    public String getWas_child_pre() {
        return was_child_pre;
    }

    public void setWas_child_pre(String was_child_pre) {
        this.was_child_pre = was_child_pre;
    }

    public String getVaccination() {
        return vaccination;
    }

    public void setVaccination(String vaccination) {
        this.vaccination = vaccination;
    }

    public String getAftr_birth_one() {
        return aftr_birth_one;
    }

    public void setAftr_birth_one(String aftr_birth_one) {
        this.aftr_birth_one = aftr_birth_one;
    }

    public String getIs_only_brfeed() {
        return is_only_brfeed;
    }

    public void setIs_only_brfeed(String is_only_brfeed) {
        this.is_only_brfeed = is_only_brfeed;
    }

    public String getDiff_child_order() {
        return diff_child_order;
    }

    public void setDiff_child_order(String diff_child_order) {
        this.diff_child_order = diff_child_order;
    }

    public String getPregnent_women_id() {
        return pregnent_women_id;
    }

    public void setPregnent_women_id(String pregnent_women_id) {
        this.pregnent_women_id = pregnent_women_id;
    }
}
