/*
 * Abstract fragment-level type combining the App injection contract with generated component
 * interfaces.
 */
package app.di;

public abstract class FragmentComponentBase implements AppInitializer, ua.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2, za.a_2 {}
