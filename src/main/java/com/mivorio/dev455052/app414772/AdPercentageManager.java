/*
 * Chooses which ad presenter to show by drawing a random number from 0 to 99 and comparing it
 * against cumulative cut-offs built from per-presenter percentage fields. All configuration,
 * cut-offs and presenter instances are static, so every AdPercentageManager shares them, and a
 * rebalance made during one call is seen by all later calls. pickAd lazily creates the chosen
 * presenter, caches it in its static field, sets itself as that presenter's manager and marks it
 * visible. notifyActivity forwards an Activity to every presenter created so far. With testMode
 * false, the only presenter pickAd can return is the static-banner holder.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;

import java.util.Random;

public final class AdPercentageManager implements AdLifecycle {

    /**
     * Compile-time switch; when true, pickAd adds AdSplash as a second entry in the draw and
     * computeBaseValue returns 2 instead of 1.
     */
    private static final boolean testMode = false;
    /**
     * When false, pickAd skips the draw entirely and returns null.
     */
    private static final boolean enabled = true;
    /**
     * Share of the 100 possible draws per presenter. pickAd reads and rewrites only
     * leadBoltPercentage and staticAdPercentage, and it resplits them whenever the active shares
     * don't sum to 100.
     */
    private static int adMobPercentage = 0;
    private static int millennialMediaPercentage = -1;
    private static int mobPartnerPercentage = 0;
    private static int adZerkPercentage = 0;
    private static int media152Percentage = -1;
    private static int leadBoltPercentage = 0;
    private static int adIQuityPercentage = 0;
    private static int amazonPercentage = 0;
    private static int samsungAdHubPercentage = -1;
    private static int appLovinPercentage = -1;
    private static int startAppPercentage = -1;
    private static int airpushPercentage = 0;
    private static int airpush360Percentage = -1;
    private static int staticAdPercentage = 100;

    /**
     * Cumulative upper bounds on the draw: a presenter wins when the draw is below its cut-off and
     * not below any earlier one. The initial -1 can match no draw from 0 to 99.
     */
    private static int adMobCutOff = -1;
    private static int millennialMediaCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int media152CutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int amazonCutOff = -1;
    private static int samsungAdHubCutOff = -1;
    private static int appLovinCutOff = -1;
    private static int startAppCutOff = -1;
    private static int airpushCutOff = -1;
    private static int airpush360CutOff = -1;
    private static int staticAdCutOff = -1;

    /**
     * While false, pickAd recomputes the cut-offs on every call.
     */
    private static boolean initialized = false;
    /**
     * Reset to 0 each time pickAd returns a presenter.
     */
    private static int sinceShown = 0;

    /**
     * With testMode false, computeBaseValue returns 1, so this is max(1, 9) = 9.
     */
    private static final int minPercentage = Math.max(computeBaseValue(), 9);


    /**
     * Counts the presenters that take part in the draw: 1 for the static banner, plus 1 when
     * testMode adds AdSplash. pickAd divides 100 by this count to rebalance the shares.
     */
    private static int computeBaseValue() {
        int percentage = 0;

        if (testMode) {
            percentage++;
        }

        return ++percentage;
    }

    /**
     * Lazily created presenter instances, one per type, kept in static fields and reused across
     * pickAd calls; each is null until created. Within this class, only adSplash and
     * staticAdPresenter are ever assigned, both by pickAd.
     */
    private static NoOpAdPresenterA noOpPresenterA;
    private static NoOpFooterProvider footerProvider;
    private static NoOpEmptyViewProvider emptyViewProvider;
    private static NoOpAdPresenterB noOpPresenterB;
    private static NoOpHeaderProvider headerProvider;
    private static AdSplash adSplash;
    private static NullSlidingPanelHelper slidingPanelHelper;
    private static NoOpAdPresenterE noOpPresenterE;
    private static EmptyAdView emptyAdView;
    private static NoOpAdPresenterF noOpPresenterF;
    private static EmptyAdView2 emptyAdView2;
    private static NoOpAdPresenterD noOpPresenterD;
    private static NoOpAdPresenterC noOpPresenterC;
    private static StaticAdHolder staticAdPresenter;


    /**
     * Passes the activity to onAttach of each presenter created so far, in field declaration
     * order. Null presenters are skipped, so a call made before any pickAd has no effect.
     */
    static void notifyActivity(Activity activity) {
        if (noOpPresenterA != null) {
            noOpPresenterA.onAttach(activity);
        }
        if (footerProvider != null) {
            footerProvider.onAttach(activity);
        }
        if (emptyViewProvider != null) {
            emptyViewProvider.onAttach(activity);
        }
        if (noOpPresenterB != null) {
            noOpPresenterB.onAttach(activity);
        }
        if (headerProvider != null) {
            headerProvider.onAttach(activity);
        }
        if (adSplash != null) {
            adSplash.onAttach(activity);
        }
        if (slidingPanelHelper != null) {
            slidingPanelHelper.onAttach(activity);
        }
        if (noOpPresenterE != null) {
            noOpPresenterE.onAttach(activity);
        }
        if (emptyAdView != null) {
            emptyAdView.onAttach(activity);
        }
        if (noOpPresenterF != null) {
            noOpPresenterF.onAttach(activity);
        }
        if (emptyAdView2 != null) {
            emptyAdView2.onAttach(activity);
        }
        if (noOpPresenterD != null) {
            noOpPresenterD.onAttach(activity);
        }
        if (noOpPresenterC != null) {
            noOpPresenterC.onAttach(activity);
        }
        if (staticAdPresenter != null) {
            staticAdPresenter.onAttach(activity);
        }
    }

    static void checkProviders() {
        if (noOpPresenterA != null) {
            NoOpAdPresenterA presenter = noOpPresenterA;
        }
        if (footerProvider != null) {
            NoOpFooterProvider presenter = footerProvider;
        }
        if (emptyViewProvider != null) {
            NoOpEmptyViewProvider presenter = emptyViewProvider;
        }
        if (noOpPresenterB != null) {
            NoOpAdPresenterB presenter = noOpPresenterB;
        }
        if (headerProvider != null) {
            NoOpHeaderProvider presenter = headerProvider;
        }
        if (adSplash != null) {
            AdSplash presenter = adSplash;
        }
        if (slidingPanelHelper != null) {
            NullSlidingPanelHelper presenter = slidingPanelHelper;
        }
        if (noOpPresenterE != null) {
            NoOpAdPresenterE presenter = noOpPresenterE;
        }
        if (emptyAdView != null) {
            EmptyAdView presenter = emptyAdView;
        }
        if (noOpPresenterF != null) {
            NoOpAdPresenterF presenter = noOpPresenterF;
        }
        if (emptyAdView2 != null) {
            EmptyAdView2 presenter = emptyAdView2;
        }
        if (noOpPresenterD != null) {
            NoOpAdPresenterD presenter = noOpPresenterD;
        }
        if (noOpPresenterC != null) {
            NoOpAdPresenterC presenter = noOpPresenterC;
        }
        if (staticAdPresenter != null) {
            StaticAdHolder presenter = staticAdPresenter;
        }
    }

    static void recheckProviders() {
        if (noOpPresenterA != null) {
            NoOpAdPresenterA presenter = noOpPresenterA;
        }
        if (footerProvider != null) {
            NoOpFooterProvider presenter = footerProvider;
        }
        if (emptyViewProvider != null) {
            NoOpEmptyViewProvider presenter = emptyViewProvider;
        }
        if (noOpPresenterB != null) {
            NoOpAdPresenterB presenter = noOpPresenterB;
        }
        if (headerProvider != null) {
            NoOpHeaderProvider presenter = headerProvider;
        }
        if (adSplash != null) {
            AdSplash presenter = adSplash;
        }
        if (slidingPanelHelper != null) {
            NullSlidingPanelHelper presenter = slidingPanelHelper;
        }
        if (noOpPresenterE != null) {
            NoOpAdPresenterE presenter = noOpPresenterE;
        }
        if (emptyAdView != null) {
            EmptyAdView presenter = emptyAdView;
        }
        if (noOpPresenterF != null) {
            NoOpAdPresenterF presenter = noOpPresenterF;
        }
        if (emptyAdView2 != null) {
            EmptyAdView2 presenter = emptyAdView2;
        }
        if (noOpPresenterD != null) {
            NoOpAdPresenterD presenter = noOpPresenterD;
        }
        if (noOpPresenterC != null) {
            NoOpAdPresenterC presenter = noOpPresenterC;
        }
        if (staticAdPresenter != null) {
            StaticAdHolder presenter = staticAdPresenter;
        }
    }

    static void clearProviders() {
        if (noOpPresenterA != null) {
            NoOpAdPresenterA presenter = noOpPresenterA;
        }
        if (footerProvider != null) {
            NoOpFooterProvider presenter = footerProvider;
        }
        if (emptyViewProvider != null) {
            NoOpEmptyViewProvider presenter = emptyViewProvider;
        }
        if (noOpPresenterB != null) {
            NoOpAdPresenterB presenter = noOpPresenterB;
        }
        if (headerProvider != null) {
            NoOpHeaderProvider presenter = headerProvider;
        }
        if (adSplash != null) {
            AdSplash presenter = adSplash;
        }
        if (slidingPanelHelper != null) {
            NullSlidingPanelHelper presenter = slidingPanelHelper;
        }
        if (noOpPresenterE != null) {
            NoOpAdPresenterE presenter = noOpPresenterE;
        }
        if (emptyAdView != null) {
            EmptyAdView presenter = emptyAdView;
        }
        if (noOpPresenterF != null) {
            NoOpAdPresenterF presenter = noOpPresenterF;
        }
        if (emptyAdView2 != null) {
            EmptyAdView2 presenter = emptyAdView2;
        }
        if (noOpPresenterD != null) {
            NoOpAdPresenterD presenter = noOpPresenterD;
        }
        if (noOpPresenterC != null) {
            NoOpAdPresenterC presenter = noOpPresenterC;
        }
        if (staticAdPresenter != null) {
            StaticAdHolder presenter = staticAdPresenter;
        }
    }

    static void verifyProviders() {
        if (noOpPresenterA != null) {
            NoOpAdPresenterA presenter = noOpPresenterA;
        }
        if (footerProvider != null) {
            NoOpFooterProvider presenter = footerProvider;
        }
        if (emptyViewProvider != null) {
            NoOpEmptyViewProvider presenter = emptyViewProvider;
        }
        if (noOpPresenterB != null) {
            NoOpAdPresenterB presenter = noOpPresenterB;
        }
        if (headerProvider != null) {
            NoOpHeaderProvider presenter = headerProvider;
        }
        if (adSplash != null) {
            AdSplash presenter = adSplash;
        }
        if (slidingPanelHelper != null) {
            NullSlidingPanelHelper presenter = slidingPanelHelper;
        }
        if (noOpPresenterE != null) {
            NoOpAdPresenterE presenter = noOpPresenterE;
        }
        if (emptyAdView != null) {
            EmptyAdView presenter = emptyAdView;
        }
        if (noOpPresenterF != null) {
            NoOpAdPresenterF presenter = noOpPresenterF;
        }
        if (emptyAdView2 != null) {
            EmptyAdView2 presenter = emptyAdView2;
        }
        if (noOpPresenterD != null) {
            NoOpAdPresenterD presenter = noOpPresenterD;
        }
        if (noOpPresenterC != null) {
            NoOpAdPresenterC presenter = noOpPresenterC;
        }
        if (staticAdPresenter != null) {
            StaticAdHolder presenter = staticAdPresenter;
        }
    }

    static void auditProviders() {
    }

    /**
     * Returns the chosen presenter, or null when ads are disabled or the draw is at or above every
     * cut-off.
     */
    public final AdPresenter pickAd() {
        AdPresenter presenter = null;

        if (enabled) {
            // A new Random on each call; the draw is uniform over 0..99.
            Random rand = new Random();

            int draw = rand.nextInt(100);
            int base = computeBaseValue();
            // Sum of the active shares; outside testMode only staticAdPercentage counts, giving
            // 100 initially.
            int netPercent = testMode ? 0 + leadBoltPercentage : 0;
            netPercent += staticAdPercentage;
            // Rebalances only when the active shares don't add up to 100. Each active presenter
            // gets 100 / base, and the remainder 100 % base goes to the first one in draw order.
            // With base 1 the banner gets all 100. In testMode base is 2, so AdSplash and the
            // banner each get 50 and the remainder of 0 is cleared.
            if (netPercent != 100 && base > 0) {
                int remainder = 100 % base;
                int delta = (base == 1)? 100 : (100 / base);
                if (testMode) {
                    leadBoltPercentage = delta + remainder;
                    remainder = 0;
                }
                staticAdPercentage = delta + remainder;
            }

            // Cut-offs are running totals of the shares in draw order: AdSplash first (testMode
            // only), then the static banner. Outside testMode staticAdCutOff is 0 + 100 = 100; in
            // testMode with 50/50 shares the cut-offs are 50 and 100.
            if (!initialized) {
                int limit = 0;

                if (testMode) {
                    leadBoltCutOff = limit + leadBoltPercentage;
                    limit += leadBoltPercentage;
                }
                staticAdCutOff = limit + staticAdPercentage;
            }

            // Example in testMode with cut-offs 50 and 100: a draw of 30 picks AdSplash and a draw
            // of 70 picks the banner. Outside testMode every draw from 0 to 99 is below 100, so
            // the banner always wins.
            if (testMode && draw < leadBoltCutOff) {
                if (adSplash == null) {
                    adSplash = new AdSplash();
                }
                presenter = adSplash;
            } else if (draw < staticAdCutOff) {
                // Created on the first pick and reused afterwards.
                if (staticAdPresenter == null) {
                    staticAdPresenter = new StaticAdHolder("http://www.appmaker.example/?utm_source=static_banner&utm_medium=app&utm_campaign=appmaker_app");
                }
                presenter = staticAdPresenter;
            }
        }

        // Links the chosen presenter back to this manager and marks it visible, and sinceShown
        // restarts from 0. Because presenters are shared statics, manager points at whichever
        // instance picked the presenter last.
        if (presenter != null) {
            presenter.manager = this;
            presenter.visible = true;
            sinceShown = 0;
        }

        return presenter;
    }
}
