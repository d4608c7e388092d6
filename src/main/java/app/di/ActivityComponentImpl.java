/*
 * Activity-level component that hands out two things built from the shared app component and the
 * component passed in: the view-model key set with its factories, and a ComponentFactory. Its
 * injection and reset methods do nothing.
 */
package app.di;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl activityComponentImpl = this;
    public final AppComponent appComponent;
    public final ServiceComponentImpl activityComponent;

    public ActivityComponentImpl(AppComponent appComponent, ServiceComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final wa.a_2.c_2 a() {
        String[] others = new String[0];
        Object[] keys = {"com.bratanix.tech.viewmodels.ChannelsViewModel",
                "com.bratanix.tech.viewmodels.ViewModelFavourite", "com.bratanix.tech.viewmodels.ViewModelMain",
                "com.bratanix.tech.viewmodels.ViewModelPlayer", "com.bratanix.tech.viewmodels.ViewModelSearch",
                "com.bratanix.tech.viewmodels.ViewModelSplash"};
        // others is empty, so this copies nothing into index 6. The size passed to q stays 6,
        // matching the six view-model class names used as keys.
        System.arraycopy(others, 0, keys, 6, 0);
        f8.q_2 keySet = f8.q_2.q(6, keys);
        ViewModelFactories factories = new ViewModelFactories(appComponent, activityComponent);
        return new wa.a_2.c_2(keySet, factories);
    }

    @Override
    public final ComponentFactory e() {
        return new ComponentFactory(appComponent, activityComponent, activityComponentImpl);
    }

    @Override
    public final void injectPlayer() {}

    @Override
    public final void injectSplash() {}

    @Override
    public final void reset() {}
}
