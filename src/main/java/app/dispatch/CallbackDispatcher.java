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
 * Callback implementations shared by several unrelated call sites; {@link #kind} selects
 * which body runs and {@link #target} is the object it works on.
 */
public final class CallbackDispatcher implements k4.b_2.a_2, s_2.a_2, p_2.b_2, p_2.a_2, l_2.b_2.a_2,
        r7.d, r7.a_2, Observer, SwipeRefreshLayout.OnRefreshListener {

    /** Selects which callback body runs. */
    public final int kind;
    /** The object the callback works on. */
    public final Object target;

    /**
     * The kind must match the interface method that will be called, because each body casts target
     * and input to the types it expects and a mismatch throws ClassCastException.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void a(Display display) {
        l_2 helper = (l_2) target;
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
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    connection.setConnectTimeout(30000);
                    // Connecting may take up to 30 s. The read timeout comes from the backend.
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed, so the 30x code and its Location reach the
                    // caller instead.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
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
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream)
                                        : inputStream) {
                            long nextRequestMillis = n_2.a(new BufferedReader(new InputStreamReader(stream))).a;
                            return new d.b_2(responseCode, null, nextRequestMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    return new d.b_2(responseCode, new URL(location), 0L);
                }
                default: {
                    s_2 store = (s_2) target;
                    Cursor cursor = (Cursor) input;
                    // Column 0 is a count and column 1 a log source. Each row is recorded as
                    // having reached its retry limit. An empty cursor records nothing.
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String logSource = cursor.getString(1);
                        store.b(count, f4.c_2.a_2.MAX_RETRIES_REACHED, logSource);
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked IOExceptions from the connection reach the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onRefresh() {
        ChannelsFragment fragment = (ChannelsFragment) target;
        fragment.getViewModel().refresh();
    }

    @Override
    public final Object c(i_2 task) {
        fa.b_2 remoteConfig = (fa.b_2) target;
        boolean activated;
        // A successful task clears the in-memory cache and deletes its backing file before the new
        // experiments are applied.
        if (task.l()) {
            ga.b_2 cache = remoteConfig.d;
            synchronized (cache) {
                cache.c = r7.l_2.e(null);
            }
            g_2 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            if (task.h() != null) {
                JSONArray experiments = ((ga.c_2) task.h()).d;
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
        return activated;
    }

    @Override
    public final void d(i_2 task) {
        h0_2.a((Intent) target);
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 11: {
                PlayerActivity activity = (PlayerActivity) target;
                UiState state = (UiState) value;
                boolean loading = state instanceof UiState.Loading;
                ActivityPlayerBinding binding = activity.getBinding();
                View progress = binding.pbPlayerChannels;
                // 0 is VISIBLE and 8 is GONE, so exactly one of progress and content shows at a
                // time.
                progress.setVisibility(loading ? 0 : 8);
                View content = binding.contentContainer;
                content.setVisibility(!loading ? 0 : 8);
                if (state instanceof UiState.Success) {
                    ChannelItem channel = (ChannelItem) ((UiState.Success) state).data;
                    BannerC banner = channel.getBanner();
                    BannerStandard standard = activity.bannerAd;
                    if (standard != null) {
                        // The previous channel's banner is hidden and its container emptied before
                        // the new channel's ads are set up.
                        standard.hideBanner();
                    }
                    activity.getBinding().adPlayer.removeAllViews();
                    if (banner.getEnable()) {
                        ImageView imageView = activity.getBinding().bannerImage;
                        String image = banner.getImage();
                        a2.g_2 imageLoader = b0_2.r(imageView.getContext());
                        j2.g_2.a_2 requestBuilder = new j2.g_2.a_2(imageView.getContext());
                        requestBuilder.c = image;
                        requestBuilder.d_3 = new ImageViewTarget(imageView);
                        requestBuilder.M = null;
                        requestBuilder.N = null;
                        requestBuilder.O = 0;
                        imageLoader.a(requestBuilder.a());
                        imageView.setOnClickListener(new PlayerClickListener(activity, 0, banner));
                    }
                    AdManager adManager = activity.getViewModel().adManager;
                    Ads ads = adManager.ads;
                    if (ads != null) {
                        Ad start = ads.getStart();
                        if (start != null && start.getEnabled() && start.getAd2()) {
                            // With an ad number set, the ad slot is reached only every adNumber-th time.
                            if (start.getAdNumber() > 0) {
                                // With an ad number of 3, the counter goes 0, 1, 2, 3, and the
                                // call that finds it at 3 resets it to 0.
                                if (adManager.retryLimit == start.getAdNumber()) {
                                    adManager.retryLimit = 0;
                                    NoOpFlags.isEnabled();
                                } else {
                                    adManager.retryLimit++;
                                }
                            } else {
                                NoOpFlags.isEnabled();
                            }
                        }
                    }
                    ViewGroup adPlayer = activity.getBinding().adPlayer;
                    Ads currentAds = adManager.ads;
                    Ad startAd;
                    Banner playerBanner;
                    if (currentAds != null && (startAd = currentAds.getStart()) != null && startAd.getEnabled()
                            && startAd.getAd1()) {
                        playerBanner = new Banner(activity);
                        adPlayer.removeAllViews();
                        adPlayer.addView(playerBanner);
                        NoOpFlags.doNothing();
                    } else {
                        playerBanner = null;
                    }
                    // This is replaced on every success, and set to null when the start ad is off,
                    // so hideBanner above only affects the current banner.
                    activity.bannerAd = playerBanner;
                    View emptyError = activity.getBinding().emptyError;
                    emptyError.setVisibility(channel.getRelated().isEmpty() ? 0 : 8);
                    v channelsAdapter = activity.channelsAdapter;
                    if (channelsAdapter == null) {
                        tc.j_2.l("channelsAdapter");
                        throw null;
                    }
                    channelsAdapter.h(channel.getRelated());
                    String message = channel.getMessage();
                    TextView messageText = activity.getBinding().messageText;
                    // A TextView only runs a marquee scroll while it is selected.
                    messageText.setSelected(true);
                    if (m.q0(message, "*")) {
                        List parts = m.G0(message, new String[]{"*"});
                        messageText.setText((CharSequence) hc.m.g0(parts));
                        Character lastChar = message.length() == 0 ? null : message.charAt(message.length() - 1);
                        String lastText;
                        // A non-empty message becomes clickable, and the listener receives the
                        // parts split on "*".
                        if (lastChar != null && (lastText = lastChar.toString()) != null && lastText.length() > 0) {
                            messageText.setClickable(true);
                            messageText.setOnClickListener(new MessageClickListener(activity, parts, 0));
                        }
                    } else {
                        messageText.setText(message);
                    }
                    List links;
                    if (m.q0(channel.getLink(), ";")) {
                        links = m.G0(channel.getLink(), new String[]{";"});
                    } else {
                        links = o_2.a;
                    }
                    ViewGroup serversGroup = activity.getBinding().serversGroup;
                    serversGroup.removeAllViews();
                    if (!links.isEmpty()) {
                        int size = links.size();
                        for (int index = 0; index < size; index++) {
                            Chip chip = new Chip(activity, null);
                            // Chip labels count from 1 while chip ids and selectedServer count
                            // from 0.
                            chip.setText(activity.getString(R.string.server, new Object[]{String.valueOf(index + 1)}));
                            chip.setChipBackgroundColorResource(R.color.cb);
                            // -1 is opaque white in ARGB.
                            chip.setTextColor(-1);
                            chip.setCheckable(true);
                            chip.setId(index);
                            PlayerState playerState = activity.getViewModel().playerState;
                            // The chip whose index equals the stored selected server starts
                            // checked.
                            chip.setChecked(index == playerState.selectedServer);
                            chip.setOnCheckedChangeListener(new ServerCheckedListener(activity, links, index, channel));
                            serversGroup.addView(chip);
                        }
                    }
                    ViewModelPlayer viewModel = activity.getViewModel();
                    String link;
                    if (!links.isEmpty()) {
                        PlayerState playerState = activity.getViewModel().playerState;
                        // selectedServer must be a valid index into links. Otherwise get throws
                        // IndexOutOfBoundsException.
                        link = (String) links.get(playerState.selectedServer);
                    } else {
                        // Without a ";"-separated list, the whole link string is played as one
                        // source.
                        link = channel.getLink();
                    }
                    viewModel.play(link, null);
                    activity.playChannel(channel);
                } else if (state instanceof UiState.Error) {
                    // 0: no internet, 1: connection error, anything else: unexpected error
                    int type = ((UiState.Error) state).type;
                    ErrorLayoutBinding errorLayout = activity.getBinding().errorLayout;
                    errorLayout.errorContainer.setVisibility(0);
                    // The same message mapping is used on the home screen below.
                    errorLayout.errorMessage.setText(type != 0
                            ? type != 1 ? activity.getString(R.string.unexpected_error)
                            : activity.getString(R.string.connection_error) : activity.getString(R.string.no_internet));
                }
                return;
            }
            default: {
                HomeFragment fragment = (HomeFragment) target;
                UiState state = (UiState) value;
                // The pull-to-refresh spinner mirrors the Loading state.
                fragment.getBinding().swipeRefresh.setRefreshing(state instanceof UiState.Loading);
                if (state instanceof UiState.Success) {
                    v catsAdapter = fragment.catsAdapter;
                    if (catsAdapter == null) {
                        tc.j_2.l("catsAdapter");
                        throw null;
                    }
                    catsAdapter.h((List) ((UiState.Success) state).data);
                }
                if (state instanceof UiState.Error) {
                    int type = ((UiState.Error) state).type;
                    ErrorLayoutBinding errorLayout = fragment.getBinding().errorLayout;
                    errorLayout.errorContainer.setVisibility(0);
                    errorLayout.errorMessage.setText(type != 0
                            ? type != 1 ? fragment.getString(R.string.unexpected_error)
                            : fragment.getString(R.string.connection_error)
                            : fragment.getString(R.string.no_internet));
                }
                return;
            }
        }
    }

    @Override
    public final void h(Object listener, m6.j_2 flags) {
        f0_2 player = (f0_2) target;
        ((e1_2.c_2) listener).Y(player.f, new e1_2.b_2(flags));
    }

    @Override
    public final void invoke(Object listener) {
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
