/*
 * Hands out one shared instance, built on the first getInstance call. Later calls return that
 * instance and ignore their context and both flags.
 */
package com.tj.liblocation.service;

import android.content.Context;

public class LocationServiceHelp {

    private static LocationServiceHelp instance;

    public LocationServiceHelp(Context context) {

    }

    public static LocationServiceHelp getInstance(Context context, boolean remindUser, boolean gpsLocation) {
        if (instance == null) {
            instance = new LocationServiceHelp(context);
        }
        return instance;
    }


}
