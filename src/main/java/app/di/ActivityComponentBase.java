/*
 * Abstract activity component type combining the reset, player and splash injection interfaces.
 */
package app.di;

public abstract class ActivityComponentBase implements Clearable, PlayerEntryPoint, SplashEntryPoint, wa.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2, za.a_2 {}
