/*
 * A single class answers several single-method interfaces. The constructor stores an int kind and
 * an untyped subject, and each method casts subject to whatever its body needs. Only execute,
 * onComplete and onSuccess switch on kind, so the other methods treat subject the same way for
 * every kind. A subject of the wrong type fails at the cast with ClassCastException, so each
 * instance must be built with the subject its interface expects.
 */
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
 * The first commit's library-internal members of {@link MenuActionHandler} (DRM and player events,
 * sample seeking, transport cleanup, wake locks, SQL transactions, Remote Config fetches), kept
 * word for word beside it. Nothing in this version calls them and they name another version's
 * library classes, so this file stays out of the build (app/pom.xml's exclude list).
 */
public final class MenuActionHandlerInternals implements SyncGuard.Section, SqlEventStore.Producer, ListenerList.Event, Callback,
        SeekHelper.TimeConverter, Receiver, CompletionListener, SuccessStep {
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
                // The target list is loaded once, so targets added while the loop runs are not
                // rescheduled by this pass.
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
                // A null subject or a null task throws here, so loadData is never reached with
                // either one missing.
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

    /**
     * Nothing checks that kind and subject belong together. The pairing is fixed only by whoever
     * constructs the instance.
     */
    public MenuActionHandlerInternals(final Object subject, final int kind) {
        this.kind = kind;
        this.subject = subject;
    }
}
