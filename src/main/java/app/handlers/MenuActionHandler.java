package app.handlers;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.media.StringBuilders;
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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import coil.target.ImageViewTarget;

import collections.EmptyItems;
import collections.ListOps;

import com.google.android.material.chip.Chip;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.bratanix.tech.MainActivity;
import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.Splash;
import com.bratanix.tech.databinding.ActivityPlayerBinding;
import com.bratanix.tech.databinding.ErrorLayoutBinding;
import com.bratanix.tech.fragments.HomeFragment;
import com.bratanix.tech.models.Ad;
import com.bratanix.tech.models.Ads;
import com.bratanix.tech.models.BannerC;
import com.bratanix.tech.models.ChannelItem;
import com.bratanix.tech.viewmodels.ViewModelPlayer;
import com.bratanix.tech.viewmodels.ViewModelSplash;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;
import com.startapp.sdk.adsbase.StartAppAd;

import configdata.ConfigSnapshot;

import coreutil.Receiver;

import dialog.DialogBuilder;

import drm.DrmEvents;

import encoding.PayloadEncoding;

import extractor.SeekHelper;
import extractor.StreamInfo;

import fileio.FileOps;

import loader.ImageLoader;

import loading.ImageLoaders;

import mediautil.Callback;
import mediautil.ListenerList;
import mediautil.MediaUtil;

import messaging.WakeLockHelper;

import navigation.Navigator;

import player.PlayerApi;
import player.PlayerImpl;

import reflect.PropertyRef;

import remoteconfig.RemoteConfigClient;

import request.ImageRequest;

import runtime.NullChecks;

import state.Resource;

import store.CleanupTask;
import store.MergedContinuation;
import store.SqlEventStore;

import sync.SyncGuard;

import tasks.CompletionListener;
import tasks.SuccessStep;
import tasks.TaskHandle;
import tasks.TaskUtils;

import text.StringOps;

import tools.AdsManager;
import tools.AppUtils;

import transport.TransportTarget;

import app.di.ActionClickListener;
import app.di.BannerClickListener;
import ui.CancelClickListener;
import app.di.ChannelCheckedListener;
import ui.CloseClickListener;
import app.di.DismissClickListener;
import app.di.PlayerActivityArgs;
import app.di.SplitLinkClickListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

/**
 * One class serves many callback interfaces. `kind` picks the branch where a method switches on
 * it, and `subject` must be the type that branch casts to, or the cast throws ClassCastException.
 */
