/*
 * Contract for injecting dependencies into the App instance.
 */
package app.di;

import com.bratanix.tech.App;

public interface AppInitializer {
    void inject(App app);
}
