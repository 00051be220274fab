/*
 * Wraps another proxy selector and skips proxies only for one exact host and port, passing every
 * other URI and every connection failure to the wrapped selector. install makes it the
 * process-wide default, wrapping whichever default was set before.
 */
package com.ixlefen;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

public class HostProxySelector extends ProxySelector {

    public static final List<Proxy> NO_PROXY_LIST = Arrays.asList(Proxy.NO_PROXY);

    public final ProxySelector delegate;
    public final String host;
    public final int port;

    public HostProxySelector(ProxySelector delegate, String host, int port) {
        this.delegate = Preconditions3.checkNotNull(delegate);
        this.host = Preconditions3.checkNotNull(host);
        this.port = port;
    }

    public static void install(String host, int port) {
        ProxySelector delegate = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(delegate, host, port));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
        delegate.connectFailed(uri, socketAddress, e);
    }

    @Override
    public List<Proxy> select(URI uri) {
        // Host and port must both match; uri.getPort() is -1 when the URI omits its port, so such
        // a URI does not match a selector built with port 80.
        return host.equals(uri.getHost()) && port == uri.getPort() ? NO_PROXY_LIST : delegate.select(uri);
    }

}
