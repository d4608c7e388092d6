/*
 * Renders Resource states onto screens, one instance per use. The kind fixed at construction sends
 * each onChanged call to the search list (9), the live-events list (10), the player screen (11)
 * or, for any other value, the home categories list, and target is cast to that screen's class. In
 * each branch a Loading state drives a spinner, Success data goes to a list adapter, and an Error
 * fills the error layout with its message. For the player, Success also swaps banner ads, may show
 * a full-screen ad, builds server chips from the channel link, then selects the link and starts
 * playback. As a swipe-refresh listener it reloads the home categories.
 */
package app.dispatch;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import coil.Coil;
import coil.request.ImageRequest;

import com.google.android.material.chip.Chip;
import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.R;
import com.bratanix.tech.databinding.ActivityPlayerBinding;
import com.bratanix.tech.databinding.ErrorLayoutBinding;
import com.bratanix.tech.databinding.FragmentRecyclerBinding;
import com.bratanix.tech.fragments.HomeFragment;
import com.bratanix.tech.fragments.LiveEventsFragment;
import com.bratanix.tech.fragments.SearchFragment;
import com.bratanix.tech.models.Ad;
import com.bratanix.tech.models.Ads;
import com.bratanix.tech.models.BannerC;
import com.bratanix.tech.models.ChannelItem;
import com.bratanix.tech.viewmodels.ViewModelPlayer;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adapters.ChannelsAdapter;
import app.ads.AdsManager;
import app.di.BannerClickListener;
import app.di.ChannelCheckedListener;
import app.di.SplitLinkClickListener;
import data.Resource;

/**
 * Callback implementations shared by several unrelated call sites; {@link #kind} selects
 * which body runs and {@link #target} is the object it works on.
 */
public final class CallbackDispatcher implements Observer, SwipeRefreshLayout.OnRefreshListener {

    /** Selects which callback body runs. */
    public final int kind;
    /** The object the callback works on. */
    public final Object target;

