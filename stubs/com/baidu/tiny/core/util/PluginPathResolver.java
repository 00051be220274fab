// Stand-in for the Baidu ad plugin runtime: PluginPathResolver.
package com.baidu.tiny.core.util;

public class PluginPathResolver {
}
