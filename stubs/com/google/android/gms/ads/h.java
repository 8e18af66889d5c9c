package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad library's start-up call. There is no ad service here, so it starts nothing. */
public class h {
    public static void a(Context context, String appId) {
    }
}
