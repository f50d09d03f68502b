package com.example.IVRS.helper;

/**
 * Text helpers for the screens' labels.
 */
public class Utility {
    /**
     * Splits a label at its bracketed unit, so "Weight (Kg)" gives "Weight" first.
     */
    public static String[] split(String label) {
        // split takes a regex, so the bracket must be escaped. A label with no bracket gives one
        // part: the whole label.
        String[] parts = label.split("\\(");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].replace(")", "").trim();
        }
        return parts;
    }
}
