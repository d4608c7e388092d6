/*
 * One class serves several callback interfaces. The kind passed at construction picks which body
 * runs in apply and invoke, and target is cast to whatever that body expects. An instance
 * therefore works only for the interface and kind it was built for, and a mismatched target fails
 * at the cast with ClassCastException. The methods share no state beyond kind and target, and no
 * call order is needed between them.
 */
package app.dispatch;

import app.stubs.NoOpFlags;

import app.dispatch.d;

import ad.m;

import ads.AdManager;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.v;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.j_2;
import b4.n_2;

import bd.b0_2;

import ca.h0_2;

import coil.target.ImageViewTarget;

import com.google.android.material.chip.Chip;
import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.R;
import com.bratanix.tech.databinding.ActivityPlayerBinding;
import com.bratanix.tech.databinding.ErrorLayoutBinding;
import com.bratanix.tech.fragments.ChannelsFragment;
import com.bratanix.tech.fragments.HomeFragment;
import com.bratanix.tech.models.Ad;
import com.bratanix.tech.models.Ads;
import com.bratanix.tech.models.BannerC;
import com.bratanix.tech.models.ChannelItem;
import com.bratanix.tech.viewmodels.ViewModelPlayer;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

import ga.g_2;

import hc.o_2;

import j4.s_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import m6.p_2;
import m6.q_2;

import n4.e1_2;
import n4.f0_2;

import n6.l_2;

import org.json.JSONArray;
import org.json.JSONException;

import player.MessageClickListener;
import player.PlayerClickListener;
import player.PlayerState;
import player.ServerCheckedListener;

import r7.i_2;

import r9.e_2;
import r9.f_2;

import state.UiState;

/**
 * The first commit's library-internal members of {@link CallbackDispatcher} (frame-rate helper,
 * transport upload and cursor rows, Remote Config activation, player listener events), kept word
 * for word beside it. Nothing in this version calls them and they name obfuscated library classes,
 * so this file stays out of the build (app/pom.xml's exclude list).
 */
