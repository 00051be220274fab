package com.ixlefen;

public class ArrayTypeUtils {
    public static class EMPTY_CLASSES {
    }

    public static class EMPTY_CLASS_ARRAY {
    }

    public static class EMPTY_OBJECTS {
    }
}
