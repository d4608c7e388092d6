/*
 * Abstract view-model-level component type built from generated component interfaces.
 */
package app.di;

public abstract class ViewModelComponentBase implements ta.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, za.a_2 {}
