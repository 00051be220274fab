/*
 * Decides whether one class or array of classes can be assigned to another under Java's conversion
 * rules, with optional boxing and unboxing. Static lookup tables built once in the static
 * initializer drive the work. isAssignable picks the autoboxing flag from the running Java
 * version. isAssignableWithAutoboxing first normalizes boxing through primitiveToWrapper and
 * wrapperToPrimitive, then applies the primitive widening rules or the reflection check for
 * reference types. isAssignableArrays applies the same test pairwise.
 */
package com.ixlefen;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.JavaVersion;
import org.apache.commons.lang3.SystemUtils;

public class ClassTypeUtils {
   public static final String PACKAGE_SEPARATOR = String.valueOf('.');
   public static final String INNER_CLASS_SEPARATOR = String.valueOf('$');
   /**
    * Filled in the static block below; WRAPPER_TO_PRIMITIVE is then derived from it, so the two
    * tables stay in step.
    */
   public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = new HashMap();
   public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;
   /**
    * Pair of inverse maps between primitive names and the single-letter type codes used in JVM
    * descriptors, for example "long" to "J".
    */
   public static final Map<String, String> PRIMITIVE_TO_ABBREVIATION;
   public static final Map<String, String> ABBREVIATION_TO_PRIMITIVE;

   /**
    * Writes both directions at once, so each map stays the exact inverse of the other; a repeated
    * key overwrites the earlier entry.
    */
   public static void registerAbbreviation(String primitive, String abbreviation) {
      PRIMITIVE_TO_ABBREVIATION.put(primitive, abbreviation);
      ABBREVIATION_TO_PRIMITIVE.put(abbreviation, primitive);
   }

   /**
    * Autoboxing is allowed only when SystemUtils reports Java 1.5 or later.
    */
   public static boolean isAssignable(Class<?> cls, Class<?> toClass) {
      return isAssignableWithAutoboxing(cls, toClass, SystemUtils.isJavaVersionAtLeast(JavaVersion.JAVA_1_5));
   }

   /**
    * Returns false for a null target; otherwise it normalizes boxing first so the later checks
    * only ever compare like with like.
    */
   public static boolean isAssignableWithAutoboxing(Class<?> cls, Class<?> toClass, boolean autoboxing) {
      if(toClass == null) {
         return false;
      } else if(cls == null) {
         // A null source behaves like a null reference, which fits any reference type but no
         // primitive.
         return !toClass.isPrimitive();
      } else {
         if(autoboxing) {
            if(cls.isPrimitive() && !toClass.isPrimitive()) {
               cls = primitiveToWrapper(cls);
               if(cls == null) {
                  return false;
               }
            }

            // Unboxing step: for Integer to long, Integer becomes int and the int branch allows
            // the widening to long; a non-wrapper such as String has no entry, so the lookup gives
            // null and the result is false.
            if(toClass.isPrimitive() && !cls.isPrimitive()) {
               cls = wrapperToPrimitive(cls);
               if(cls == null) {
                  return false;
               }
            }
         }

         if(cls.equals(toClass)) {
            return true;
         } else if(cls.isPrimitive()) {
            // Only reached without autoboxing, because with it a primitive source and a reference
            // target were boxed above.
            if(!toClass.isPrimitive()) {
               return false;
            } else if(Integer.TYPE.equals(cls)) {
               return Long.TYPE.equals(toClass) || Float.TYPE.equals(toClass) || Double.TYPE.equals(toClass);
            } else if(Long.TYPE.equals(cls)) {
               return Float.TYPE.equals(toClass) || Double.TYPE.equals(toClass);
            } else if(Boolean.TYPE.equals(cls)) {
               return false;
            } else if(Double.TYPE.equals(cls)) {
               return false;
            } else if(Float.TYPE.equals(cls)) {
               return Double.TYPE.equals(toClass);
            } else if(Character.TYPE.equals(cls)) {
               return Integer.TYPE.equals(toClass) || Long.TYPE.equals(toClass) || Float.TYPE.equals(toClass) || Double.TYPE.equals(toClass);
            } else if(Short.TYPE.equals(cls)) {
               return Integer.TYPE.equals(toClass) || Long.TYPE.equals(toClass) || Float.TYPE.equals(toClass) || Double.TYPE.equals(toClass);
            } else {
               return Byte.TYPE.equals(cls)?Short.TYPE.equals(toClass) || Integer.TYPE.equals(toClass) || Long.TYPE.equals(toClass) || Float.TYPE.equals(toClass) || Double.TYPE.equals(toClass):false;
            }
         } else {
            // Reference types follow normal subclass and interface rules.
            return toClass.isAssignableFrom(cls);
         }
      }
   }

