/*
 * Holds the app component so other code can reach it.
 */
package app.di;

public final class AppContainer {
    public final AppComponent appComponent;

    public AppContainer(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
