/*
 * MessageException built from a name, with an enabled flag starting true.
 */
package com.ixlefen;

public class NamedOption extends MessageException {

    public boolean enabled;

    public NamedOption(String name) {
        super(name);
        enabled = true;
    }
}
