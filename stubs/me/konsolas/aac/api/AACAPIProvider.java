/*
 * All callers share one static AACAPI.
 */
package me.konsolas.aac.api;

/**
 * Stand-in for AAC's AACAPIProvider.
 */
public class AACAPIProvider {

    private static final AACAPI API = new AACAPI();

    public static AACAPI getAPI() {
        return API;
    }
}
