// Stand-in for androidx tracing (not served by any reachable registry): Glide marks its set-up with sections; no
// trace is recorded here.
package androidx.tracing;

public final class Trace {
    private Trace() {
    }

    public static void beginSection(String label) {
    }

    public static void endSection() {
    }
}
