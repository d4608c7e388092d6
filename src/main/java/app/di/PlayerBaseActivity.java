/*
 * Activity base that registers a PlayerInjector from either constructor, passes any layout id
 * straight to the superclass, and builds its component manager on the first b() call.
 */
package app.di;

public abstract class PlayerBaseActivity extends e.h_2 implements za.b_2 {
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public PlayerBaseActivity() {
    super();
    y(new PlayerInjector(this));
  }

  public PlayerBaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    y(new PlayerInjector(this));
  }

  @Override
  public final Object b() {
    // The volatile field and componentLock make concurrent first calls create a single manager.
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
