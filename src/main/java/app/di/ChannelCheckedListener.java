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
  public final List split;
  public final int index;
  public final ChannelItem data;

  public ChannelCheckedListener(PlayerActivity activity, List split, int index, ChannelItem data) {
    this.activity = activity;
    this.split = split;
    this.index = index;
    this.data = data;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (isChecked) {
      // The steps run in order: prepare the switch, select the server named at split[index], then
      // reload the channel. An index outside split throws.
      activity.releasePlayer();
      activity.getViewModel().selectServer((String) split.get(index), index);
      activity.playChannel(data);
    }
  }
}
