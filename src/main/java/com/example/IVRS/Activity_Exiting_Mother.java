package com.example.IVRS;

/**
 * Existing mothers, the second tab of Preg_women_tab: the pregnant woman registration form for a
 * woman who has already delivered. It asks the household and her name only and saves flag 'M'.
 */
public class Activity_Exiting_Mother extends ActivityPregnantWomenRegistration {
    public Activity_Exiting_Mother() {
        // This is set in the constructor so it is "M" before the parent's onCreate reads it.
        flag = "M";
    }
}
