/*
 * Reacts to drawer menu taps and to loading states for two screens. onChanged receives a Resource
 * and drives the home category list, or the player screen for kind 12. There it swaps spinners,
 * fills adapters and rebuilds ads. It turns the channel's message into the title and its link into
 * one server chip per link part, then hands the chosen link to the view model and starts playback.
 * onNavigationItemSelected opens web pages, dialogs, outside links or a share sheet for the app's
 * own package file, then closes the drawer and asks for a rewarded ad.
 */
package app.handlers;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import coil.Coil;

import com.google.android.material.chip.Chip;
import com.google.android.material.navigation.NavigationView;
import com.bratanix.tech.MainActivity;
import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.R;
import com.bratanix.tech.databinding.ActivityPlayerBinding;
import com.bratanix.tech.databinding.ErrorLayoutBinding;
import com.bratanix.tech.fragments.HomeFragment;
import com.bratanix.tech.models.Ad;
import com.bratanix.tech.models.Ads;
import com.bratanix.tech.models.BannerC;
import com.bratanix.tech.models.ChannelItem;
import com.bratanix.tech.viewmodels.ViewModelPlayer;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;
import com.startapp.sdk.adsbase.StartAppAd;

import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import coil.request.ImageRequest;

import java.util.Arrays;

import data.Resource;

import app.ads.AdsManager;
import app.ads.AppUtilsKt;

import app.di.ActionClickListener;
import app.di.BannerClickListener;
import app.di.ChannelCheckedListener;
import app.di.DismissClickListener;
import app.di.PlayerActivityArgs;
import app.di.SplitLinkClickListener;

import java.io.File;
import java.util.List;

/**
 * The drawer's item handler, and observers of the category list and the channel screen. `kind`
 * picks the observer's branch, and `subject` must be the type that branch casts to, or the cast
 * throws ClassCastException.
 */
public final class MenuActionHandler implements NavigationView.OnNavigationItemSelectedListener, Observer {
    public final int kind;
    public final Object subject;

