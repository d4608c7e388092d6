/*
 * Bundles several small callbacks whose meaning depends on kind and on what first and second hold.
 * They build text-track rows, relay analytics lifecycle calls, record a remote-config fetch
 * outcome and run two event-store jobs for an uploader. Each caller must build the object with the
 * kind and field types its interface method casts to, or a ClassCastException follows.
 */
package app.handlers;

import analytics.AnalyticsCallbacks;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import immutable.Comparison;
import immutable.FrozenList;
import immutable.ImmutableSeq;

import mediautil.ListenerList;

import metrics.DroppedEvent;

import remoteconfig.ThrottledFetchException;

import source.TrackGroupInfo;

import sync.SyncGuard;

import tasks.CompletionStep;
import tasks.TaskHandle;

import trackselect.TrackChooser;

import transport.TransportTarget;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class FetchCallback implements SyncGuard.Section, ListenerList.Event, TrackChooser.TrackEntry.Factory, CompletionStep {
    public final int kind;
    public final Object first;
    public final Object second;

    public FetchCallback(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Makes one TextTrackEntry per track in the group, in index order, pairing track i with
     * support[i]. support needs at least group.length entries, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final FrozenList buildRows(final int rendererIndex, final TrackGroupInfo group, final int[] support) {
        final TrackChooser.Options options = (TrackChooser.Options) this.first;
        final String language = (String) this.second;
        final Comparison<Integer> ordering = TrackChooser.FORMAT_ORDER;
        final ImmutableSeq.Placeholder empty = ImmutableSeq.EMPTY;
        final ImmutableSeq.Builder builder = new ImmutableSeq.Builder<>();
        for (int i = 0; i < group.length; ++i) {
            builder.add(new TrackChooser.TextTrackEntry(rendererIndex, group, i, options, support[i], language));
        }
        return builder.build();
    }

    /**
     * kind 3 maps to removed and kind 2 to restored. Any other kind fires both acquired calls, the
     * plain one first.
     */
    @Override
    public final void onLifecycle(final Object o) {
        switch (this.kind) {
            case 3: {
                ((AnalyticsCallbacks) o).onKeysRemoved();
                return;
            }
            case 2: {
                ((AnalyticsCallbacks) o).onKeysRestored();
                return;
            }
            default: {
                final AnalyticsCallbacks callbacks = (AnalyticsCallbacks) o;
                callbacks.onSessionAcquired();
                callbacks.onSessionAcquiredWithState();
                return;
            }
        }
    }

    /**
     * Stores the fetch outcome under last_fetch_status: -1 plus the fetch time on success, 2 for a
     * throttled fetch and 1 for any other exception. A failed task with no exception writes
     * nothing. Each write holds frcInfoLock, and the same task is returned so the chain goes on
     * with it.
     */
    @Override
    public final Object onFetchComplete(final TaskHandle task) {
        final ConfigFetchHandler handler = (ConfigFetchHandler) this.first;
        final Date fetchTime = (Date) this.second;
        final int[] durations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        if (task.isSuccessful()) {
            final ConfigMetadataClient metadata = handler.frcMetadata;
            synchronized (metadata.frcInfoLock) {
                // apply writes asynchronously, and both keys share one edit, so they are committed
                // together.
                metadata.frcSharedPrefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        }
        else {
            final Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof ThrottledFetchException) {
                    final ConfigMetadataClient metadata = handler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcSharedPrefs.edit().putInt("last_fetch_status", 2).apply();
                    }
                }
                else {
                    final ConfigMetadataClient metadata = handler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcSharedPrefs.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    /**
     * kind 0 answers whether the target still has pending events, boxed as a Boolean. Any other
     * kind treats second as a map from name to Integer count and reports each count as dropped
     * under that name.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0: {
                return ((EventUploader) this.first).eventStore.hasPendingEventsFor((TransportTarget) this.second);
            }
            default: {
                final EventUploader uploader = (EventUploader) this.first;
                final Map entries = (Map) this.second;
                for (final Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    uploader.metricsClient.recordDropped(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }
}