   public static boolean isAssignableArrays(Class<?>[] classes, Class<?>[] toClassArray, boolean autoboxing) {
      // ArrayUtils.isSameLength treats a null array as length zero, so null and an empty array
      // count as matching; the nulls are then swapped for empty arrays so the loop can index
      // safely.
      if(!ArrayUtils.isSameLength(classes, toClassArray)) {
         return false;
      } else {
         if(classes == null) {
            classes = ArrayUtils.EMPTY_CLASS_ARRAY;
         }

         if(toClassArray == null) {
            toClassArray = ArrayUtils.EMPTY_CLASS_ARRAY;
         }

         for(int i = 0; i < classes.length; ++i) {
            // Stops at the first pair that cannot be assigned.
            if(!isAssignableWithAutoboxing(classes[i], toClassArray[i], autoboxing)) {
               return false;
            }
         }

         return true;
      }
   }

   public static Class<?> primitiveToWrapper(Class<?> cls) {
      return cls != null && cls.isPrimitive()? PRIMITIVE_TO_WRAPPER.get(cls):cls;
   }

   public static Class<?> wrapperToPrimitive(Class<?> cls) {
      // Returns null for anything that is not a wrapper key, including primitives themselves.
      return WRAPPER_TO_PRIMITIVE.get(cls);
   }

   static {
      PRIMITIVE_TO_WRAPPER.put(Boolean.TYPE, Boolean.class);
      PRIMITIVE_TO_WRAPPER.put(Byte.TYPE, Byte.class);
      PRIMITIVE_TO_WRAPPER.put(Character.TYPE, Character.class);
      PRIMITIVE_TO_WRAPPER.put(Short.TYPE, Short.class);
      PRIMITIVE_TO_WRAPPER.put(Integer.TYPE, Integer.class);
      PRIMITIVE_TO_WRAPPER.put(Long.TYPE, Long.class);
      PRIMITIVE_TO_WRAPPER.put(Double.TYPE, Double.class);
      PRIMITIVE_TO_WRAPPER.put(Float.TYPE, Float.class);
      // void maps to itself, and the loop below skips self-mapped pairs, so void gets no reverse
      // entry.
      PRIMITIVE_TO_WRAPPER.put(Void.TYPE, Void.TYPE);
      WRAPPER_TO_PRIMITIVE = new HashMap();

      for(Class<?> primitiveClass : PRIMITIVE_TO_WRAPPER.keySet()) {
         Class<?> wrapperClass = PRIMITIVE_TO_WRAPPER.get(primitiveClass);
         if(!primitiveClass.equals(wrapperClass)) {
            WRAPPER_TO_PRIMITIVE.put(wrapperClass, primitiveClass);
         }
      }

      // These maps must be created before registerAbbreviation runs, because it writes into both
      // of them.
      PRIMITIVE_TO_ABBREVIATION = new HashMap();
      ABBREVIATION_TO_PRIMITIVE = new HashMap();
      registerAbbreviation("int", "I");
      registerAbbreviation("boolean", "Z");
      registerAbbreviation("float", "F");
      registerAbbreviation("long", "J");
      registerAbbreviation("short", "S");
      registerAbbreviation("byte", "B");
      registerAbbreviation("double", "D");
      registerAbbreviation("char", "C");
   }
}
