/*
 * Holds the process-wide coroutine defaults: whether the shared scheduler is used, which
 * dispatcher is the default, a debug name for a context, and how a new coroutine's context is
 * assembled. The scheduler flag is fixed once, from a system property, when the class loads. When
 * debugging is on, newCoroutineContext tags each context with an id from a shared counter, and
 * coroutineNameOf later reads that id back to form a name.
 */
package com.ixlefen;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineUtilsKt {
  /**
   * Set once in the static block and read in defaultDispatcher.
   */
  public static final boolean useScheduler;

  static {
    String value = SystemProperties.get("kotlinx.coroutines.scheduler");
    boolean enabled;
    // An absent property, an empty value and on all enable the scheduler.
    if (value == null) {
      enabled = true;
    } else {
      switch (value) {
        case "":
        case "on":
          enabled = true;
          break;
        case "off":
          enabled = false;
          break;
        // Any other value, such as ON in capitals, fails class initialization, so the first use of
        // this class throws.
        default:
          String message = "System property 'kotlinx.coroutines.scheduler' has unrecognized value '" + value + "'";
          throw new IllegalStateException(message.toString());
      }
    }
    useScheduler = enabled;
  }

    /**
     * With the scheduler disabled, the unconfined dispatcher stands in as the default.
     */
    public static final CoroutineDispatcher defaultDispatcher() {
        return useScheduler ? CoroutineDispatchers.Default : Dispatchers.getUnconfined();
    }

    /**
     * Returns null unless debugging is on and the context carries a CoroutineIdElement. For id 5
     * and no name, the result is coroutine#5; with a name element named loader, it is loader#5.
     */
    public static final String coroutineNameOf(CoroutineContext context) {
        if (!DebugFlags.isDebugEnabled()) {
            return null;
        }
        CoroutineIdElement coId = context.get(CoroutineIdElement.KEY);
        if (coId != null) {
            CoroutineNameElement coName = context.get(CoroutineNameElement.Key);
            String name;
            if (coName == null || (name = coName.getName()) == null) {
                name = "coroutine";
            }
            return name + "#" + coId.getId();
        }
        return null;
    }

  /**
   * Elements of context override same-key elements from the provider's context. The debug id is
   * added to the result, but the interceptor test looks at combined, which the id does not change.
   */
  public static final CoroutineContext newCoroutineContext(CoroutineContextProvider provider, CoroutineContext context) {
    CoroutineContext combined = provider.getCoroutineContext().plus(context);
    CoroutineContext debugContext;
    if (DebugFlags.isDebugEnabled()) {
      debugContext = combined.plus(new CoroutineIdElement(DebugFlags.getDebugIdCounter().incrementAndGet()));
    } else {
      debugContext = combined;
    }
    // Add the default dispatcher only when no interceptor is present yet
    return combined != CoroutineDispatchers.getDispatcher()
            && combined.get(ContinuationInterceptor.Key) == null
            ? debugContext.plus(CoroutineDispatchers.getDispatcher())
            : debugContext;
  }
}
