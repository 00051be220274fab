package com.ixlefen;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import org.apache.commons.lang3.ArrayUtils;

public class ConstructorUtils {

    /**
     * Returns its argument if the constructor is accessible and its declaring class is public,
     * otherwise returns null.
     *
     * @param ctor the constructor to test.
     * @return the constructor, or null.
     */
    public static <T> Constructor<T> getPublicConstructor(Constructor<T> ctor) {
        if (MemberUtils.isAccessible(ctor)) {
            if (Modifier.isPublic(ctor.getDeclaringClass().getModifiers())) {
                return ctor;
            }
        }
        return null;
    }

    /**
     * Returns the public constructor of the class for the provided parameter types.
     * If there is no exact match, the public constructors whose parameter types accept the
     * provided ones are considered and the best matching one is returned.
     *
     * @param cls            the class to search.
     * @param parameterTypes the parameter types of the constructor.
     * @return the matching constructor, or null if there is none.
     */
    public static <T> Constructor<T> findConstructor(Class<T> cls, Class<?>... parameterTypes) {
        try {
            // The exact match skips the public-declaring-class check that the fallback applies
            // through getPublicConstructor.
            Constructor<T> constructor = cls.getConstructor(parameterTypes);
            MemberUtils.makeAccessible(constructor);
            return constructor;
        } catch (NoSuchMethodException e) {
            Constructor result = null;

            // Only public constructors are searched. The strict < 0 keeps the earliest candidate
            // when compareParameterTypes ranks two as equal.
            for (Constructor candidate : cls.getConstructors()) {
                if (ClassTypeUtils.isAssignableArrays(parameterTypes, candidate.getParameterTypes(), true)) {
                    candidate = getPublicConstructor(candidate);
                    if (candidate != null) {
                        MemberUtils.makeAccessible(candidate);
                        if (result == null || MemberUtils.compareParameterTypes(candidate.getParameterTypes(), result.getParameterTypes(), parameterTypes) < 0) {
                            result = candidate;
                        }
                    }
                }
            }

            // Null when no public constructor accepts the given types.
            return result;
        }
    }

    /**
     * Returns a new instance of an object using the constructor that best matches the runtime
     * classes of the arguments, as found by {@link #findConstructor(Class, Class[])}.
     *
     * @param cls  the class to instantiate.
     * @param args the arguments to the constructor; null is treated as no arguments.
     * @return the created instance.
     * @throws NoSuchMethodException if the constructor with the provided arguments can not be found.
     * @throws IllegalAccessException if the constructor can not be accessed.
     * @throws InstantiationException if the class is not instantiable.
     * @throws InvocationTargetException if the constructor throws an exception.
     */

    public static <T> T newInstance(Class<T> cls, Object... args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (args == null) {
            args = ArrayUtils.EMPTY_OBJECT_ARRAY;
        }

        // A null element throws NullPointerException at getClass. To pass null arguments, use
        // newInstanceWithTypes with explicit types.
        Class[] parameterTypes = new Class[args.length];

        for (int i = 0; i < args.length; ++i) {
            // Runtime classes are used, so primitive arguments arrive as their wrapper classes.
            parameterTypes[i] = args[i].getClass();
        }

        return newInstanceWithTypes(cls, args, parameterTypes);
    }

    /**
     * Returns a new instance of an object using the constructor that best matches the provided
     * parameter types, as found by {@link #findConstructor(Class, Class[])}.
     * Null arguments or parameter types are treated as empty.
     *
     * @param cls            the class to instantiate.
     * @param args           the arguments to the constructor.
     * @param parameterTypes the parameter types to used for the constructor.
     * @return the created instance.
     * @throws NoSuchMethodException if the constructor with the provided parameter types can not be found.
     * @throws IllegalAccessException if the constructor can not be accessed.
     * @throws InstantiationException if the class is not instantiable.
     * @throws InvocationTargetException if the constructor throws an exception.
     */
    public static <T> T newInstanceWithTypes(Class<T> cls, Object[] args, Class<?>[] parameterTypes) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (parameterTypes == null) {
            parameterTypes = ArrayUtils.EMPTY_CLASS_ARRAY;
        }

        if (args == null) {
            args = ArrayUtils.EMPTY_OBJECT_ARRAY;
        }

        // The constructor is chosen by parameterTypes alone; args must still match its parameter
        // count and types.
        Constructor<T> ctor = findConstructor(cls, parameterTypes);
        if (ctor == null) {
            throw new NoSuchMethodException("No such accessible constructor on object: " + cls.getName());
        }
        // An exception thrown by the constructor itself arrives wrapped in
        // InvocationTargetException.
        return ctor.newInstance(args);
    }
}
