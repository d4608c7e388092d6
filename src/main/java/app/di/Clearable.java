/*
 * Contract for a component that can reset its state.
 */
package app.di;

public interface Clearable {
    void reset();
}
