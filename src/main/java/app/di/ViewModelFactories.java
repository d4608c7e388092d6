/*
 * Holds the app component and the component it was created from, for the view-model factory
 * interface it implements.
 */
package app.di;

public final class ViewModelFactories implements va.a_2 {
    public final AppComponent appComponent;
    public final ServiceComponentImpl activityComponent;

    public ViewModelFactories(AppComponent appComponent, ServiceComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
