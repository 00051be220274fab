// Stand-in for the Baidu ad plugin runtime: PluginEnvironment.
package com.baidu.tiny.core.runtime;

public class PluginEnvironment {
}
