/*
 * Abstract service-level type combining the push service injector with a generated component
 * interface.
 */
package app.di;

import util.PushServiceInjector;

public abstract class ServiceComponentBase implements PushServiceInjector, za.a_2 {}
