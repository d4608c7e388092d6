/*
 * Activity base that registers a SplashInjector from either constructor and lazily builds its
 * component manager on the first b() call.
 */
package app.di;

public abstract class SplashBaseActivity extends e.h_2 implements za.b_2 {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SplashBaseActivity() {
    super();
    y(new SplashInjector(this));
  }

  public SplashBaseActivity(int contentLayoutId) {
    // the layout is fixed; the argument is not used
    super(2131558430);
    y(new SplashInjector(this));
  }

  @Override
  public final Object b() {
    // Double-checked locking on componentLock, together with the volatile field, means concurrent
    // first calls still create only one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }
    return componentManager.b();
  }

  @Override
  public final androidx.lifecycle.ViewModelProvider.Factory d() {
    return wa.a_2.a(this, super.d()); }
}
