/*
 * Application base that injects the App from its component exactly once, before
 * Application.onCreate runs.
 */
package app.di;

import android.app.Application;

import com.bratanix.tech.App;

public abstract class BaseApplication extends Application implements za.b_2 {

  public boolean injected = false;
  public final dagger.hilt.android.internal.managers.d componentManager =
      new dagger.hilt.android.internal.managers.d(
          new dagger.hilt.android.internal.managers.e_2() {});

  @Override
  public final Object b() {
    return componentManager.b();
  }

  @Override
  public final void onCreate() {
    // The injected flag stops a second onCreate from injecting again; the cast to App throws if
    // the subclass is not App.
    if (!injected) {
      injected = true;
      AppInitializer appInitializer =
          (AppInitializer) b();
      appInitializer.inject((App) this);
    }
    super.onCreate();
  }
}
