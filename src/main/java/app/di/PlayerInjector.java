/*
 * Runs PlayerActivity injection once: setting the injected flag first makes later a() calls do
 * nothing, then the component from b() is cast to PlayerActivityGeneratedInjector and
 * injectPlayerActivity runs.
 */
package app.di;

import com.bratanix.tech.PlayerActivity;

public final class PlayerInjector implements b.b_2 {
  public final PlayerBaseActivity activity;

  public PlayerInjector(PlayerBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    if (!activity.injected) {
      activity.injected = true;
      PlayerActivityGeneratedInjector injector = (PlayerActivityGeneratedInjector) activity.b();
      // fails fast if the activity is not a PlayerActivity
      PlayerActivity playerActivity = (PlayerActivity) activity;
      injector.injectPlayerActivity();
    }
  }
}
