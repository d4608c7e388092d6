/*
 * Injects the push service by setting its preferences field from the app component's
 * shared-preferences provider.
 */
package app.di;

import com.bratanix.tech.helpers.PushService;

public final class ServiceInjector extends ServiceComponentBase {
    public final AppComponent provider;

    public ServiceInjector(AppComponent provider) {
        this.provider = provider;
    }

    @Override
    public final void injectPushService(PushService service) {
        service.preferences = provider.sharedPreferencesProvider.get();
    }
}
