/*
 * Wraps one interstitial ad. The constructor builds a request, sets the unit id from string
 * resources and starts loading; showAd displays the ad, then reuses the same request to load the
 * next.
 */
package com.fenrania.building.multi.photo.frame;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdManager
{
    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    public AdManager(Context context)
    {
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ADMOB_INTRESTITIAL_ADUNIT_ID));

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
    }

    public final void showAd()
    {
        interstitialAd.show();
        interstitialAd.loadAd(adRequest);
    }
}
