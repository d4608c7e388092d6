/*
 * Carries two deferred actions in one object. As a listener event it hands either a position jump
 * or a keys-loaded notice to the object it is given. As a guarded section it schedules work for a
 * transport target. kind picks the event branch, and the fields must hold the types that branch or
 * execute casts to.
 */
package app.handlers;

import mediautil.ListenerList;

import player.PlayerApi;
import player.PlayerImpl;

import sync.SyncGuard;

import transport.TransportTarget;

public final class BoundCallback implements SyncGuard.Section, ListenerList.Event {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int value;

    /**
     * Fixes kind to 1, so onLifecycle takes the position branch.
     */
    public BoundCallback(final int value, final PlayerApi.PositionInfo first, final PlayerApi.PositionInfo second) {
        this.kind = 1;
        this.value = value;
        this.first = first;
        this.second = second;
    }

    public BoundCallback(final int value, final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public final void onLifecycle(final Object o) {
        switch (this.kind) {
            case 1: {
                final int value = this.value;
                final PlayerApi.PositionInfo oldPosition = (PlayerApi.PositionInfo) this.first;
                final PlayerApi.PositionInfo newPosition = (PlayerApi.PositionInfo) this.second;
                final PlayerApi.Listener listener = (PlayerApi.Listener) o;
                final int sharedState = PlayerImpl.sharedState;
                listener.onDiscontinuity();
                listener.onPositionDiscontinuity(value, oldPosition, newPosition);
                return;
            }
            // Every kind other than 1 lands here, and the argument must be an AnalyticsCallbacks.
            default: {
                ((analytics.AnalyticsCallbacks) o).onKeysLoaded();
                return;
            }
        }
    }

    /**
     * Needs first as an EventUploader and second as a TransportTarget, or a ClassCastException
     * follows; value 2 is scheduled with 3.
     */
    @Override
    public final Object execute() {
        ((EventUploader) this.first).workScheduler.schedule((TransportTarget) this.second, this.value + 1);
        return null;
    }
}
