package com.ixlefen;

/**
 * Has a single method, so a lambda or method reference can implement it.
 */
public interface StringMapper {
    /**
     * Maps the input string to an output string.
     *
     * @param input the string to map
     * @return the mapped string
     */
    String map(String input);
}
