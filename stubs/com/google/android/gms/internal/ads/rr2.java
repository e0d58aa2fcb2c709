// Stand-in for the ads SDK internal receiver of l11's list: keeps the last list and type it got.
package com.google.android.gms.internal.ads;

import java.util.List;

class rr2 {

    List<String> urls;
    int type;

    void c(List<String> urls, int type) {
        this.urls = urls;
        this.type = type;
    }
}
