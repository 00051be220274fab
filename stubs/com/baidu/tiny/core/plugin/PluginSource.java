// Stand-in for the Baidu ad plugin runtime: PluginSource.
package com.baidu.tiny.core.plugin;

public class PluginSource {
}
