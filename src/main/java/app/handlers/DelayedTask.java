/*
 * Records a failed batch of events, then moves the target's next call time to delay past the
 * clock's current time.
 */
package app.handlers;

import sync.SyncGuard;

import transport.TransportTarget;

public final class DelayedTask implements SyncGuard.Section {
    public final EventUploader uploader;
    public final Iterable events;
    public final TransportTarget target;
    public final long delay;

    public DelayedTask(final EventUploader uploader, final Iterable events, final TransportTarget target, final long delay) {
        this.uploader = uploader;
        this.events = events;
        this.target = target;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        this.uploader.eventStore.recordFailure(this.events);
        // The next time is clock time plus delay in the clock's units: a time of 1000 and a delay
        // of 500 give 1500.
        this.uploader.eventStore.recordNextCallTime(this.uploader.clock.getTime() + this.delay, this.target);
        return null;
    }
}
