// Stand-in for the Baidu ad plugin runtime: PluginDescriptor.
package com.baidu.tiny.core.plugin;

public class PluginDescriptor {
}
