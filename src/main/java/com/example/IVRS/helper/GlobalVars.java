package com.example.IVRS.helper;

/**
 * Values the screens share while the app runs: the user name, the last location fix and the
 * eligible family download state.
 */
public class GlobalVars {
    public static String username = "";
    public static String lattitude = "";
    public static String longitude = "";
    public static int familystatus = 0;
    public static int EFposition = 0;
}
