/*
 * Reads settings from the provider once and wraps its components in a new ComponentStore; neither
 * field is reassigned afterwards.
 */
package com.ixlefen;

public class ComponentHolder implements ShelfTagInterface {

    public final ComponentSettings settings;
    public final ComponentStore store;

    public ComponentHolder(ImagePoolProvider componentFactory) {
        this.settings = componentFactory.getSettings();
        this.store = new ComponentStore(componentFactory.getComponents());
    }
}
