// Stand-in for the ads SDK internal y1.l_2, whose q() l11 calls; it does nothing.
package com.google.android.gms.internal.ads;

class y1 {

    static class l_2 {

        static void q() {
        }
    }
}