public final class MenuActionHandler implements SyncGuard.Section, SqlEventStore.Producer, ListenerList.Event, Callback,
        SeekHelper.TimeConverter, Receiver, CompletionListener, SuccessStep,
        NavigationView.OnNavigationItemSelectedListener, Observer {
    public final int kind;
    public final Object subject;

    @Override
    public final void accept(final Object o) {
        ((DrmEvents.Dispatcher) o).dispatchError((Exception) this.subject);
    }

    @Override
    public final void onLifecycle(final Object o) {
        ((PlayerApi.Listener) o).onInfoChanged(((PlayerImpl.ComponentListener) this.subject).this$0.currentInfo);
    }

    @Override
    public final long toTarget(final long n) {
        // Converts microseconds to a sample index as n * sampleRate / 1000000, clamped to [0,
        // totalSamples - 1]. Multiplying before dividing keeps sub-second precision. Example: n =
        // 2000000 at 44100 gives 88200; with totalSamples = 50000 it clamps to 49999.
        return MediaUtil.clamp(n * ((StreamInfo) this.subject).sampleRate / 1000000L, 0L, ((StreamInfo) this.subject).totalSamples - 1L);
    }

    @Override
    public final Object execute() {
        // Kind 0 returns the cleanup result. Every other kind reschedules all active targets and
        // returns null.
        switch (this.kind) {
            case 0: {
                return ((CleanupTask) this.subject).runCleanup();
            }
            default: {
                final WorkRescheduler rescheduler = (WorkRescheduler) this.subject;
                for (final TransportTarget target : rescheduler.eventStore.loadActiveTargets()) {
                    // Each target starts at attempt 1; BoundCallback.execute reschedules with
                    // value + 1.
                    rescheduler.workScheduler.schedule(target, 1);
                }
                return null;
            }
        }
    }

    @Override
    public final void onComplete(final TaskHandle task) {
        switch (this.kind) {
            // Kind 8 cancels without interrupting a run already in progress; kind 7 releases the
            // wake lock tied to the intent. The default reloads splash data whatever the task's
            // outcome, since `task` is only null-checked.
            case 8: {
                ((ScheduledFuture) this.subject).cancel(false);
                return;
            }
            case 7: {
                WakeLockHelper.release((Intent) this.subject);
                return;
            }
            default: {
                final Splash splash = (Splash) this.subject;
                final PropertyRef<Object>[] propertyDelegates = Splash.propertyDelegates;
                NullChecks.checkParameter(splash, "this$0");
                NullChecks.checkParameter(task, "it");
                ((ViewModelSplash) splash.viewModel.getValue()).loadData();
                return;
            }
        }
    }

    @Override
    public final Object produce() {
        // Nothing here ends the transaction it opens. Each beginTransaction on this database must
        // be matched by an endTransaction on the same thread.
        final PayloadEncoding encoding = SqlEventStore.DEFAULT_ENCODING;
        ((SQLiteDatabase) this.subject).beginTransaction();
        return null;
    }

    @Override
    public final TaskHandle onSuccess(final Object o) {
        // The default branch ignores the snapshot and hands back the fetch response as an already
        // completed task.
        switch (this.kind) {
            default: {
                final ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) this.subject;
                final ConfigSnapshot snapshot = (ConfigSnapshot) o;
                final int[] durations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
                return TaskUtils.forResult(response);
            }
            case 9: {
                final RemoteConfigClient client = (RemoteConfigClient) this.subject;
                final Void ignored = (Void) o;
                final TaskHandle<ConfigSnapshot> fetched = client.fetchedCache.get();
                final TaskHandle<ConfigSnapshot> active = client.activeCache.get();
                // whenAllComplete finishes even if either cache read fails, so MergedContinuation
                // always runs with both tasks, on the client's executor.
                return TaskUtils.whenAllComplete(fetched, active).continueWith(client.executor, new MergedContinuation(client, fetched, active, 3));
            }
        }
    }

    @Override
    public final void onChanged(final Object o) {
        // The default kind drives the HomeFragment category list; kind 12 drives the
        // PlayerActivity channel screen.
        switch (this.kind) {
            default: {
                final HomeFragment fragment = (HomeFragment) this.subject;
                final Resource state = (Resource) o;
                final PropertyRef<Object>[] delegatedProperties = HomeFragment.delegatedProperties;
                NullChecks.checkParameter(fragment, "this$0");
                final View pbRecycler = fragment.getBinding5().pbRecycler;
                NullChecks.checkExpression(pbRecycler, "binding.pbRecycler");
                // 0 is View.VISIBLE and 8 is View.GONE; the spinner shows only while loading.
                pbRecycler.setVisibility(state instanceof Resource.Loading ? 0 : 8);
                if (state instanceof Resource.Success) {
                    final ListAdapter catsAdapter = fragment.catsAdapter;
                    // catsAdapter is set late. If a state arrives before it is set,
                    // throwUninitialized throws, so the `throw null` is never reached.
                    if (catsAdapter == null) {
                        NullChecks.throwUninitialized("catsAdapter");
                        throw null;
                    }
                    catsAdapter.submitList((List) ((Resource.Success) state).data);
                }
                if (state instanceof Resource.Error) {
                    final int code = ((Resource.Error) state).code;
                    final ErrorLayoutBinding errorLayout = fragment.getBinding5().errorLayout;
                    errorLayout.rootLayout.setVisibility(0);
                    // Error code 0, code 1 and any other code each select a different message.
                    errorLayout.messageText.setText((code != 0) ? ((code != 1) ? fragment.getString(2132017425) : fragment.getString(2132017216)) : fragment.getString(2132017395));
                }
                return;
            }
            case 12: {
                final PlayerActivity activity = (PlayerActivity) this.subject;
                final Resource state = (Resource) o;
                final PropertyRef<Object>[] delegatedProperties = PlayerActivity.delegatedProperties;
                NullChecks.checkParameter(activity, "this$0");
                final boolean loading = state instanceof Resource.Loading;
                final ActivityPlayerBinding binding2 = activity.getBinding2();
                final View pbPlayerChannels = binding2.pbPlayerChannels;
                NullChecks.checkExpression(pbPlayerChannels, "pbPlayerChannels");
                pbPlayerChannels.setVisibility(loading ? 0 : 8);
                final View contentContainer = binding2.contentContainer;
                NullChecks.checkExpression(contentContainer, "contentContainer");
                // The spinner and the content are always shown in exclusion of each other.
                contentContainer.setVisibility(!loading ? 0 : 8);
                if (state instanceof Resource.Success) {
                    final ChannelItem channelItem = (ChannelItem) ((Resource.Success) state).data;
                    final BannerC banner = channelItem.getBanner();
                    // The previous banner is hidden and the ad container cleared first, so
                    // repeated Success states never stack banners.
                    final BannerStandard adBanner = activity.adBanner;
                    if (adBanner != null) {
                        adBanner.hideBanner();
                    }
                    activity.getBinding2().adPlayer.removeAllViews();
                    if (banner.getEnable()) {
                        final ImageView posterImage = activity.getBinding2().posterImage;
                        NullChecks.checkExpression(posterImage, "");
                        final String image = banner.getImage();
                        final ImageLoader loader = ImageLoaders.of(posterImage.getContext());
                        final ImageRequest.Builder builder = new ImageRequest.Builder(posterImage.getContext());
                        builder.data = image;
                        builder.target = new ImageViewTarget(posterImage);
                        builder.resolvedLifecycle = null;
                        builder.resolvedSizeResolver = null;
                        builder.resolvedScale = 0;
                        loader.enqueue(builder.build());
                        posterImage.setOnClickListener(new BannerClickListener(activity, banner));
                    }
                    final AdsManager assManager = activity.getViewModel().assManager;
                    final Ads ads = assManager.ads;
                    if (ads != null) {
                        final Ad start = ads.getStart();
                        // The start ad needs ads loaded, a start entry, the enabled flag and the
                        // ad2 flag.
                        if (start != null && start.getEnabled() && start.getAd2()) {
                            if (start.getAdLimit()) {
                                // With the limit on, the counter lives in AdsManager and survives
                                // across states. The ad shows on every tenth Success: counts 0 to
                                // 8 only increment, and the call that finds 9 shows the ad and
                                // resets to 0.
                                final int counter = assManager.counter;
                                if (counter == 9) {
                                    assManager.counter = 0;
                                    StartAppAd.showAd(activity);
                                }
                                else {
                                    assManager.counter = counter + 1;
                                }
                            }
                            else {
                                StartAppAd.showAd(activity);
                            }
                        }
                    }
                    final ViewGroup adPlayer = activity.getBinding2().adPlayer;
                    NullChecks.checkExpression(adPlayer, "binding.adPlayer");
                    final Ads ads2 = assManager.ads;
                    // Every missing ads object, start entry or flag yields null. activity.adBanner
                    // therefore never keeps a banner from the previous item.
                    Banner adBanner2;
                    if (ads2 != null) {
                        final Ad start2 = ads2.getStart();
                        if (start2 != null) {
                            Log.d("AdsDebug", StringBuilders.newBuilder(" Ads : ").append(assManager.ads).toString());
                            if (start2.getEnabled() && start2.getAd1()) {
                                adBanner2 = new Banner(activity);
                                // The container is cleared again right before adding, so it holds
                                // only the new banner.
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
                    activity.adBanner = adBanner2;
                    final View emptyError = activity.getBinding2().emptyError;
                    NullChecks.checkExpression(emptyError, "binding.emptyError");
                    // The empty notice tracks the related list, but the adapter still receives the
                    // list even when it is empty.
                    emptyError.setVisibility(channelItem.getRelated().isEmpty() ? 0 : 8);
                    final ListAdapter channelsAdapter = activity.channelsAdapter;
                    if (channelsAdapter == null) {
                        NullChecks.throwUninitialized("channelsAdapter");
                        throw null;
                    }
                    channelsAdapter.submitList(channelItem.getRelated());
                    final String message = channelItem.getMessage();
                    final TextView titleText = activity.getBinding2().titleText;
                    titleText.setSelected(true);
                    // A '*' splits the message. The title shows the first part, and the full parts
                    // list goes to the click listener.
                    if (StringOps.contains(message, "*")) {
                        final List parts = StringOps.split(message, new String[] { "*" });
                        titleText.setText((CharSequence) ListOps.first(parts));
                        Character lastChar;
                        if (message.length() == 0) {
                            lastChar = null;
                        }
                        else {
                            lastChar = message.charAt(message.length() - 1);
                        }
                        final String lastText;
                        final boolean clickable;
                        // The message contains '*', so it is non-empty and lastChar is a
                        // one-character string. The title therefore always becomes clickable here.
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
                    // ';' separates alternative links, one chip per part. Without ';' the list is
                    // empty, no chips are made, and the whole link is used as-is.
                    if (StringOps.contains(channelItem.getLink(), ";")) {
                        list = StringOps.split(channelItem.getLink(), new String[] { ";" });
                    }
                    else {
                        list = EmptyItems.INSTANCE;
                    }
                    final ViewGroup chipGroup = activity.getBinding2().chipGroup;
                    chipGroup.removeAllViews();
                    if (!list.isEmpty()) {
                        for (int size = list.size(), i = 0; i < size; ++i) {
                            final Chip chip = new Chip(activity, null);
                            // Chip ids are the 0-based part indices and labels show i + 1.
                            // Example: "a;b;c" gives ids 0,1,2 labelled with 1,2,3.
                            chip.setText(activity.getString(2132017417, new Object[] { String.valueOf(i + 1) }));
                            chip.setChipBackgroundColorResource(2131099695);
                            // -1 is 0xFFFFFFFF, opaque white.
                            chip.setTextColor(-1);
                            chip.setCheckable(true);
                            chip.setId(i);
                            final PlayerActivityArgs playerArgs = activity.getViewModel().playerArgs;
                            NullChecks.checkNotNull(playerArgs);
                            // playerArgs must already be set, or checkNotNull throws. Only the
                            // chip whose index equals selectedIndex starts checked.
                            chip.setChecked(i == playerArgs.selectedIndex);
                            chip.setOnCheckedChangeListener(new ChannelCheckedListener(activity, list, i, channelItem));
                            chipGroup.addView(chip);
                        }
                    }
                    final ViewModelPlayer viewModel = activity.getViewModel();
                    String link;
                    if (!list.isEmpty()) {
                        final PlayerActivityArgs playerArgs2 = activity.getViewModel().playerArgs;
                        NullChecks.checkNotNull(playerArgs2);
                        // selectedIndex must be within the split parts. Example: selectedIndex 2
                        // with "a;b" makes list.get throw IndexOutOfBoundsException.
                        link = (String) list.get(playerArgs2.selectedIndex);
                    }
                    else {
                        link = channelItem.getLink();
                    }
                    viewModel.updateLink(link, null);
                    activity.playChannel(channelItem);
                }
                else if (state instanceof Resource.Error) {
                    // Unlike the HomeFragment branch, Error is handled only when the state is not
                    // Success.
                    final int code = ((Resource.Error) state).code;
                    final ErrorLayoutBinding errorLayout = activity.getBinding2().errorLayout;
                    errorLayout.rootLayout.setVisibility(0);
                    errorLayout.messageText.setText((code != 0) ? ((code != 1) ? activity.getString(2132017425) : activity.getString(2132017216)) : activity.getString(2132017395));
                }
                return;
            }
        }
    }

    public MenuActionHandler(final Object subject, final int kind) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        // subject must be the MainActivity. Every handled or unknown item falls through to close
        // the drawer and show an ad. Returning true marks the item as selected.
        final MainActivity activity = (MainActivity) this.subject;
        final PropertyRef<Object>[] delegatedProperties = MainActivity.delegatedProperties;
        NullChecks.checkParameter(activity, "this$0");
        NullChecks.checkParameter(menuItem, "it");
        switch (menuItem.getItemId()) {
            case 2131361928: {
                final Navigator navController = activity.navController;
                // The web destinations need navController. If it is unset, the throw skips closing
                // the drawer and the ad.
                if (navController != null) {
                    final String string = activity.getString(2132017299);
                    NullChecks.checkExpression(string, "getString(R.string.live_chat)");
                    final Bundle bundle = new Bundle();
                    bundle.putString("title", string);
                    bundle.putString("link", "http://livechat.example/");
                    navController.navigate(2131361854, bundle, null);
                    break;
                }
                NullChecks.throwUninitialized("navController");
                throw null;
            }
            case 2131361953: {
                final DialogBuilder alertDialog = new DialogBuilder(activity);
                alertDialog.setTitle(activity.getString(2132017217));
                // Html.fromHtml turns each <br> into a line break in the dialog message.
                final Spanned fromHtml = Html.fromHtml("Channelio does not stream any of the channels included in this application, all the streaming links are from third party website available freely on the internet.<br> We're just giving way to stream and all content is the copyright of their owner. <br><br>This application is 100% safe.");
                final AlertController.AlertParams params = alertDialog.params;
                params.mMessage = fromHtml;
                alertDialog.setPositiveText(activity.getString(2132017396), new DismissClickListener(0));
                alertDialog.create().show();
                break;
            }
            case 2131362012: {
                activity.finishAffinity();
                break;
            }
            case 2131362234: {
                final Navigator navController = activity.navController;
                if (navController != null) {
                    final String string2 = activity.getString(2132017397);
                    NullChecks.checkExpression(string2, "getString(R.string.one_cricket)");
                    final Bundle bundle2 = new Bundle();
                    bundle2.putString("title", string2);
                    bundle2.putString("link", "https://www.cricket.one/");
                    navController.navigate(2131361854, bundle2, null);
                    break;
                }
                NullChecks.throwUninitialized("navController");
                throw null;
            }
            case 2131362285: {
                final Navigator navController = activity.navController;
                if (navController != null) {
                    final String string3 = activity.getString(2132017301);
                    NullChecks.checkExpression(string3, "getString(R.string.live_score)");
                    final Bundle bundle3 = new Bundle();
                    bundle3.putString("title", string3);
                    bundle3.putString("link", "https://www.cricbuzz.com/cricket-match/live-scores");
                    navController.navigate(2131361854, bundle3, null);
                    break;
                }
                NullChecks.throwUninitialized("navController");
                throw null;
            }
            case 2131362370: {
                AppUtils.openUrl(activity, activity.getMainViewModel().getLink(0), true);
                break;
            }
            case 2131362178: {
                AppUtils.openUrl(activity, activity.getMainViewModel().getLink(1), true);
                break;
            }
            case 2131362414: {
                AppUtils.openUrl(activity, activity.getMainViewModel().getLink(2), true);
                break;
            }
            case 2131362260: {
                final DialogBuilder alertDialog2 = new DialogBuilder(activity);
                final WebView view = new WebView(activity);
                // A loading exception is only logged; the dialog is still shown with the WebView.
                try {
                    view.loadUrl("file:///android_asset/privacy_policy.html");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                alertDialog2.setView(view);
                alertDialog2.setPositiveText("Continue", new CloseClickListener(1));
                alertDialog2.create().show();
                break;
            }
            case 2131362218: {
                final EditText editText = new EditText(activity);
                final DialogBuilder alertDialog3 = new DialogBuilder(activity);
                final AlertController.AlertParams params3 = alertDialog3.params;
                params3.mTitle = params3.mContext.getText(2132017393);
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
                alertDialog3.setPositiveButton(2132017405, new CloseClickListener(0));
                alertDialog3.setNegativeButton(2132017191, new CancelClickListener());
                final AlertDialog dialog = alertDialog3.create();
                dialog.show();
                // The button exists only after show(). Replacing its own click listener bypasses
                // the dialog's automatic dismissal, so ActionClickListener gets the dialog to act
                // on.
                dialog.mAlert.mButtonPositive.setOnClickListener(new ActionClickListener(editText, activity, dialog, 0));
                break;
            }
            case 2131362308: {
                // Copies the installed APK from sourceDir into cache/ExtractedApk and shares it.
                // getUriForFile throws IllegalArgumentException unless a provider with authority
                // packageName + ".provider" covers that cache path.
                final ApplicationInfo applicationInfo = activity.getApplicationInfo();
                NullChecks.checkExpression(applicationInfo, "applicationInfo");
                final String sourceDir = applicationInfo.sourceDir;
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("*/*");
                final File source = new File(sourceDir);
                try {
                    final File file = new File(activity.getCacheDir() + "/ExtractedApk");
                    if (file.isDirectory() || file.mkdirs()) {
                        final File target = new File(file.getPath() + "/" + AppUtils.getApkName(activity));
                        // A file left by an earlier share is reused as the target. If the
                        // directory or file cannot be created, nothing is shared and nothing is
                        // reported.
                        if (target.exists() || target.createNewFile()) {
                            FileOps.copy(source, target);
                            System.out.println((Object) "File copied.");
                            // Any failure from copying through startActivity is caught below and
                            // only printed.
                            intent.putExtra("android.intent.extra.STREAM", FileProvider.getPathStrategy(activity.getApplicationContext(), activity.getPackageName() + ".provider").getUriForFile(target));
                            intent.putExtra("android.intent.extra.TEXT", activity.getResources().getString(2132017419) + " " + activity.getMainViewModel().getLink(2));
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
        activity.getMainViewModel().adHelper.showAd(activity);
        return true;
    }
}
