// Stand-in for the ads SDK internal owner of l11: holds what l11 reads and builds its list.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

class n11 {

    Object flag;
    String c = "";
    rr2 sink = new rr2();

    static Object a(n11 owner) {
        return owner.flag;
    }

    static n11 b(n11 owner) {
        return owner;
    }

    static Object c(n11 owner) {
        return owner.c;
    }

    static rr2 d(n11 owner) {
        return owner.sink;
    }

    static n11 f(n11 owner) {
        return owner;
    }

    List<String> b(Object context, n11 owner, boolean z, String prefix, String url, String c) {
        return Collections.singletonList(url);
    }
}
