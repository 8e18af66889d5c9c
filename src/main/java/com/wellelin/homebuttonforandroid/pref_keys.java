package com.wellelin.homebuttonforandroid;

/** Keys of the settings in the "pref" file. */
public class pref_keys {
    public static final String size = "size";
    public static final String op = "op";
}
