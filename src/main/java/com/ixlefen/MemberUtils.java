package com.ixlefen;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers for {@link ConstructorUtils}: access checks and ranking of parameter lists.
 */
final class MemberUtils {

    private MemberUtils() {
    }

    /** A public member that the compiler did not generate. */
    static boolean isAccessible(Member member) {
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }

    /** Lets a public member of a non-public class be called; a refusal leaves it as it was. */
    static void makeAccessible(AccessibleObject object) {
        if (object instanceof Member && !Modifier.isPublic(((Member) object).getDeclaringClass().getModifiers())) {
            try {
                object.setAccessible(true);
            } catch (SecurityException ignored) {
                // left as it is
            }
        }
    }

    /**
     * Negative when {@code left} fits {@code actual} more closely than {@code right}, positive when
     * less closely, zero when both cost the same.
     */
    static int compareParameterTypes(Class<?>[] left, Class<?>[] right, Class<?>[] actual) {
        return Float.compare(totalCost(actual, left), totalCost(actual, right));
    }

    private static float totalCost(Class<?>[] actual, Class<?>[] declared) {
        float cost = 0;
        for (int i = 0; i < actual.length; i++) {
            cost += cost(actual[i], declared[i]);
        }
        return cost;
    }

    /** Steps up the class tree from {@code from} to {@code to}; an interface adds a quarter step. */
    private static float cost(Class<?> from, Class<?> to) {
        if (to.isPrimitive()) {
            Class<?> primitive = from.isPrimitive() ? from : ClassTypeUtils.wrapperToPrimitive(from);
            return primitive == to ? (from.isPrimitive() ? 0 : 0.1f) : 0.5f;
        }
        if (from.isPrimitive()) {
            from = ClassTypeUtils.primitiveToWrapper(from);
        }
        float cost = 0;
        while (from != null && !to.equals(from)) {
            if (to.isInterface() && ClassTypeUtils.isAssignable(from, to)) {
                return cost + 0.25f;
            }
            cost++;
            from = from.getSuperclass();
        }
        return from == null ? cost + 1.5f : cost;
    }
}
