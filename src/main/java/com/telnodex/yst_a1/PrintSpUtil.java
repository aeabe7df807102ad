/*
 * Stores two integers, PID and VID, in the private "print_share" preferences through one lazily
 * created shared instance. getInstance creates that instance on first use and attaches the
 * preferences from YstApp.instance whenever none are set, so the getters and savers can be used on
 * whatever it returns. Getters return 0 when nothing has been saved.
 */
package com.telnodex.yst_a1;

import android.app.Activity;
import android.content.SharedPreferences;

public class PrintSpUtil {

    private final String PID = "PID";

    private final String VID = "VID";

    private static PrintSpUtil instance;

    private SharedPreferences preferences;

    public static PrintSpUtil getInstance() {
        if (instance == null) {
            synchronized (PrintSpUtil.class) {
                instance = new PrintSpUtil();
            }
        }
        if (instance.getPreferences() == null) {
            instance.setPreferences(YstApp.instance.getSharedPreferences("print_share", Activity.MODE_PRIVATE));
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getPId() {
        return preferences.getInt(PID, 0);
    }

    public void savePId(int pid) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PID, pid);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getPId already sees the new value.
        editor.apply();
    }


    public int getVId() {
        return preferences.getInt(VID, 0);
    }

    public void saveVID(int vid) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(VID, vid);
        editor.apply();
    }

}
