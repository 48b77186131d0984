/*
 * Reads the front light mode from shared preferences and falls back to OFF when no value is stored
 * under the key.
 */
package com.brirafen.couriers.utils.lib.camera;

import android.content.SharedPreferences;

public enum FrontLightMode {
  ON,
  AUTO,
  OFF;

  private static FrontLightMode parse(String modeString) {
    // valueOf accepts only the exact names ON, AUTO or OFF; only a null string maps to OFF.
    return modeString == null ? OFF : valueOf(modeString);
  }

  public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
    return parse(sharedPrefs.getString("preferences_front_light_mode", OFF.toString()));
  }

}
