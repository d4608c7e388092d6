/*
 * Abstract view-level component type built from generated component interfaces.
 */
package app.di;

public abstract class ViewComponentBase implements wa.d.a_2, za.a_2 {}
