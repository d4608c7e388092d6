/*
 * Builds view models that share one SavedStateHandle. The constructor makes a
 * ViewModelSwitchingProvider per type, and viewModels() maps each view-model class name to its
 * provider. A provider's get() switches on its id and builds the object from AppComponent's
 * providers plus this component's savedStateHandle. The player view model also needs the player
 * repository and the simple client, which only this component provides.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.network.ApiService;
import app.network.PlayerRepository;
import app.network.SimpleClient;

import com.bratanix.tech.viewmodels.ChannelsViewModel;
import com.bratanix.tech.viewmodels.ViewModelFavourite;
import com.bratanix.tech.viewmodels.ViewModelMain;
import com.bratanix.tech.viewmodels.ViewModelPlayer;
import com.bratanix.tech.viewmodels.ViewModelSearch;
import com.bratanix.tech.viewmodels.ViewModelSplash;

public final class ViewModelComponent extends ViewComponentBase {
  public final SavedStateHandle savedStateHandle;

  public ViewModelSwitchingProvider channelsViewModelProvider;

  public ViewModelSwitchingProvider favouriteViewModelProvider;

  public ViewModelSwitchingProvider mainViewModelProvider;

  public bb.a_2<SimpleClient> simpleClientProvider;

  public bb.a_2<PlayerRepository> playerRepositoryProvider;

  public ViewModelSwitchingProvider playerViewModelProvider;

  public ViewModelSwitchingProvider searchViewModelProvider;

  public ViewModelSwitchingProvider splashViewModelProvider;

  /**
   * Only the simple client and player repository providers pass through ab.a_2.a; the six
   * view-model providers are stored as created. get() reads these fields at call time, so any
   * assignment order works as long as the constructor completes first.
   */
  public ViewModelComponent(AppComponent appComponent, RetainedComponent retainedComponentBuilder,
      SavedStateHandle savedStateHandle) {

    this.savedStateHandle = savedStateHandle;
    channelsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 0);
    favouriteViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 1);
    mainViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 2);
    simpleClientProvider = ab.a_2.a(new ViewModelSwitchingProvider<>(appComponent, this, 5));
    playerRepositoryProvider = ab.a_2.a(new ViewModelSwitchingProvider<>(appComponent, this, 4));
    playerViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 3);
    searchViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 6);
    splashViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, this, 7);
  }

  @Override
  public final f8.e0_2 viewModels() {
    // The expected size 6 matches the six entries added below. Each key is the fully qualified
    // name of the class its provider builds; for example, ViewModelSearch's name maps to the id 6
    // provider.
    f8.u_2.a(6, "expectedSize");
    f8.p_2.a_2 builder = new f8.p_2.a_2<>(6);
    builder.b("com.bratanix.tech.viewmodels.ChannelsViewModel", channelsViewModelProvider);
    builder.b("com.bratanix.tech.viewmodels.ViewModelFavourite", favouriteViewModelProvider);
    builder.b("com.bratanix.tech.viewmodels.ViewModelMain", mainViewModelProvider);
    builder.b("com.bratanix.tech.viewmodels.ViewModelPlayer", playerViewModelProvider);
    builder.b("com.bratanix.tech.viewmodels.ViewModelSearch", searchViewModelProvider);
    builder.b("com.bratanix.tech.viewmodels.ViewModelSplash", splashViewModelProvider);
    return builder.a();
  }

  /**
   * As in AppComponent's provider, the id selects a branch: component supplies the
   * application-wide dependencies and viewModelComponent the per-component ones.
   */
  public static final class ViewModelSwitchingProvider<T> implements bb.a_2<T> {
    public final AppComponent component;

    public final ViewModelComponent viewModelComponent;

    public final int id;

    public ViewModelSwitchingProvider(AppComponent component, ViewModelComponent viewModelComponent,
        int id) {
      this.component = component;
      this.viewModelComponent = viewModelComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0: // com.bratanix.tech.viewmodels.ChannelsViewModel 
        // ChannelsViewModel and ViewModelPlayer (case 3) share this component's savedStateHandle.
        return (T) new ChannelsViewModel(component.repositoryProvider.get(), viewModelComponent.savedStateHandle, component.sessionManagerProvider.get());

        case 1: // com.bratanix.tech.viewmodels.ViewModelFavourite 
        return (T) new ViewModelFavourite(component.channelDaoProvider.get());

        case 2: // com.bratanix.tech.viewmodels.ViewModelMain 
        return (T) new ViewModelMain(component.sharedPreferencesProvider.get(), component.repositoryProvider.get(), component.sessionManagerProvider.get());

        case 3: // com.bratanix.tech.viewmodels.ViewModelPlayer 
        // Resolving the player repository chains to case 4. That case in turn pulls case 5 plus
        // AppComponent's ApiService, Context, CacheDao and PreferenceHelper providers.
        return (T) new ViewModelPlayer(viewModelComponent.savedStateHandle, viewModelComponent.playerRepositoryProvider.get(), component.sessionManagerProvider.get(), component.sharedPreferencesProvider.get());

        case 4: // app.network.PlayerRepository 
        {
          ApiService client = component.clientProvider.get();
          SimpleClient simpleClient = viewModelComponent.simpleClientProvider.get();
          // A null module Context throws NullPointerException before PlayerRepository is built.
          Context context = component.module.a;
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) new PlayerRepository(client, simpleClient, context, component.favouriteDaoProvider.get(), component.preferenceHelperProvider.get());
        }

        case 5: // app.network.SimpleClient 
        // Passes SimpleClient.class to b on AppComponent's case 3 object, as AppComponent does for
        // ApiService.
        return (T) component.retrofitProvider.get().b(SimpleClient.class);

        case 6: // com.bratanix.tech.viewmodels.ViewModelSearch 
        return (T) new ViewModelSearch(component.repositoryProvider.get());

        case 7: // com.bratanix.tech.viewmodels.ViewModelSplash 
        return (T) new ViewModelSplash(component.repositoryProvider.get(), component.sharedPreferencesProvider.get(), component.preferenceHelperProvider.get());

        // Ids 0 to 7 are each assigned once in the constructor; any other id fails here.
        default: throw new AssertionError(id);
      }
    }
  }
}
