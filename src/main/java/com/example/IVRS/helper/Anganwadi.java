package com.example.IVRS.helper;

/**
 * Pairs a name with a numeric id; unlike the other holders, the id here is an int, so an unset id
 * reads as 0 rather than null.
 */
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

    /**
     * The parameter is spelled differently from the field, so the assignment needs no this.
     * prefix; naming it anganwadi_id would make it assign the parameter to itself.
     */
    public void setAnganwadi_id(int anganwadi_idd) {
        anganwadi_id = anganwadi_idd;
    }
}
