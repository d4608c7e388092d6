package app.di;

import android.widget.CompoundButton;

import com.bratanix.tech.PlayerActivity;
import com.bratanix.tech.models.ChannelItem;

import java.util.List;

/**
 * Reacts only when a server option becomes checked. Unchecking does nothing.
 */
public final class ChannelCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final PlayerActivity activity;
  public final List<String> links;
  public final int index;
  public final ChannelItem channel;

  public ChannelCheckedListener(PlayerActivity activity, List<String> links, int index, ChannelItem channel) {
    this.activity = activity;
    this.links = links;
    this.index = index;
    this.channel = channel;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (isChecked) {
      // The steps run in order: prepare the switch, select the server named at links[index], then
      // reload the channel. An index outside links throws.
      activity.releasePlayer();
      activity.getViewModel().selectServer(links.get(index), index);
      activity.playChannel(channel);
    }
  }
}
