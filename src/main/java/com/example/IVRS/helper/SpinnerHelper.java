package com.example.IVRS.helper;

/**
 * One spinner entry: the text shown and the id it stands for.
 */
public class SpinnerHelper {
    private String spinnerText;
    private String value;

    public SpinnerHelper(String spinnerText, String value) {
        this.spinnerText = spinnerText;
        this.value = value;
    }

    public String getSpinnerText() {
        return spinnerText;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * An adapter that shows each item's toString() shows this text, never the id kept in value.
     */
    @Override
    public String toString() {
        return spinnerText;
    }
}
