/*
 * Holds the app's theme and color settings and derives the three current colors from a table of
 * color blocks. blocks, essentialColorMode and themeStyle must be set before resetVariableColor is
 * called.
 */
package com.zendevo.zendevo.entity;

import android.util.Log;

import java.util.ArrayList;

public class AppSetting {
    private static final String TAG = "AppSetting";

    public int appThemeMode;
    public int essentialColorMode;
    public ArrayList<String[]> blocks;

    public String variableColorNor;
    public String variableColorPress;
    public String variableColorDisable;


    public int addDeviceType = -1;
    public int themeStyle = 0;

    public AppSetting()
    {

    }

    // each color block holds three entries (normal, pressed, disabled) per theme style
    public void resetVariableColor(){
        // Example: themeStyle 1 reads indices 3, 4 and 5 of the chosen block. blocks must be
        // non-null and that block at least themeStyle*3+3 long.
        variableColorNor = blocks.get(essentialColorMode)[themeStyle*3];
        variableColorPress = blocks.get(essentialColorMode)[themeStyle*3+1];
        variableColorDisable = blocks.get(essentialColorMode)[themeStyle*3+2];
        Log.d(TAG, "AppSetting variableColorNor="+variableColorNor);
    }



}
