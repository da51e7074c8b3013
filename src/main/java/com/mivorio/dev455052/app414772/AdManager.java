/*
 * Keeps one static slot per ad presenter type, fourteen in all, plus matching display-state and
 * initial-state integers that all start at -1. dispatchActivity passes an Activity to the onAttach
 * of every non-null slot in a fixed order. setConsentState clears the display states and the
 * paused flag whenever the enabled flag flips. onResume, onPause, onStop and dummyAction visit the
 * same slots in the same order. All state is static, so it is shared by every caller in the
 * process and no instance is needed.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;

public final class AdManager implements AdLifecycle {
   /**
    * Presenter slots. Every method below null-checks a slot before touching it, so a null slot is
    * simply skipped.
    */
   private static NoOpAdPresenterA noOpAdPresenterA;
   private static NoOpAdPresenterB noOpAdPresenterB;
   private static NoOpAdPresenterC noOpAdPresenterC;
   private static NoOpAdPresenterD noOpAdPresenterD;
   private static NoOpAdPresenterE noOpAdPresenterE;
   private static NoOpAdPresenterF noOpAdPresenterF;
   private static AdSplash adSplash;
   private static NoOpFooterProvider footerProvider;
   private static NoOpHeaderProvider headerProvider;
   private static NoOpEmptyViewProvider emptyViewProvider;
   private static EmptyAdView emptyAdView;
   private static EmptyAdView2 emptyAdView2;
   private static StaticAdHolder staticAdHolder;
   private static NullSlidingPanelHelper slidingPanelHelper;

   /**
    * Only isDebug is read, in the static initializer that sets minAdCount.
    */
   private static final boolean isDebug = false;
   private static final boolean isTest = false;
   /**
    * Final, so it is assigned exactly once, in the static block below.
    */
   private static final int minAdCount;
   /**
    * Defaults to false, so a first setConsentState(false) resets nothing and only stores the flag.
    */
   private static boolean enabled;
   /**
    * Initial-state values are left alone by setConsentState; only the matching ...State fields
    * further down are reset there.
    */
   private static int noOpAdPresenterAInitialState = -1;
   private static int footerProviderInitialState = -1;
   private static int emptyViewProviderInitialState = -1;
   private static int noOpAdPresenterBInitialState = -1;
   private static int headerProviderInitialState = -1;
   private static int adSplashInitialState = -1;
   private static int slidingPanelHelperInitialState = -1;
   private static int noOpAdPresenterEInitialState = -1;
   private static int emptyAdViewInitialState = -1;
   private static int noOpAdPresenterFInitialState = -1;
   private static int emptyAdView2InitialState = -1;
   private static int noOpAdPresenterDInitialState = -1;
   private static int noOpAdPresenterCInitialState = -1;
   private static int staticAdHolderInitialState = -1;
   /**
    * Per-slot display state. Each one is put back to -1, its starting value, when the enabled flag
    * changes.
    */
   private static int noOpAdPresenterAState = -1;
   private static int footerProviderState = -1;
   private static int emptyViewProviderState = -1;
   private static int noOpAdPresenterBState = -1;
   private static int headerProviderState = -1;
   private static int adSplashState = -1;
   private static int slidingPanelHelperState = -1;
   private static int noOpAdPresenterEState = -1;
   private static int emptyAdViewState = -1;
   private static int noOpAdPresenterFState = -1;
   private static int emptyAdView2State = -1;
   private static int noOpAdPresenterDState = -1;
   private static int noOpAdPresenterCState = -1;
   private static int staticAdHolderState = -1;
   /**
    * Cleared together with the display states on a consent change.
    */
   private static boolean paused = false;
   static {
      // With isDebug false this is max(0, 9) = 9, and with it true it is max(1, 9) = 9, so the
      // result is 9 either way.
      minAdCount = Math.max(isDebug?1:0, 9);
   }


   /**
    * Walks the slots in the same order as dispatchActivity and copies each non-null one into a
    * local.
    */
   static void dummyAction() {
      if(noOpAdPresenterA != null) {
         NoOpAdPresenterA ad = noOpAdPresenterA;
      }

      if(footerProvider != null) {
         NoOpFooterProvider ad = footerProvider;
      }

      if(emptyViewProvider != null) {
         NoOpEmptyViewProvider ad = emptyViewProvider;
      }

      if(noOpAdPresenterB != null) {
         NoOpAdPresenterB ad = noOpAdPresenterB;
      }

      if(headerProvider != null) {
         NoOpHeaderProvider ad = headerProvider;
      }

      if(adSplash != null) {
         AdSplash ad = adSplash;
      }

      if(slidingPanelHelper != null) {
         NullSlidingPanelHelper ad = slidingPanelHelper;
      }

      if(noOpAdPresenterE != null) {
         NoOpAdPresenterE ad = noOpAdPresenterE;
      }

      if(emptyAdView != null) {
         EmptyAdView ad = emptyAdView;
      }

      if(noOpAdPresenterF != null) {
         NoOpAdPresenterF ad = noOpAdPresenterF;
      }

      if(emptyAdView2 != null) {
         EmptyAdView2 ad = emptyAdView2;
      }

      if(noOpAdPresenterD != null) {
         NoOpAdPresenterD ad = noOpAdPresenterD;
      }

      if(noOpAdPresenterC != null) {
         NoOpAdPresenterC ad = noOpAdPresenterC;
      }

      if(staticAdHolder != null) {
         StaticAdHolder ad = staticAdHolder;
      }

   }

   /**
    * Forwards the Activity to onAttach on each non-null slot in a fixed order that differs from
    * the field declaration order: A, footer, empty view, B, header, splash, sliding panel, E,
    * emptyAdView, F, emptyAdView2, D, C, then the static holder.
    */
   static void dispatchActivity(Activity activity) {
      if(noOpAdPresenterA != null) {
         noOpAdPresenterA.onAttach(activity);
      }

      if(footerProvider != null) {
         footerProvider.onAttach(activity);
      }

      if(emptyViewProvider != null) {
         emptyViewProvider.onAttach(activity);
      }

      if(noOpAdPresenterB != null) {
         noOpAdPresenterB.onAttach(activity);
      }

      if(headerProvider != null) {
         headerProvider.onAttach(activity);
      }

      if(adSplash != null) {
         adSplash.onAttach(activity);
      }

      if(slidingPanelHelper != null) {
         slidingPanelHelper.onAttach(activity);
      }

      if(noOpAdPresenterE != null) {
         noOpAdPresenterE.onAttach(activity);
      }

      if(emptyAdView != null) {
         emptyAdView.onAttach(activity);
      }

      if(noOpAdPresenterF != null) {
         noOpAdPresenterF.onAttach(activity);
      }

      if(emptyAdView2 != null) {
         emptyAdView2.onAttach(activity);
      }

      if(noOpAdPresenterD != null) {
         noOpAdPresenterD.onAttach(activity);
      }

      if(noOpAdPresenterC != null) {
         noOpAdPresenterC.onAttach(activity);
      }

      // StaticAdHolder.onAttach uses this call to drop the Activity it recorded in bindView when
      // it receives the same instance.
      if(staticAdHolder != null) {
         staticAdHolder.onAttach(activity);
      }

   }

   /**
    * Compares the argument with the stored flag first. Passing the current value keeps every
    * display state, and only a real change, false to true or true to false, resets them. The new
    * flag is stored in both cases.
    */
   static void setConsentState(boolean enabled) {
      if(enabled != AdManager.enabled) {
         // Reset ad display state
         paused = false;
         noOpAdPresenterAState = -1;
         footerProviderState = -1;
         emptyViewProviderState = -1;
         noOpAdPresenterBState = -1;
         headerProviderState = -1;
         adSplashState = -1;
         slidingPanelHelperState = -1;
         noOpAdPresenterEState = -1;
         emptyAdViewState = -1;
         noOpAdPresenterFState = -1;
         emptyAdView2State = -1;
         noOpAdPresenterDState = -1;
         noOpAdPresenterCState = -1;
         staticAdHolderState = -1;
      }
      // This is stored after the comparison. Assigning it before the comparison would make the two
      // values always equal, so no reset would ever happen.
      AdManager.enabled = enabled;
   }

   /**
    * Visits the non-null slots in dispatch order, copying each into a local.
    */
   static void onResume() {
      if(noOpAdPresenterA != null) {
         NoOpAdPresenterA ad = noOpAdPresenterA;
      }

      if(footerProvider != null) {
         NoOpFooterProvider ad = footerProvider;
      }

      if(emptyViewProvider != null) {
         NoOpEmptyViewProvider ad = emptyViewProvider;
      }

      if(noOpAdPresenterB != null) {
         NoOpAdPresenterB ad = noOpAdPresenterB;
      }

      if(headerProvider != null) {
         NoOpHeaderProvider ad = headerProvider;
      }

      if(adSplash != null) {
         AdSplash ad = adSplash;
      }

      if(slidingPanelHelper != null) {
         NullSlidingPanelHelper ad = slidingPanelHelper;
      }

      if(noOpAdPresenterE != null) {
         NoOpAdPresenterE ad = noOpAdPresenterE;
      }

      if(emptyAdView != null) {
         EmptyAdView ad = emptyAdView;
      }

      if(noOpAdPresenterF != null) {
         NoOpAdPresenterF ad = noOpAdPresenterF;
      }

      if(emptyAdView2 != null) {
         EmptyAdView2 ad = emptyAdView2;
      }

      if(noOpAdPresenterD != null) {
         NoOpAdPresenterD ad = noOpAdPresenterD;
      }

      if(noOpAdPresenterC != null) {
         NoOpAdPresenterC ad = noOpAdPresenterC;
      }

      if(staticAdHolder != null) {
         StaticAdHolder ad = staticAdHolder;
      }

   }

   /**
    * Same slot walk as onResume, in the same order.
    */
   static void onPause() {
      if(noOpAdPresenterA != null) {
         NoOpAdPresenterA ad = noOpAdPresenterA;
      }

      if(footerProvider != null) {
         NoOpFooterProvider ad = footerProvider;
      }

      if(emptyViewProvider != null) {
         NoOpEmptyViewProvider ad = emptyViewProvider;
      }

      if(noOpAdPresenterB != null) {
         NoOpAdPresenterB ad = noOpAdPresenterB;
      }

      if(headerProvider != null) {
         NoOpHeaderProvider ad = headerProvider;
      }

      if(adSplash != null) {
         AdSplash ad = adSplash;
      }

      if(slidingPanelHelper != null) {
         NullSlidingPanelHelper ad = slidingPanelHelper;
      }

      if(noOpAdPresenterE != null) {
         NoOpAdPresenterE ad = noOpAdPresenterE;
      }

      if(emptyAdView != null) {
         EmptyAdView ad = emptyAdView;
      }

      if(noOpAdPresenterF != null) {
         NoOpAdPresenterF ad = noOpAdPresenterF;
      }

      if(emptyAdView2 != null) {
         EmptyAdView2 ad = emptyAdView2;
      }

      if(noOpAdPresenterD != null) {
         NoOpAdPresenterD ad = noOpAdPresenterD;
      }

      if(noOpAdPresenterC != null) {
         NoOpAdPresenterC ad = noOpAdPresenterC;
      }

      if(staticAdHolder != null) {
         StaticAdHolder ad = staticAdHolder;
      }

   }

   /**
    * Same slot walk as onPause, in the same order.
    */
   static void onStop() {
      if(noOpAdPresenterA != null) {
         NoOpAdPresenterA ad = noOpAdPresenterA;
      }

      if(footerProvider != null) {
         NoOpFooterProvider ad = footerProvider;
      }

      if(emptyViewProvider != null) {
         NoOpEmptyViewProvider ad = emptyViewProvider;
      }

      if(noOpAdPresenterB != null) {
         NoOpAdPresenterB ad = noOpAdPresenterB;
      }

      if(headerProvider != null) {
         NoOpHeaderProvider ad = headerProvider;
      }

      if(adSplash != null) {
         AdSplash ad = adSplash;
      }

      if(slidingPanelHelper != null) {
         NullSlidingPanelHelper ad = slidingPanelHelper;
      }

      if(noOpAdPresenterE != null) {
         NoOpAdPresenterE ad = noOpAdPresenterE;
      }

      if(emptyAdView != null) {
         EmptyAdView ad = emptyAdView;
      }

      if(noOpAdPresenterF != null) {
         NoOpAdPresenterF ad = noOpAdPresenterF;
      }

      if(emptyAdView2 != null) {
         EmptyAdView2 ad = emptyAdView2;
      }

      if(noOpAdPresenterD != null) {
         NoOpAdPresenterD ad = noOpAdPresenterD;
      }

      if(noOpAdPresenterC != null) {
         NoOpAdPresenterC ad = noOpAdPresenterC;
      }

      if(staticAdHolder != null) {
         StaticAdHolder ad = staticAdHolder;
      }

   }

   /**
    * Does nothing, so slots and states keep their values after it is called.
    */
   static void onDestroy() {
   }
}
