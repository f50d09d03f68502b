/*
 * Pairs a text name with an int identifier through get/set pairs; with no constructor the name
 * starts null and the identifier starts at 0.
 */
package com.example.IVRS.helper;

public class Anganwadi {
    String anganwadi_name;
    int anganwadi_id;

    public String getAnganwadi_name() {
        return anganwadi_name;
    }

    public void setAnganwadi_name(String anganwadi_name) {
        this.anganwadi_name = anganwadi_name;
    }

    public int getAnganwadi_id() {
        return anganwadi_id;
    }

    public void setAnganwadi_id(int anganwadi_id) {
        this.anganwadi_id = anganwadi_id;
    }
}
