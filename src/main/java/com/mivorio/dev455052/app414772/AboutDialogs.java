package com.mivorio.dev455052.app414772;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs {
   static AlertDialog createDialog(Context context) {
      String title = context.getString(R.string.about_dialog_title, context.getString(R.string.app_name));
      // The same themed wrapper is used both for inflating and for the Builder, so the content and
      // the dialog frame both take R.style.AboutDialog.
      ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.AboutDialog);
      View view = View.inflate(contextThemeWrapper, R.layout.about_dialog, null);
      TextView textView = (TextView)view.findViewById(R.id.app_version);
      if(textView != null) {
         // Html.fromHtml renders any markup in the formatted string; if the package lookup fails,
         // the version part is left empty.
         textView.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, getVersionName(context))));
      }

      TextView attribution = (TextView)view.findViewById(R.id.app_developer);
      if(attribution != null) {
         String author = "<b><a href=\"http://profiles.example/sample-developer\">sample-developer</a></b>";
         // Without LinkMovementMethod the anchor would render as a link but ignore taps.
         attribution.setMovementMethod(LinkMovementMethod.getInstance());
         attribution.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by, author)));
         // The view is made visible explicitly after filling, whatever visibility the layout
         // declares.
         attribution.setVisibility(View.VISIBLE);
      }

      textView = (TextView)view.findViewById(R.id.build_version);
      if(textView != null) {
         textView.setText(context.getString(R.string.about_dialog_build_version, "4.3.0/321"));
      }

      textView = (TextView)view.findViewById(R.id.copyright);
      if(textView != null) {
         textView.setText(context.getString(R.string.about_dialog_copyright, "2015"));
      }

      // One listener instance is shared by the logo and the banner below.
      AboutClickListener aclicker = new AboutClickListener(context);
      View separator = view.findViewById(R.id.about_separator);
      if(separator != null) {
         separator.setVisibility(View.GONE);
      }

      TextView banner = (TextView)view.findViewById(R.id.about_mivorio);
      if(banner != null) {
         // Start Mivorio attribution
         String brand = "<b><a href=\"http://profiles.example/sample-developer\">Mivorio</a></b>";
         banner.setMovementMethod(LinkMovementMethod.getInstance());
         banner.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb, brand)));
         // END Mivorio attribution
      }

      View ad = view.findViewById(R.id.mivorio_logo);
      if(ad != null) {
         ad.setOnClickListener(aclicker);
      }

      ad = view.findViewById(R.id.mivorio_banner);
      if(ad != null) {
         ad.setOnClickListener(aclicker);
      }

      textView = (TextView)view.findViewById(R.id.custom_text);
      if(textView != null) {
         textView.setVisibility(View.GONE);
      }

      AdFlags.isEnabled();

      ad = view.findViewById(R.id.analytics_notice);
      if(ad != null) {
         ad.setVisibility(View.GONE);
      }

      // A null listener lets the OK button simply close the dialog.
      return (new AlertDialog.Builder(contextThemeWrapper)).setTitle(title).setView(view).setPositiveButton(android.R.string.ok, null).setIcon(R.drawable.ic_launcher_icon).create();
   }

   /**
    * Reads versionName from this app's own PackageInfo. On NameNotFoundException it returns the
    * initial empty string instead of throwing.
    */
   private static String getVersionName(Context context) {
      String versionName = "";

      try {
         PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
         versionName = info.versionName;
      } catch (PackageManager.NameNotFoundException e) {
         ;
      }

      return versionName;
   }
}