public final class CallbackDispatcherInternals implements k4.b_2.a_2, s_2.a_2, p_2.b_2, p_2.a_2, l_2.b_2.a_2,
        r7.d, r7.a_2 {

    /** Selects which callback body runs. */
    public final int kind;
    /** The object the callback works on. */
    public final Object target;

    /**
     * Nothing checks kind, so any value a switch does not match falls to that switch's default
     * branch.
     */
    public CallbackDispatcherInternals(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void a(Display display) {
        l_2 helper = (l_2) target;
        // The cast truncates toward zero. At 90 Hz, 1e9 / 90 = 11,111,111.1 becomes 11,111,111,
        // and 11,111,111 * 80 / 100 = 8,888,888 after long division.
        if (display != null) {
            // This stores the frame period in nanoseconds and 80% of it. At 60 Hz that is 1e9 / 60
            // = 16,666,666 and 16,666,666 * 80 / 100 = 13,333,332.
            helper.l = (helper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            q_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same marker value so neither keeps a figure
            // from an earlier display.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }

    // apply() may not declare checked exceptions, so they are rethrown unchecked.
    @Override
    public final Object apply(Object input) {
        try {
            // Kind 0 posts a batch over HTTP. Every other kind reads cursor rows.
            switch (kind) {
                case 0: {
                    d backend = (d) target;
                    d.a_2 request = (d.a_2) input;
                    URL url = request.a;
                    String tag = g4.a_2.c("CctTransportBackend");
                    // Level 4 is Log.INFO, so the URL is formatted and logged only when info
                    // logging is enabled for this tag.
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    connection.setConnectTimeout(30000);
                    // Connecting may take up to 30 s. The read timeout comes from the backend.
                    connection.setReadTimeout(backend.g);
                    // Output must be enabled before getOutputStream is called below, or
                    // HttpURLConnection refuses to write a request body.
                    connection.setDoOutput(true);
                    // Redirects are not followed, so the 30x code and its Location reach the
                    // caller instead.
                    connection.setInstanceFollowRedirects(false);
                    // Every request property has to be set before getOutputStream connects,
                    // because HttpURLConnection rejects changes once connected.
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The gzip Content-Encoding matches the GZIPOutputStream wrapper below.
                    // Accept-Encoding gzip is why the response is unwrapped only when the server
                    // answers with gzip.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // With no key, the header is left out rather than sent empty.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only writing the gzip-compressed JSON body is covered here. Connection
                    // failures become 500, and encoding or write failures become 400, both with no
                    // next-request time.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        r9.d encoder = backend.a;
                        j_2 batch = request.b;
                        // The BufferedWriter is not a resource of the try, so closing the gzip
                        // stream does not flush it. Its buffered text reaches the gzip stream only
                        // through an explicit flush before the block ends.
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        e_2 config = encoder.a;
                        f_2 jsonWriter = new f_2(writer, config.a, config.b, config.c, config.d);
                        jsonWriter.f(batch);
                        jsonWriter.h();
                        jsonWriter.b.flush();
                    } catch (ConnectException | UnknownHostException e) {
                        g4.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new d.b_2(500, null, 0L);
                    } catch (p9.b_2 | IOException e) {
                        g4.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new d.b_2(400, null, 0L);
                    }
                    // getResponseCode waits for the status line, bounded by the read timeout taken
                    // from the target.
                    int responseCode = connection.getResponseCode();
                    String statusTag = g4.a_2.c("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    g4.a_2.a(connection.getHeaderField("Content-Type"), "CctTransportBackend",
                            "Content-Type: %s");
                    g4.a_2.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
                            "Content-Encoding: %s");
                    // 301, 302 and 307 skip body parsing and return the Location target. If that
                    // header is missing, new URL throws and the exception leaves through
                    // sneakyThrow.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            // Any other non-200 status returns the code alone with a next-request
                            // time of 0.
                            return new d.b_2(responseCode, null, 0L);
                        }
                        // The body is unwrapped only when Content-Encoding is exactly gzip. A
                        // missing header or any other value reads the stream as is.
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream)
                                        : inputStream) {
                            long nextRequestMillis = n_2.a(new BufferedReader(new InputStreamReader(stream))).a;
                            // A 200 never carries a redirect URL.
                            return new d.b_2(responseCode, null, nextRequestMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    return new d.b_2(responseCode, new URL(location), 0L);
                }
                default: {
                    s_2 store = (s_2) target;
                    // The loop starts from the cursor's current position, so rows already passed
                    // are skipped. It stops when moveToNext returns false after the last row. The
                    // cursor is not closed here.
                    Cursor cursor = (Cursor) input;
                    // Column 0 is a count and column 1 a log source. Each row is recorded as
                    // having reached its retry limit. An empty cursor records nothing.
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String logSource = cursor.getString(1);
                        store.b(count, f4.c_2.a_2.MAX_RETRIES_REACHED, logSource);
                    }
                    // This branch has no result, and null is returned only because apply must
                    // return a value.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked IOExceptions from the connection reach the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object c(i_2 task) {
        // When task.l() is false, the cache and file are left untouched and false is returned.
        fa.b_2 remoteConfig = (fa.b_2) target;
        boolean activated;
        // A successful task clears the in-memory cache and deletes its backing file before the new
        // experiments are applied.
        if (task.l()) {
            ga.b_2 cache = remoteConfig.d;
            // Each step holds the lock of the object it changes, one after the other and never
            // both at once, so it does not interleave with other code synchronized on that cache
            // or storage.
            synchronized (cache) {
                cache.c = r7.l_2.e(null);
            }
            g_2 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            if (task.h() != null) {
                JSONArray experiments = ((ga.c_2) task.h()).d;
                // When remoteConfig.b is null, the experiments are skipped without any log line.
                if (remoteConfig.b != null) {
                    try {
                        ArrayList list = fa.b_2.d(experiments);
                        remoteConfig.b.b(list);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (h9.a_2 e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            // The result counts as activated even when it is null or the experiments could not be
            // parsed. Those failures are only logged.
            activated = true;
        } else {
            activated = false;
        }
        // The result is autoboxed to Boolean because c returns Object.
        return activated;
    }

    @Override
    public final void d(i_2 task) {
        // The task is ignored, and target must be an Intent for this cast.
        h0_2.a((Intent) target);
    }

    @Override
    public final void h(Object listener, m6.j_2 flags) {
        // The listener is cast on each call, so every listener passed must implement e1_2.c_2, and
        // a new e1_2.b_2 wraps the flags each time.
        f0_2 player = (f0_2) target;
        ((e1_2.c_2) listener).Y(player.f, new e1_2.b_2(flags));
    }

    @Override
    public final void invoke(Object listener) {
        // Kinds 4 to 6 each cast target to a different type and forward it. Any other kind ignores
        // target and casts the listener to o4.b_2 instead, so the listener type required depends
        // on kind.
        switch (kind) {
            case 4: {
                n4.c1_2 info = (n4.c1_2) target;
                ((e1_2.c_2) listener).I(info.i.d);
                return;
            }
            case 5: {
                List list = (List) target;
                ((e1_2.c_2) listener).c0(list);
                return;
            }
            case 6: {
                n6.q_2 value = (n6.q_2) target;
                ((e1_2.c_2) listener).c(value);
                return;
            }
            default:
                ((o4.b_2) listener).A0();
                return;
        }
    }

    @Override
    public final Object execute() {
        // For this method, target must be a j4.c_2, and its d() result is returned unchanged.
        return ((j4.c_2) target).d();
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so checked throwables pass through unwrapped. The
        // declared return value is never produced.
        throw (T) thrown;
    }
}
