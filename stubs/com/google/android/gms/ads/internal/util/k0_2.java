// Stand-in for an ads SDK internal utility: j tells whether the value l11 hands it is true.
package com.google.android.gms.ads.internal.util;

public class k0_2 {

    public static boolean j(Object value) {
        return Boolean.TRUE.equals(value);
    }
}
