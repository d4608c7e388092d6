/*
 * Abstract application-level type combining the injector interfaces for the preferences, channels,
 * favourite, main and search fragments with generated component interfaces.
 */
package app.di;

import ui.ChannelsFragmentInjector;
import ui.FavouriteFragmentInjector;
import ui.MainFragmentInjector;
import ui.PrefsFragmentInjector;
import ui.SearchFragmentInjector;

public abstract class ApplicationComponentBase implements PrefsFragmentInjector, ChannelsFragmentInjector,
        FavouriteFragmentInjector, MainFragmentInjector, SearchFragmentInjector, wa.a_2.b_2, za.a_2 {}
