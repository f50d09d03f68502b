package com.example.IVRS.helper;

/**
 * The app's network calls. SurveyActivity only declares a field of this type; the calls
 * themselves belong to Synchronization.
 */
public class ServerHelper {
}