    /**
     * The caller must pair kind with a matching target: SearchFragment for 9, LiveEventsFragment
     * for 10, PlayerActivity for 11, HomeFragment for anything else; a mismatch throws
     * ClassCastException on the first onChanged.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // Casts to HomeFragment whatever kind is, so this listener must only be attached with a
        // HomeFragment target.
        HomeFragment fragment = (HomeFragment) target;
        // Only requests a reload; the resulting Resource states reach the home screen through
        // onChanged with the default kind.
        fragment.getViewModel().getCats();
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 9:
            case 10: {
                // The search results (9) and the live events (10): the list, a spinner while
                // loading, and the error layout with its message.
                FragmentRecyclerBinding binding;
                ChannelsAdapter adapter;
                if (kind == 9) {
                    SearchFragment fragment = (SearchFragment) target;
                    binding = fragment.getBinding();
                    adapter = fragment.getChannelsAdapter();
                } else {
                    LiveEventsFragment fragment = (LiveEventsFragment) target;
                    binding = fragment.getBinding();
                    adapter = fragment.getChannelsAdapter();
                }
                Resource state = (Resource) value;
                // Hidden on every update so an earlier error does not stay on screen once a new
                // Loading or Success arrives.
                binding.errorLayout.getRoot().setVisibility(View.GONE);
                binding.pbRecycler.setVisibility(state instanceof Resource.Loading ? View.VISIBLE : View.GONE);
                // The pull-to-refresh indicator is stopped on every state, Loading included,
                // because the separate pbRecycler spinner shows the loading state.
                binding.swiperefresh.setRefreshing(false);
                if (state instanceof Resource.Success) {
                    List list = (List) ((Resource.Success) state).data;
                    adapter.submitList(list);
                    // An empty result keeps the list blank and shows the empty notice instead.
                    binding.emptyError.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (state instanceof Resource.Error) {
                    binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.errorLayout.errorDes.setText(((Resource.Error) state).message);
                }
                return;
            }
            case 11: {
                PlayerActivity activity = (PlayerActivity) target;
                Resource state = (Resource) value;
                boolean loading = state instanceof Resource.Loading;
                ActivityPlayerBinding binding = activity.getBinding();
                View progress = binding.pbPlayerChannels;
                // Exactly one of progress and content shows at a time.
                progress.setVisibility(loading ? View.VISIBLE : View.GONE);
                View content = binding.contentContainer;
                content.setVisibility(!loading ? View.VISIBLE : View.GONE);
                if (state instanceof Resource.Success) {
                    ChannelItem channel = (ChannelItem) ((Resource.Success) state).data;
                    BannerC banner = channel.getBanner();
                    // The banner from a previous channel is hidden and the ad container cleared
                    // before a new one may be added, so two banners never stack.
                    BannerStandard standard = activity.bannerAd;
                    if (standard != null) {
                        standard.hideBanner();
                    }
                    activity.getBinding().adPlayer.removeAllViews();
                    // The channel's own image banner loads asynchronously through Coil, and
                    // tapping it is handled by BannerClickListener with this banner.
                    if (banner.getEnable()) {
                        ImageView imageView = activity.getBinding().adNativePlayer;
                        String image = banner.getImage();
                        Coil.imageLoader(imageView.getContext()).enqueue(
                                new ImageRequest.Builder(imageView.getContext()).data(image).target(imageView).build());
                        imageView.setOnClickListener(new BannerClickListener(activity, banner));
                    }
                    AdsManager adsManager = activity.getViewModel().getAdsManager();
                    Ads ads = adsManager.ads;
                    if (ads != null) {
                        Ad start = ads.getStart();
                        // The full-screen ad needs the start ad to be enabled and its ad2 flag
                        // set; an absent ads object or start ad skips it.
                        if (start != null && start.getEnabled() && start.getAd2()) {
                            // With an ad number set, the ad slot is reached only every adNumber-th time.
                            if (start.getAdNumber() > 0) {
                                // Worked case: with adNumber 3 and a counter at 0, the next three
                                // channels raise it to 1, 2 and 3, and the fourth shows the ad and
                                // resets it to 0, so from zero the ad appears once per four loads.
                                if (adsManager.adCounter == start.getAdNumber()) {
                                    adsManager.adCounter = 0;
                                    StartAppAd.showAd(activity);
                                } else {
                                    adsManager.adCounter++;
                                }
                            } else {
                                StartAppAd.showAd(activity);
                            }
                        }
                    }
                    ViewGroup adPlayer = activity.getBinding().adPlayer;
                    Ad startAd;
                    Banner playerBanner;
                    // The in-player banner follows the ad1 flag of the same start ad; when it is
                    // off, bannerAd becomes null, so the next load has nothing to hide.
                    if (ads != null && (startAd = ads.getStart()) != null && startAd.getEnabled()
                            && startAd.getAd1()) {
                        playerBanner = new Banner(activity);
                        adPlayer.removeAllViews();
                        adPlayer.addView(playerBanner);
                        playerBanner.loadAd();
                    } else {
                        playerBanner = null;
                    }
                    activity.bannerAd = playerBanner;
                    View emptyError = activity.getBinding().emptyError;
                    // The related-channels list is shown even when empty; the notice covers the
                    // empty case.
                    emptyError.setVisibility(channel.getRelated().isEmpty() ? View.VISIBLE : View.GONE);
                    activity.getChannelsAdapter().submitList(channel.getRelated());
                    String message = channel.getMessage();
                    TextView messageText = activity.getBinding().textFav;
                    messageText.setSelected(true);
                    // A message with asterisks is split into parts: the first part is shown, and
                    // the click listener receives the whole list.
                    if (message.contains("*")) {
                        // The limit of -1 keeps trailing empty parts, so "a*" gives ["a", ""] and
                        // "a*b" gives ["a", "b"].
                        List<String> parts = Arrays.asList(message.split("\\*", -1));
                        messageText.setText(parts.get(0));
                        if (!message.isEmpty()) {
                            messageText.setClickable(true);
                            messageText.setOnClickListener(new SplitLinkClickListener(activity, parts));
                        }
                    } else {
                        messageText.setText(message);
                    }
                    List<String> links;
                    // Only a link containing a semicolon is treated as several servers; "x;y"
                    // yields two entries, while "x;" also yields two, the second empty.
                    if (channel.getLink().contains(";")) {
                        links = Arrays.asList(channel.getLink().split(";", -1));
                    } else {
                        links = Collections.emptyList();
                    }
                    ViewGroup serversGroup = activity.getBinding().serversContainer;
                    // Chips from the previous channel are cleared first, so the row always matches
                    // the current link list.
                    serversGroup.removeAllViews();
                    if (!links.isEmpty()) {
                        int size = links.size();
                        for (int index = 0; index < size; index++) {
                            Chip chip = new Chip(activity, null);
                            chip.setText(activity.getString(R.string.server, String.valueOf(index + 1)));
                            chip.setChipBackgroundColorResource(R.color.cb);
                            chip.setTextColor(Color.WHITE);
                            chip.setCheckable(true);
                            // Each chip's id is its index in links, and the label numbers servers
                            // from 1, so the chip with id 0 reads as server 1.
                            chip.setId(index);
                            // The chip whose index equals the view model's selected server starts
                            // checked; ChannelCheckedListener gets the link list and index to
                            // switch servers.
                            chip.setChecked(index == activity.getViewModel().getSelectedServer());
                            chip.setOnCheckedChangeListener(new ChannelCheckedListener(activity, links, index, channel));
                            serversGroup.addView(chip);
                        }
                    }
                    ViewModelPlayer viewModel = activity.getViewModel();
                    String link;
                    if (!links.isEmpty()) {
                        // The selected server must be a valid index into links, or get throws
                        // IndexOutOfBoundsException; with a single link the index is not used.
                        link = links.get(viewModel.getSelectedServer());
                    } else {
                        link = channel.getLink();
                    }
                    // The link is stored in the view model before playback starts, so playChannel
                    // runs after the link has been updated.
                    viewModel.updateLink(link, null);
                    activity.playChannel(channel);
                } else if (state instanceof Resource.Error) {
                    // The message says what failed, as errorMessage sorts the failure.
                    ErrorLayoutBinding errorLayout = activity.getBinding().errorLayout;
                    errorLayout.getRoot().setVisibility(View.VISIBLE);
                    // The same message is shown on the home screen below.
                    errorLayout.errorDes.setText(((Resource.Error) state).message);
                }
                return;
            }
            default: {
                HomeFragment fragment = (HomeFragment) target;
                Resource state = (Resource) value;
                // On the home screen the swipe-refresh indicator itself is the loading spinner: it
                // spins only while the state is Loading.
                fragment.getBinding().swiperefresh.setRefreshing(state instanceof Resource.Loading);
                if (state instanceof Resource.Success) {
                    fragment.getCatsAdapter().submitList((List) ((Resource.Success) state).data);
                }
                // Only an Error shows the layout; Success and Loading leave its visibility as it
                // was.
                if (state instanceof Resource.Error) {
                    ErrorLayoutBinding errorLayout = fragment.getBinding().errorLayout;
                    errorLayout.getRoot().setVisibility(View.VISIBLE);
                    errorLayout.errorDes.setText(((Resource.Error) state).message);
                }
                return;
            }
        }
    }

}
