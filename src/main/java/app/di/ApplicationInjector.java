/*
 * Fragment injector that passes the view-model key set request to the activity component. It fills
 * in only the preferences fragment; its other fragment injection methods do nothing.
 */
package app.di;

import ui.PrefsFragment;

public final class ApplicationInjector extends ApplicationComponentBase {
    public final AppComponent appModule;
    public final ActivityComponentImpl componentImpl;

    public ApplicationInjector(AppComponent appModule, ActivityComponentImpl componentImpl) {
        this.appModule = appModule;
        this.componentImpl = componentImpl;
    }

    @Override
    public final wa.a_2.c_2 a() {
        return componentImpl.a();
    }

    @Override
    public final void injectPrefsFragment(PrefsFragment fragment) {
        // get is called once per injection, so each preferences fragment receives whatever the app
        // component's provider returns at that moment.
        fragment.preferences = appModule.sharedPreferencesProvider.get();
    }

    @Override
    public final void injectChannelsFragment() {}

    @Override
    public final void injectFavouriteFragment() {}

    @Override
    public final void injectMainFragment() {}

    @Override
    public final void injectSearchFragment() {}
}
