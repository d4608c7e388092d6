/*
 * Holds the app component and the activity component it is created from, as
 * ActivityComponentImpl.e builds it.
 */
package app.di;

public final class ComponentFactory {
    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponentImpl;

    public ComponentFactory(AppComponent appComponent, ServiceComponentImpl activityComponent,
            ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponent;
        this.activityComponentImpl = activityComponentImpl;
    }
}
