/*
 * Contract for a source of ReaderPlugin objects: init takes a Context, and loadPlugins returns the
 * plugins for a Context.
 */
package com.ixlefen;

import android.content.Context;

import java.util.List;

public interface PluginProvider {

    void init(Context context);

    List<ReaderPlugin> loadPlugins(Context context);
}
