package com.ixlefen;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** A socket to one HTTP server (host and port) that the connection pool can keep for reuse. */
public final class PooledHttpConnection {
    public final ConnectionKey key;
    public final Socket socket;
    /** Whether the connection has waited in the pool since it was last used. */
    public boolean pooled;

    public PooledHttpConnection(ConnectionKey key, Socket socket) {
        this.key = key;
        this.socket = socket;
    }

    public ConnectionKey getKey() {
        return key;
    }

    public boolean isReusable() {
        return socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown();
    }

    public void markPooled() {
        pooled = true;
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Which server a connection goes to: connections to the same one may be shared. */
    public static final class ConnectionKey {
        public final String host;
        public final int port;

        public ConnectionKey(String host, int port) {
            this.host = host;
            this.port = port;
        }

        public PooledHttpConnection connect(int timeout) throws IOException {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeout);
            return new PooledHttpConnection(this, socket);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ConnectionKey && ((ConnectionKey) other).port == port && host.equals(((ConnectionKey) other).host);
        }

        @Override
        public int hashCode() {
            return host.hashCode() * 31 + port;
        }
    }
}
