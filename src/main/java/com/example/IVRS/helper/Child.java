/*
 * Holds one child's list row as five text fields, each with a plain getter and setter that do no
 * checking.
 */
package com.example.IVRS.helper;

/**
 * A registered child as the child lists show it.
 */
public class Child {
    /**
     * Kept as text: ServerHelper.ChildRegistration hands it unchanged to upload, which looks up
     * the child_registration row whose child_id equals it, so it must hold that local key.
     */
    String child_id;
    String child_name;
    String mother_name;
    String date_of_birth;
    String multimedia;

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getMother_name() {
        return mother_name;
    }

    public void setMother_name(String mother_name) {
        this.mother_name = mother_name;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getMultimedia() {
        return multimedia;
    }

    public void setMultimedia(String multimedia) {
        this.multimedia = multimedia;
    }

}
