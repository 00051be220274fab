package com.ixlefen;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value object holding a method together with the arguments it was invoked with.
 */
public final class MethodInvocation {
  
  public final Method method;
  public final List<?> parameters;
  
  /**
   * Constructs a method invocation instance from the given method and argument list.
   * @param method the Method object representing the invoked method
   * @param parameters the argument values; stored as an unmodifiable view
   */
  public MethodInvocation(final Method method, List<?> parameters) {
    this.method = method;
    this.parameters = Collections.unmodifiableList(parameters);
  }
  
  /**
   * Retrieves the Method object representing this invocation.
   * @return the Method of this invocation
   */
  public Method getMethod() {
    return this.method;
  }
  
  @Override
  public String toString() {
    return String.format("%s.%s() %s",
        this.method.getDeclaringClass().getName(),
        this.method.getName(),
        this.parameters);
  }
}
