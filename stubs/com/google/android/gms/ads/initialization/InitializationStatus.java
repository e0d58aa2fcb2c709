// Stand-in for the ads SDK's InitializationStatus, which MobileAds hands to its listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
