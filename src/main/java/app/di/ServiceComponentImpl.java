/*
 * Component that holds the app component and gives out view-model factories tied to itself. Its
 * a() returns an object from a provider set up in the constructor.
 */
package app.di;

public final class ServiceComponentImpl extends ViewModelComponentBase {
    public final ServiceComponentImpl viewModelComponentImpl = this;
    public final AppComponent appComponent;
    public bb.a_2<sa.a_2> provider;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Each get on ServiceFactory builds a new object. The provider built from it here is the
        // one that every a() call uses.
        provider = ab.a_2.a(new ServiceFactory<>());
    }

    @Override
    public final sa.a_2 a() {
        return provider.get();
    }

    @Override
    public final ViewModelFactories b() {
        return new ViewModelFactories(appComponent, viewModelComponentImpl);
    }

    public static final class ServiceFactory<T> implements bb.a_2<T> {
        @Override
        public final T get() {
            return (T) new wa.e_2();
        }
    }
}
