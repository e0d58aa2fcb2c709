// Stand-in for the ads SDK internal callback type that l11 implements.
package com.google.android.gms.internal.ads;

interface ka3 {

    void a(Object result);

    void b(Throwable throwable);
}