    /**
     * Receives each Resource the observed data emits. The default branch comes first in the
     * source, but it still serves every kind except 12, with subject as a HomeFragment.
     */
    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            default: {
                final HomeFragment fragment = (HomeFragment) this.subject;
                final Resource state = (Resource) o;
                // Throws NullPointerException if the handler was built with a null subject.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final View pbRecycler = fragment.getBinding().pbRecycler;
                Intrinsics.checkNotNullExpressionValue(pbRecycler, "binding.pbRecycler");
                // The spinner shows only while loading.
                pbRecycler.setVisibility(state instanceof Resource.Loading ? View.VISIBLE : View.GONE);
                // Success data must be a List, and the adapter diffs it against the rows it
                // already shows.
                if (state instanceof Resource.Success) {
                    final ListAdapter catsAdapter = fragment.catsAdapter;
                    // If catsAdapter is still unset, this throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (catsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("catsAdapter");
                        throw null;
                    }
                    catsAdapter.submitList((List) ((Resource.Success) state).data);
                }
                // Error reveals the error layout and fills its text, while the list keeps whatever
                // it last received.
                if (state instanceof Resource.Error) {
                    final String message = ((Resource.Error) state).message;
                    final ErrorLayoutBinding errorLayout = fragment.getBinding().errorLayout;
                    errorLayout.getRoot().setVisibility(View.VISIBLE);
                    // The message says which failure it was, as errorMessage sorts it.
                    errorLayout.errorDes.setText(message);
                }
                return;
            }
            // Player screen: subject must be a PlayerActivity and the Success data a ChannelItem.
            case 12: {
                final PlayerActivity activity = (PlayerActivity) this.subject;
                final Resource state = (Resource) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Spinner and content are opposites: Loading shows the spinner and hides the
                // content, and every other state does the reverse.
                final boolean loading = state instanceof Resource.Loading;
                final ActivityPlayerBinding binding2 = activity.getBinding();
                final View pbPlayerChannels = binding2.pbPlayerChannels;
                Intrinsics.checkNotNullExpressionValue(pbPlayerChannels, "pbPlayerChannels");
                pbPlayerChannels.setVisibility(loading ? View.VISIBLE : View.GONE);
                final View contentContainer = binding2.contentContainer;
                Intrinsics.checkNotNullExpressionValue(contentContainer, "contentContainer");
                contentContainer.setVisibility(!loading ? View.VISIBLE : View.GONE);
                if (state instanceof Resource.Success) {
                    final ChannelItem channelItem = (ChannelItem) ((Resource.Success) state).data;
                    final BannerC banner = channelItem.getBanner();
                    // The banner kept from the previous Success is hidden and the ad slot emptied
                    // first, so a new channel never stacks a second banner on the old one.
                    final BannerStandard adBanner = activity.bannerAd;
                    if (adBanner != null) {
                        adBanner.hideBanner();
                    }
                    activity.getBinding().adPlayer.removeAllViews();
                    // The poster is loaded asynchronously into the image view, and a tap on it
                    // goes to a BannerClickListener built with the activity and this banner.
                    if (banner.getEnable()) {
                        final ImageView posterImage = activity.getBinding().adNativePlayer;
                        Intrinsics.checkNotNullExpressionValue(posterImage, "");
                        final String image = banner.getImage();
                        final ImageRequest.Builder builder = new ImageRequest.Builder(posterImage.getContext());
                        Coil.imageLoader(posterImage.getContext()).enqueue(builder.data(image).target(posterImage).build());
                        posterImage.setOnClickListener(new BannerClickListener(activity, banner));
                    }
                    // Ad cadence: with start enabled and ad2 set, a positive adNumber makes the
                    // counter count. Counters 0 to 8 only go up by one, and at 9 the counter
                    // resets and an ad shows, so every tenth call shows one. A zero or negative
                    // adNumber shows an ad on every Success, and no other use is made of
                    // adNumber's size.
                    final AdsManager adsManager = activity.getViewModel().getAdsManager();
                    final Ads ads = adsManager.ads;
                    if (ads != null) {
                        final Ad start = ads.getStart();
                        if (start != null && start.getEnabled() && start.getAd2()) {
                            if (start.getAdNumber() > 0) {
                                final int counter = adsManager.adCounter;
                                if (counter == 9) {
                                    adsManager.adCounter = 0;
                                    StartAppAd.showAd(activity);
                                }
                                else {
                                    adsManager.adCounter = counter + 1;
                                }
                            }
                            else {
                                StartAppAd.showAd(activity);
                            }
                        }
                    }
                    final ViewGroup adPlayer = activity.getBinding().adPlayer;
                    Intrinsics.checkNotNullExpressionValue(adPlayer, "binding.adPlayer");
                    final Ads ads2 = adsManager.ads;
                    // adBanner2 ends as a freshly loading banner only when start exists, is
                    // enabled and has ad1, and every other path leaves it null. The result is
                    // stored in bannerAd so the next Success can hide it.
                    Banner adBanner2;
                    if (ads2 != null) {
                        final Ad start2 = ads2.getStart();
                        if (start2 != null) {
                            // The whole ads object goes to the debug log through its toString on
                            // each Success where start is present.
                            Log.d("AdsDebug", new StringBuilder(" Ads : ").append(adsManager.ads).toString());
                            if (start2.getEnabled() && start2.getAd1()) {
                                adBanner2 = new Banner(activity);
                                adPlayer.removeAllViews();
                                adPlayer.addView(adBanner2);
                                adBanner2.loadAd();
                            }
                            else {
                                adBanner2 = null;
                            }
                        }
                        else {
                            adBanner2 = null;
                        }
                    }
                    else {
                        adBanner2 = null;
                    }
                    activity.bannerAd = adBanner2;
                    final View emptyError = activity.getBinding().emptyError;
                    Intrinsics.checkNotNullExpressionValue(emptyError, "binding.emptyError");
                    // The empty notice shows exactly when the related list is empty, and the
                    // adapter gets that same list either way.
                    emptyError.setVisibility(channelItem.getRelated().isEmpty() ? View.VISIBLE : View.GONE);
                    final ListAdapter channelsAdapter = activity.channelsAdapter;
                    if (channelsAdapter == null) {
                        // Same unset-adapter rule as catsAdapter above.
                        Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
                        throw null;
                    }
                    channelsAdapter.submitList(channelItem.getRelated());
                    final String message = channelItem.getMessage();
                    final TextView titleText = activity.getBinding().textFav;
                    titleText.setSelected(true);
                    // A '*' splits the message, and the title shows the part before the first one:
                    // 'Watch*extra' shows 'Watch'. The listener receives every part, and limit -1
                    // keeps trailing empties, so 'a*b*' gives three parts.
                    if (message.contains("*")) {
                        final List parts = Arrays.asList(message.split("\\*", -1));
                        titleText.setText((CharSequence) parts.get(0));
                        Character lastChar;
                        // The message holds a '*', so it is never empty here, which means lastChar
                        // is set and clickable is always true.
                        if (message.length() == 0) {
                            lastChar = null;
                        }
                        else {
                            lastChar = message.charAt(message.length() - 1);
                        }
                        final String lastText;
                        final boolean clickable;
                        if (lastChar != null && (lastText = lastChar.toString()) != null && lastText.length() > 0) {
                            clickable = true;
                        }
                        else {
                            clickable = false;
                        }
                        if (clickable) {
                            titleText.setClickable(true);
                            titleText.setOnClickListener(new SplitLinkClickListener(activity, parts));
                        }
                    }
                    else {
                        titleText.setText(message);
                    }
                    List list;
                    // Links are split on ';' with limit -1, which keeps trailing empties: 'a;b;'
                    // gives three parts and so three chips. Without a ';' the list is empty and
                    // the whole link is used.
                    if (channelItem.getLink().contains(";")) {
                        list = Arrays.asList(channelItem.getLink().split(";", -1));
                    }
                    else {
                        list = List.of();
                    }
                    final ViewGroup chipGroup = activity.getBinding().serversContainer;
                    // Old chips are removed first, so a channel change doesn't add to the previous
                    // set.
                    chipGroup.removeAllViews();
                    if (!list.isEmpty()) {
                        for (int size = list.size(), i = 0; i < size; ++i) {
                            final Chip chip = new Chip(activity, null);
                            // Labels count from 1 while ids count from 0, so chip id 0 reads as
                            // server 1 and each id matches its list index.
                            chip.setText(activity.getString(R.string.server, new Object[] { String.valueOf(i + 1) }));
                            chip.setChipBackgroundColorResource(R.color.cb);
                            chip.setTextColor(Color.WHITE);
                            chip.setCheckable(true);
                            chip.setId(i);
                            final PlayerActivityArgs playerArgs = activity.getViewModel().getCurrentSource();
                            Intrinsics.checkNotNull(playerArgs);
                            // playerArgs must already be set, or checkNotNull throws. Only the
                            // chip whose index equals the selected server starts checked.
                            chip.setChecked(i == activity.getViewModel().getSelectedServer());
                            chip.setOnCheckedChangeListener(new ChannelCheckedListener(activity, list, i, channelItem));
                            chipGroup.addView(chip);
                        }
                    }
                    final ViewModelPlayer viewModel = activity.getViewModel();
                    String link;
                    // With split links the chosen part comes from the selected server index, and
                    // otherwise the raw link passes through.
                    if (!list.isEmpty()) {
                        final PlayerActivityArgs playerArgs2 = activity.getViewModel().getCurrentSource();
                        Intrinsics.checkNotNull(playerArgs2);
                        // The selected server must be within the split parts. Example: 2 with
                        // "a;b" makes list.get throw IndexOutOfBoundsException.
                        link = (String) list.get(activity.getViewModel().getSelectedServer());
                    }
                    else {
                        link = channelItem.getLink();
                    }
                    // The chosen link reaches the view model, with null as the second argument,
                    // before playChannel is given the whole item.
                    viewModel.updateLink(link, null);
                    activity.playChannel(channelItem);
                }
                else if (state instanceof Resource.Error) {
                    // Error leaves the content visible, since loading was false, and reveals the
                    // error layout with the message.
                    final String message = ((Resource.Error) state).message;
                    final ErrorLayoutBinding errorLayout = activity.getBinding().errorLayout;
                    errorLayout.getRoot().setVisibility(View.VISIBLE);
                    errorLayout.errorDes.setText(message);
                }
                return;
            }
        }
    }

    /**
     * Any kind other than 12 takes the fragment branch in onChanged, and the drawer handler never
     * reads kind.
     */
    public MenuActionHandler(final Object subject, final int kind) {
        this.kind = kind;
        this.subject = subject;
    }

    /**
     * Whatever kind was given, subject must be a MainActivity here. Returning true marks the
     * tapped item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        final MainActivity activity = (MainActivity) this.subject;
        switch (menuItem.getItemId()) {
            case R.id.nav_live_chat: {
                final NavController navController = activity.getNavController();
                // The web destinations need navController; getNavController throws while it is
                // unset, which skips closing the drawer and the ad.
                final String title = activity.getString(R.string.live_chat);
                final Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("link", "http://livechat.example/");
                navController.navigate(R.id.webFragment, bundle, null);
                break;
            }
            case R.id.nav_about: {
                // The fixed about text is parsed as HTML, so its <br> tags become line breaks.
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle(activity.getString(R.string.about));
                final Spanned fromHtml = Html.fromHtml("Channelio does not stream any of the channels included in this application, all the streaming links are from third party website available freely on the internet.<br> We're just giving way to stream and all content is the copyright of their owner. <br><br>This application is 100% safe.");
                alertDialog.setMessage(fromHtml);
                alertDialog.setPositiveButton(activity.getString(R.string.ok), new DismissClickListener(0));
                alertDialog.create().show();
                break;
            }
            // finishAffinity closes this task's activities, yet the code after the switch still
            // runs for this tap.
            case R.id.nav_exit: {
                activity.finishAffinity();
                break;
            }
            // Same web-page pattern as live chat: the title and link go to the web destination in
            // a Bundle.
            case R.id.nav_cricket: {
                final NavController navController = activity.getNavController();
                final String title = activity.getString(R.string.one_cricket);
                final Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("link", "https://www.cricket.one/");
                navController.navigate(R.id.webFragment, bundle, null);
                break;
            }
            case R.id.nav_live_score: {
                final NavController navController = activity.getNavController();
                final String title = activity.getString(R.string.live_score);
                final Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("link", "https://www.cricbuzz.com/cricket-match/live-scores");
                navController.navigate(R.id.webFragment, bundle, null);
                break;
            }
            // Links 0, 1 and 2 come from the view model by index, and link 2 also ends the share
            // text below.
            case R.id.nav_telegram: {
                AppUtilsKt.openUrl(activity, activity.getViewModel().getLink(0), true);
                break;
            }
            case R.id.nav_more_apps: {
                AppUtilsKt.openUrl(activity, activity.getViewModel().getLink(1), true);
                break;
            }
            case R.id.nav_update: {
                AppUtilsKt.openUrl(activity, activity.getViewModel().getLink(2), true);
                break;
            }
            case R.id.nav_privacy: {
                final AlertDialog.Builder privacyDialog = new AlertDialog.Builder(activity);
                final WebView view = new WebView(activity);
                try {
                    // Loads the bundled privacy page from assets. A failure is only printed, and
                    // the dialog still opens.
                    view.loadUrl("file:///android_asset/privacy_policy.html");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                privacyDialog.setView(view);
                privacyDialog.setPositiveButton("Continue", new DismissClickListener(1));
                privacyDialog.create().show();
                break;
            }
            case R.id.nav_play_url: {
                // The field sits in an inner FrameLayout that carries the margins, and that one is
                // wrapped in an outer FrameLayout so those layout params apply inside the dialog.
                final EditText editText = new EditText(activity);
                final AlertDialog.Builder urlDialog = new AlertDialog.Builder(activity);
                urlDialog.setTitle(R.string.play_url);
                editText.setHint(R.string.url_hint);
                final FrameLayout fieldContainer = new FrameLayout(urlDialog.getContext());
                fieldContainer.addView(editText);
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The top margin is 8 dp in pixels: at density 2.0, 16 / 2 * 2.0 gives 16 px. The
                // side margins are a flat 48 px.
                layoutParams.topMargin = (int) (16.0f / 2 * Resources.getSystem().getDisplayMetrics().density);
                layoutParams.rightMargin = (layoutParams.leftMargin = (int) 48.0f);
                fieldContainer.setLayoutParams(layoutParams);
                final FrameLayout frameLayout = new FrameLayout(urlDialog.getContext());
                frameLayout.addView(fieldContainer);
                urlDialog.setView(frameLayout);
                urlDialog.setPositiveButton(R.string.play, new DismissClickListener(0));
                urlDialog.setNegativeButton(R.string.cancel, new DismissClickListener(0));
                final AlertDialog dialog = urlDialog.create();
                dialog.show();
                // getButton returns the button only after show(). Replacing its listener stops the
                // default dismiss-on-click, so the ActionClickListener, holding the field, the
                // activity and the dialog, decides when to close.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(editText, activity, dialog, 0));
                break;
            }
            case R.id.nav_share: {
                // Shares the installed package file. It is copied from sourceDir to
                // cache/ExtractedApk under the name from getApkName, then offered through a
                // chooser together with the share text and link 2.
                final String sourceDir = activity.getApplicationInfo().sourceDir;
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                final File source = new File(sourceDir);
                try {
                    final File file = new File(activity.getCacheDir() + "/ExtractedApk");
                    // If the folder or the file can't be made, nothing is shared and no message is
                    // shown.
                    if (file.isDirectory() || file.mkdirs()) {
                        final File target = new File(file.getPath() + "/" + AppUtilsKt.getApkName(activity));
                        if (target.exists() || target.createNewFile()) {
                            // Overwrite true replaces an earlier copy, and the buffer is the
                            // standard library's default size.
                            FilesKt.copyTo(source, target, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            System.out.println("File copied.");
                            // The URI's authority is the package name plus '.provider'. Without a
                            // matching FileProvider, getUriForFile throws
                            // IllegalArgumentException, which is caught below.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", target));
                            intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) + " " + activity.getViewModel().getLink(2));
                            activity.startActivity(Intent.createChooser(intent, "Share app via"));
                        }
                    }
                }
                catch (Exception ex) {
                    // Any copy or sharing failure is only printed, and the chooser does not open.
                    ex.printStackTrace();
                }
                break;
            }
            // Unknown ids still close the drawer, load the ad and return true.
            default:
                break;
        }
        // After each item the drawer closes and a rewarded ad starts loading. An exception thrown
        // in a branch outside the share try skips both.
        activity.getBinding().drawerLayout.closeDrawers();
        activity.getViewModel().getAdsManager().loadRewardedAd(activity);
        return true;
    }
}
