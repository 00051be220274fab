// Stand-in for Bolts UnobservedTaskException (not served as a JVM library): a task's error that nobody observed.
package bolts;

public class UnobservedTaskException extends RuntimeException {
    public UnobservedTaskException(Throwable cause) {
        super(cause);
    }
}
