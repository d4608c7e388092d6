/*
 * Runs MainActivity injection once: the activity's injected flag is set before the component from
 * b() is cast to MainActivityGeneratedInjector and injectMainActivity runs, so repeated a() calls
 * do nothing.
 */
package app.di;

import com.bratanix.tech.MainActivity;

public final class MainInjector implements b.b_2 {
  public final MainBaseActivity activity;

  public MainInjector(MainBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    if (!activity.injected) {
      activity.injected = true;
      MainActivityGeneratedInjector injector = (MainActivityGeneratedInjector) activity.b();
      // fails fast if the activity is not a MainActivity
      MainActivity mainActivity = (MainActivity) activity;
      injector.injectMainActivity();
    }
  }
}
