package app.handlers;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.navigation.NavController;

import com.bratanix.tech.MainActivity;
import com.google.android.material.navigation.NavigationView;

import app.ads.AppUtilsKt;
import app.di.ActionClickListener;
import app.di.DismissClickListener;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The drawer's item handler. `subject` must be the MainActivity, or the cast throws
 * ClassCastException.
 */
public final class MenuActionHandler implements NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object subject;

    public MenuActionHandler(final Object subject, final int kind) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        // subject must be the MainActivity. Every handled or unknown item falls through to close
        // the drawer and show an ad. Returning true marks the item as selected.
        final MainActivity activity = (MainActivity) this.subject;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        switch (menuItem.getItemId()) {
            case 2131361928: {
                final NavController navController = activity.navController;
                // The web destinations need navController. If it is unset, the throw skips closing
                // the drawer and the ad.
                if (navController != null) {
                    final String string = activity.getString(2132017299);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.live_chat)");
                    final Bundle bundle = new Bundle();
                    bundle.putString("title", string);
                    bundle.putString("link", "http://livechat.example/");
                    navController.navigate(2131361854, bundle, null);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            case 2131361953: {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle(activity.getString(2132017217));
                // Html.fromHtml turns each <br> into a line break in the dialog message.
                final Spanned fromHtml = Html.fromHtml("Channelio does not stream any of the channels included in this application, all the streaming links are from third party website available freely on the internet.<br> We're just giving way to stream and all content is the copyright of their owner. <br><br>This application is 100% safe.");
                alertDialog.setMessage(fromHtml);
                alertDialog.setPositiveButton(activity.getString(2132017396), new DismissClickListener(0));
                alertDialog.create().show();
                break;
            }
            case 2131362012: {
                activity.finishAffinity();
                break;
            }
            case 2131362234: {
                final NavController navController = activity.navController;
                if (navController != null) {
                    final String string2 = activity.getString(2132017397);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.one_cricket)");
                    final Bundle bundle2 = new Bundle();
                    bundle2.putString("title", string2);
                    bundle2.putString("link", "https://www.cricket.one/");
                    navController.navigate(2131361854, bundle2, null);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            case 2131362285: {
                final NavController navController = activity.navController;
                if (navController != null) {
                    final String string3 = activity.getString(2132017301);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.live_score)");
                    final Bundle bundle3 = new Bundle();
                    bundle3.putString("title", string3);
                    bundle3.putString("link", "https://www.cricbuzz.com/cricket-match/live-scores");
                    navController.navigate(2131361854, bundle3, null);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            case 2131362370: {
                AppUtilsKt.openUrl(activity, activity.getViewModel().getLink(0), true);
                break;
            }
            case 2131362178: {
                AppUtilsKt.openUrl(activity, activity.getViewModel().getLink(1), true);
                break;
            }
            case 2131362414: {
                AppUtilsKt.openUrl(activity, activity.getViewModel().getLink(2), true);
                break;
            }
            case 2131362260: {
                final AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(activity);
                final WebView view = new WebView(activity);
                // A loading exception is only logged; the dialog is still shown with the WebView.
                try {
                    view.loadUrl("file:///android_asset/privacy_policy.html");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                alertDialog2.setView(view);
                alertDialog2.setPositiveButton("Continue", new DismissClickListener(1));
                alertDialog2.create().show();
                break;
            }
            case 2131362218: {
                final EditText editText = new EditText(activity);
                final AlertDialog.Builder alertDialog3 = new AlertDialog.Builder(activity);
                alertDialog3.setTitle(2132017393);
                editText.setHint(2132017295);
                final FrameLayout view2 = new FrameLayout(alertDialog3.getContext());
                view2.addView(editText);
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                // The top margin is 8 dp converted to pixels with the system display density.
                // Example: density 2.0 gives 16 px and 3.0 gives 24 px.
                layoutParams.topMargin = (int) (16.0f / 2 * Resources.getSystem().getDisplayMetrics().density);
                // The side margins are a fixed 48 px, not scaled by density.
                layoutParams.rightMargin = (layoutParams.leftMargin = (int) 48.0f);
                view2.setLayoutParams(layoutParams);
                final FrameLayout frameLayout = new FrameLayout(alertDialog3.getContext());
                frameLayout.addView(view2);
                alertDialog3.setView(frameLayout);
                alertDialog3.setPositiveButton(2132017405, new DismissClickListener(0));
                alertDialog3.setNegativeButton(2132017191, new DismissClickListener(0));
                final AlertDialog dialog = alertDialog3.create();
                dialog.show();
                // The button exists only after show(). Replacing its own click listener bypasses
                // the dialog's automatic dismissal, so ActionClickListener gets the dialog to act
                // on.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(editText, activity, dialog, 0));
                break;
            }
            case 2131362308: {
                // Copies the installed APK from sourceDir into cache/ExtractedApk and shares it.
                // getUriForFile throws IllegalArgumentException unless a provider with authority
                // packageName + ".provider" covers that cache path.
                final ApplicationInfo applicationInfo = activity.getApplicationInfo();
                Intrinsics.checkNotNullExpressionValue(applicationInfo, "applicationInfo");
                final String sourceDir = applicationInfo.sourceDir;
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                final File source = new File(sourceDir);
                try {
                    final File file = new File(activity.getCacheDir() + "/ExtractedApk");
                    if (file.isDirectory() || file.mkdirs()) {
                        final File target = new File(file.getPath() + "/" + AppUtilsKt.getApkName(activity));
                        // A file left by an earlier share is reused as the target. If the
                        // directory or file cannot be created, nothing is shared and nothing is
                        // reported.
                        if (target.exists() || target.createNewFile()) {
                            FilesKt.copyTo(source, target, true, 8192);
                            System.out.println((Object) "File copied.");
                            // Any failure from copying through startActivity is caught below and
                            // only printed.
                            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", target));
                            intent.putExtra("android.intent.extra.TEXT", activity.getResources().getString(2132017419) + " " + activity.getViewModel().getLink(2));
                            activity.startActivity(Intent.createChooser(intent, "Share app via"));
                        }
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
        // Runs for every item, including unknown ids.
        activity.getBinding().drawerLayout.closeDrawers();
        activity.getViewModel().getAssManger().loadRewardedAd(activity);
        return true;
    }
}
