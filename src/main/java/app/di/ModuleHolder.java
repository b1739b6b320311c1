/*
 * Holds one SwitchingFactory reference, fixed at construction.
 */
package app.di;

public final class ModuleHolder {
    public final SwitchingFactory module;

    public ModuleHolder(SwitchingFactory switchingFactory) {
        this.module = switchingFactory;
    }
}
