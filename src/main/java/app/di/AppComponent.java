/*
 * Holds the application-wide object graph. The constructor creates one SingletonSwitchingProvider
 * per bound type, wraps each with ab.a_2.a and stores it in a public field. A provider's get()
 * switches on its id to build its type, and it gets dependencies by calling get() on the other
 * provider fields of the same component. Those fields are read only when get() runs, so the
 * constructor must finish before any get() call. inject(App) fills the App's preferences, and
 * ViewModelComponent reads these provider fields directly.
 */
package app.di;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.db.CacheDao;
import app.db.FavouriteDao;
import app.network.ApiService;
import app.network.ConnectivityInterceptor;
import app.network.Repository;
import app.session.SessionManager;
import app.util.PreferenceHelper;

import com.bratanix.tech.App;
import com.bratanix.tech.di.MyDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class AppComponent extends FragmentComponentBase {
  public final AppComponent self = this;

  /**
   * Supplies the Context through its field a. Cases 0, 1, 5 and 10 throw NullPointerException when
   * that field is null, and case 7 checks the value only after passing it through ac.o_2.q.
   */
  public final xa.a_2 module;

  public bb.a_2<SharedPreferences> sharedPreferencesProvider;

  public bb.a_2<ConnectivityInterceptor> interceptorProvider;

  public bb.a_2<ec.u_2> okHttpClientProvider;

  public bb.a_2<sc.b0_2> retrofitProvider;

  public bb.a_2<ApiService> clientProvider;

  public bb.a_2<MyDatabase> databaseProvider;

  /**
   * Field names and held types differ here: channelDaoProvider yields the FavouriteDao from case
   * 6, and favouriteDaoProvider yields the CacheDao from case 8.
   */
  public bb.a_2<FavouriteDao> channelDaoProvider;

  public bb.a_2<CacheDao> favouriteDaoProvider;

  public bb.a_2<PreferenceHelper> preferenceHelperProvider;

  public bb.a_2<Repository> repositoryProvider;

  public bb.a_2<SessionManager> sessionManagerProvider;

  public AppComponent(xa.a_2 module) {

    this.module = module;
    // Each id selects the matching case in get(). Ids 0 to 10 are each used once, so every branch
    // is reachable and any other id hits the AssertionError default. No get() runs here, so the
    // assignment order does not affect construction.
    sharedPreferencesProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 0));
    interceptorProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 5));
    okHttpClientProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 4));
    retrofitProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 3));
    clientProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 2));
    databaseProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 7));
    channelDaoProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 6));
    favouriteDaoProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 8));
    preferenceHelperProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 9));
    repositoryProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 1));
    sessionManagerProvider = ab.a_2.a(new SingletonSwitchingProvider<>(self, 10));
  }

  @Override
  public final RetainedComponentBuilder retainedComponentBuilder() {
    return new RetainedComponentBuilder(self);
  }

  @Override
  public final f8.f0_2 defaultScope() {
    return f8.f0_2.j;
  }

  @Override
  public final void inject(App app) {
    // Delegates to injectApp and ignores its return value, so only the App's sharedPreferences
    // field is set.
    injectApp(app);
  }

  private App injectApp(App instance) {
    // Resolves through case 0, so a null Context in the module surfaces here as
    // NullPointerException.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    return instance;
  }

  @Override
  public final AppContainer activityComponentBuilder() {
    return new AppContainer(self);
  }

  public static final class SingletonSwitchingProvider<T> implements bb.a_2<T> {
    public final AppComponent self;

    public final int id;

    public SingletonSwitchingProvider(AppComponent self, int id) {
      this.self = self;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0: // android.content.SharedPreferences
        {
          Context context = self.module.a;
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          // MODE_PRIVATE keeps the preferences file private to this app. Case 10 and several view
          // models in ViewModelComponent obtain preferences through this same provider.
          return (T) context.getSharedPreferences("rtstv", Context.MODE_PRIVATE);
        }

        case 1: // app.network.Repository
        {
          // Getting the client chains through cases 2, 3, 4 and 5: the ApiService comes from the
          // case 3 object, which needs the client from case 4, which needs the interceptor from
          // case 5.
          ApiService client = self.clientProvider.get();
          Context context = self.module.a;
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          // Argument order matters: the FavouriteDao from case 6 comes before the CacheDao from
          // case 8, and both open the database through case 7. PreferenceHelper comes from case 9.
          return (T) new Repository(client, context, self.channelDaoProvider.get(), self.favouriteDaoProvider.get(), self.preferenceHelperProvider.get());
        }

        case 2: // app.network.ApiService
        return (T) self.retrofitProvider.get().b(ApiService.class);

        case 3: // Retrofit
        {
          ec.u_2 okHttpClient = self.okHttpClientProvider.get();
          sc.x platform = sc.x.c;
          ArrayList converterFactories = new ArrayList<>();
          ArrayList callAdapterFactories = new ArrayList<>();
          ec.q_2.a_2 urlBuilder = new ec.q_2.a_2();
          // The base URL must end in a slash; the segment check below throws
          // IllegalArgumentException otherwise.
          urlBuilder.d(null, "https://api-host.example/apiv3/");
          ec.q_2 baseUrl = urlBuilder.a();
          List<String> pathSegments = baseUrl.f;
          // A path ending in /v/ leaves an empty last segment and passes, while a path ending in
          // /v leaves v last and throws.
          if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
          }
          converterFactories.add(new tc.k_2());
          Executor callbackExecutor = platform.a();
          ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
          sc.h_2 defaultAdapterFactory = new sc.h_2(callbackExecutor);
          // Adapter order is the caller's factories (none here), then sc.e_2.a ahead of the
          // default when platform.a is true, otherwise only the default.
          adapterFactories.addAll(platform.a ? Arrays.asList(new sc.c_2.a_2[]{sc.e_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
          // Worked numbers: one added factory, plus the built-in one, plus one platform entry when
          // platform.a is true, gives 3, or 2 otherwise; that is exactly the count added below.
          int capacity = converterFactories.size() + 1 + (platform.a ? 1 : 0);
          ArrayList allConverterFactories = new ArrayList<>(capacity);
          // Converter order is fixed: sc.a_2 first, then the added factories, then sc.t_2.a only
          // when platform.a is true.
          allConverterFactories.add(new sc.a_2());
          allConverterFactories.addAll(converterFactories);
          allConverterFactories.addAll(platform.a ? Collections.singletonList(sc.t_2.a) : Collections.emptyList());
          List converters = Collections.unmodifiableList(allConverterFactories);
          List adapters = Collections.unmodifiableList(adapterFactories);
          return (T) new sc.b0_2(okHttpClient, baseUrl, converters, adapters, callbackExecutor);
        }

        case 4: // OkHttpClient
        {
          ConnectivityInterceptor interceptor = self.interceptorProvider.get();
          ec.u_2.a_2 builder = new ec.u_2.a_2();
          // The interceptor is added to builder.c before the client is constructed from the
          // builder, so every client from this case carries it.
          builder.c.add(interceptor);
          return (T) new ec.u_2(builder);
        }

        case 5: // app.network.ConnectivityInterceptor
        {
          Context context = self.module.a;
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) new ConnectivityInterceptor(context);
        }

        case 6: // app.db.FavouriteDao
        {
          MyDatabase database = self.databaseProvider.get();
          FavouriteDao dao = database.favouriteDao();
          if (dao == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) dao;
        }

        case 7: // com.bratanix.tech.di.MyDatabase
        {
          Context context = ac.o_2.q(self.module.a);
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          h1.x.b_2 migrationContainer = new h1.x.b_2();
          i1.b_2[] migrations = {MyDatabase.MIGRATION};
          // Both the a and b values of each migration are recorded in migrationVersions before the
          // migrations are registered with the container.
          HashSet migrationVersions = new HashSet<>();
          for (int index = 0; index < migrations.length; index++) {
            i1.b_2 migration = migrations[index];
            migrationVersions.add(migration.a);
            migrationVersions.add(migration.b);
          }
          migrationContainer.a(migrations);
          Executor ioExecutor = k.a_2.c;
          m1.c_2 openHelperFactory = new m1.c_2();
          // When getSystemService returns null, the ternary below also picks 2.
          ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
          // 3 enables write-ahead logging, low-RAM devices get 2
          int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;
          h1.l_2 configuration = new h1.l_2(context, "rts", openHelperFactory, migrationContainer, journalMode, ioExecutor, ioExecutor);
          String packageName = MyDatabase.class.getPackage().getName();
          String canonicalName = MyDatabase.class.getCanonicalName();
          // Worked case: for a top-level class pkg.MyDatabase, the package prefix and dot are cut,
          // leaving MyDatabase_Impl. A nested class pkg.Outer.Inner becomes Outer_Inner_Impl, and
          // an empty package keeps the full canonical name.
          String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
              .replace('.', '_') + "_Impl";
          Object instance;
          try {
            // Class.forName with true runs the class's static initializers, and newInstance needs
            // an accessible no-argument constructor. Each failure below becomes a RuntimeException
            // naming MyDatabase.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                MyDatabase.class.getClassLoader()).newInstance();
          } catch (ClassNotFoundException exception) {
            String message = android.support.v4.media.d.d("cannot find implementation for ")
                .append(MyDatabase.class.getCanonicalName()).append(". ").append(implName)
                .append(" does not exist").toString();
            throw new RuntimeException(message);
          } catch (IllegalAccessException exception) {
            String message = android.support.v4.media.d.d("Cannot access the constructor")
                .append(MyDatabase.class.getCanonicalName()).toString();
            throw new RuntimeException(message);
          } catch (InstantiationException exception) {
            String message = android.support.v4.media.d.d("Failed to create an instance of ")
                .append(MyDatabase.class.getCanonicalName()).toString();
            throw new RuntimeException(message);
          }
          h1.x database = (h1.x) instance;
          // The result of c(configuration) is stored in d before the checks below, which pass d to
          // k and call setWriteAheadLoggingEnabled on it.
          database.d = database.c(configuration);
          Set requiredSpecs = database.e();
          BitSet usedSpecs = new BitSet();
          for (Class specClass : (Set<Class>) requiredSpecs) {
            // Scans from the last entry down, so when two provided specs match one class, the
            // later one wins. For example, with matches at 0 and 1, index 1 is claimed, 0 stays
            // unset, and the loop at the end throws.
            int foundIndex = configuration.f.size() - 1;
            while (true) {
              if (foundIndex < 0) {
                foundIndex = -1;
                break;
              }
              if (specClass.isAssignableFrom(configuration.f.get(foundIndex).getClass())) {
                usedSpecs.set(foundIndex);
                break;
              }
              foundIndex--;
            }
            if (foundIndex < 0) {
              String message = android.support.v4.media.d.d("A required auto migration spec (")
                  .append(specClass.getCanonicalName())
                  .append(") is missing in the database configuration.").toString();
              throw new IllegalArgumentException(message);
            }
            database.h.put(specClass, (i1.a_2) configuration.f.get(foundIndex));
          }
          // Every provided spec must be claimed by some required class; an unclaimed one throws,
          // so configuration.f may hold only specs the database asks for.
          for (int index = configuration.f.size() - 1; index >= 0; index--) {
            if (!usedSpecs.get(index)) {
              throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
            }
          }
          // A migration from d() is added only if configuration.d.a has no entry for its a value,
          // so migrations already in the container take precedence.
          for (i1.b_2 migration : (List<i1.b_2>) database.d()) {
            if (!Collections.unmodifiableMap(configuration.d.a).containsKey(migration.a)) {
              configuration.d.a(migration);
            }
          }
          // If k returns a non-null h1.h0_2 for d, its field a is set to the configuration.
          h1.h0_2 wrappedHelper = (h1.h0_2) h1.x.k(h1.h0_2.class, database.d);
          if (wrappedHelper != null) {
            wrappedHelper.a = configuration;
          }
          if ((h1.g_2) h1.x.k(h1.g_2.class, database.d) != null) {
            database.e.getClass();
            throw null;
          }
          // True only when journalMode above was 3, that is, when an ActivityManager exists and
          // the device is not low on RAM.
          boolean writeAheadLogging = configuration.g == 3;
          database.d.setWriteAheadLoggingEnabled(writeAheadLogging);
          database.g = null;
          database.b = configuration.h;
          Executor transactionExecutor = configuration.i;
          database.c = new h1.k0_2(transactionExecutor);
          database.f = false;
          Map converterMap = database.f();
          // Type converters follow the same claim-and-verify pattern as the specs: each required
          // converter class takes the last assignable entry of configuration.e, a missing one
          // throws, and any unclaimed entry throws afterwards.
          BitSet usedConverters = new BitSet();
          for (Map.Entry entry : (Set<Map.Entry>) converterMap.entrySet()) {
            Class key = (Class) entry.getKey();
            for (Class converterClass : (List<Class>) entry.getValue()) {
              int foundIndex = configuration.e.size() - 1;
              while (true) {
                if (foundIndex < 0) {
                  foundIndex = -1;
                  break;
                }
                if (converterClass.isAssignableFrom(configuration.e.get(foundIndex).getClass())) {
                  usedConverters.set(foundIndex);
                  break;
                }
                foundIndex--;
              }
              if (foundIndex < 0) {
                String message = "A required type converter (" + converterClass + ") for " + key.getCanonicalName()
                    + " is missing in the database configuration.";
                throw new IllegalArgumentException(message);
              }
              // If several keys require the same converter class, the same matched entry is put
              // again under that class.
              database.l.put(converterClass, configuration.e.get(foundIndex));
            }
          }
          for (int index = configuration.e.size() - 1; index >= 0; index--) {
            if (!usedConverters.get(index)) {
              String message = "Unexpected type converter " + configuration.e.get(index)
                  + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
              throw new IllegalArgumentException(message);
            }
          }
          return (T) database;
        }

        case 8: // app.db.CacheDao
        {
          MyDatabase database = self.databaseProvider.get();
          CacheDao dao = database.cacheDao();
          if (dao == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return (T) dao;
        }

        case 9: // app.util.PreferenceHelper
        return (T) new PreferenceHelper();

        case 10: // app.session.SessionManager
        {
          Context context = self.module.a;
          if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          // The Context is checked before preferences are resolved, so a null Context throws here
          // before case 0 is reached.
          SharedPreferences preferences = self.sharedPreferencesProvider.get();
          return (T) new SessionManager(context, preferences, self.preferenceHelperProvider.get());
        }

        default: throw new AssertionError(id);
      }
    }
  }
}
