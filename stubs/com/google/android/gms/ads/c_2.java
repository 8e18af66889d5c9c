package com.google.android.gms.ads;

/** Stand-in for the ad library's ad request and its builder. */
public class c_2 {
    /** The emulator's test device id. */
    public static final String a = "emulator";

    public static class a_2 {
        public a_2 b(String testDevice) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
