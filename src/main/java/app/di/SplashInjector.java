/*
 * Runs Splash injection once: the injected flag is set first, then the component from b() is cast
 * to SplashGeneratedInjector and injectSplash runs.
 */
package app.di;

import com.bratanix.tech.Splash;

public final class SplashInjector implements b.b_2 {
  public final SplashBaseActivity activity;

  public SplashInjector(SplashBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    if (!activity.injected) {
      activity.injected = true;
      SplashGeneratedInjector injector = (SplashGeneratedInjector) activity.b();
      // fails fast if the activity is not a Splash
      Splash splash = (Splash) activity;
      injector.injectSplash();
    }
  }
}
