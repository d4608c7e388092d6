/*
 * Activity base that hands y() a MainInjector from either constructor and creates its component
 * manager lazily on the first b() call.
 */
package app.di;

public abstract class MainBaseActivity extends e.h_2 implements za.b_2 {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public MainBaseActivity() {
    super();
    y(new MainInjector(this));
  }

  public MainBaseActivity(int contentLayoutId) {
    // the layout is fixed; the argument is not used
    super(2131558428);
    y(new MainInjector(this));
  }

  @Override
  public final Object b() {
    // Double-checked locking: the volatile field plus componentLock ensure that only one manager
    // is created even when b() calls race across threads.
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
