package com.ixlefen;

/**
 * Builds toString texts of the form Name{field=value, ...}.
 */
public class ToStringUtil {

    public static Helper toStringHelper(Object self) {
        return new Helper(self.getClass().getSimpleName());
    }

    public static final class Helper {
        private final StringBuilder text;
        private String separator = "";

        Helper(String name) {
            text = new StringBuilder(name).append('{');
        }

        public Helper add(String name, Object value) {
            text.append(separator).append(name).append('=').append(value);
            separator = ", ";
            return this;
        }

        public Helper add(String name, int value) {
            return add(name, (Object) value);
        }

        @Override
        public String toString() {
            return text + "}";
        }
    }
}
