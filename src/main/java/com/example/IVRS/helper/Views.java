package com.example.IVRS.helper;

/**
 * The date of one earlier monitoring.
 */
public class Views {
    /**
     * Kept as the string it was read as; it is never parsed here.
     */
    String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
