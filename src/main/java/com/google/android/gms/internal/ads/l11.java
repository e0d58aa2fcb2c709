/*
 * On success, casts the result to a String and builds a list of strings from it with the owner's
 * helpers. It then passes that list to an object taken from the owner, with 2 or 1 chosen by a
 * check on the owner.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

final class l11 implements ka3 {
    final n11 a;

    l11(n11 owner) {
        this.a = owner;
    }

    @Override
    public final void a(Object result) {
        String str = (String) result;
        rr2 rr = n11.d(this.a);
        List<String> list = n11.f(this.a).b(n11.c(this.a), n11.b(this.a), false, "", str, n11.b(this.a).c);
        y1.l_2.q();
        rr.c(list, com.google.android.gms.ads.internal.util.k0_2.j(n11.a(this.a)) ? 2 : 1);
    }

    @Override
    public final void b(Throwable throwable) {
    }
}
