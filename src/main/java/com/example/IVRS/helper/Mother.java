package com.example.IVRS.helper;

/**
 * A registered mother (a pregnant_women row with flag 'M') waiting for upload.
 */
public class Mother {
    /**
     * Key of the pregnant_women row; mothers upload through the same table and path as pregnant
     * women.
     */
    int pregnant_women_id;

    public int getPregnant_women_id() {
        return pregnant_women_id;
    }

    public void setPregnant_women_id(int pregnant_women_id) {
        this.pregnant_women_id = pregnant_women_id;
    }
}
