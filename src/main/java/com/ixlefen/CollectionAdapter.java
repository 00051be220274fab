/*
 * Converts between JSON arrays and Java collections. convert copies any iterable into an ArrayList
 * of resolved children. deserialize builds a collection that matches the declared type and
 * converts each element through the registry, using the first generic type argument.
 */
package com.ixlefen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

/**
 * Json与Object实体间的自动化转换者
 *
 */
@SuppressWarnings("unchecked")
public final class CollectionAdapter implements JsonEncoder, ObjectConverter {

    @Override
    public final boolean supports(Class<?> type) {
        return Collection.class.isAssignableFrom(type);
    }

    @Override
    public final Object convert(Object jsonArray) {
        List list = new ArrayList();
        for (Object child : ((Iterable<?>) jsonArray)) {
            list.add(JsonConverter.resolveSerializable(child));
        }

        return list;
    }

    @Override
    public final Object deserialize(Object jsonObject, Type typeOfObject) {
        // Only an exact org.json.JSONArray is accepted; any other input, including a subclass,
        // yields null.
        if (!jsonObject.getClass().equals(org.json.JSONArray.class)) {
            return null;
        }
        Class<?> rawClass = TypeUtils.getRawClass(typeOfObject);

        org.json.JSONArray jsonArray = (org.json.JSONArray) jsonObject;
        Collection<Object> c = CollectionAdapter.createCollection(rawClass, typeOfObject);
        // The element type comes from the generic argument, so a raw collection type is rejected
        // with an exception.
        if (typeOfObject instanceof ParameterizedType) {
            Type type = ((ParameterizedType) typeOfObject).getActualTypeArguments()[0];

            for (int i = 0; i < jsonArray.length(); i++) {
                c.add(ConverterRegistry.convert(jsonArray.opt(i), type));
            }

        } else {
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }
        return c;
    }


    /**
     * Picks a concrete class by testing, in this order, which known class the requested type can
     * hold: Collection or Set yields HashSet, List yields ArrayList, SortedSet yields TreeSet.
     */
    @SuppressWarnings("rawtypes")
    public static Collection<Object> createCollection(Class<?> rawClass, Type typeOfObject) {
        Collection ret;
        // Checked first because AbstractCollection is a supertype of HashSet and would otherwise
        // get a set.
        if (rawClass == AbstractCollection.class) {
            ret = new ArrayList<Object>();
        } else if (rawClass.isAssignableFrom(HashSet.class)) {
            ret = new HashSet();
        } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
            ret = new LinkedHashSet();
        } else if (rawClass.isAssignableFrom(TreeSet.class)) {
            ret = new TreeSet();
        } else if (rawClass.isAssignableFrom(ArrayList.class)) {
            ret = new ArrayList();
        } else if (rawClass.isAssignableFrom(EnumSet.class)) {
            // EnumSet needs its element class, taken from the first type argument, or Object.class
            // for a raw type.
            Type elementType = typeOfObject instanceof ParameterizedType ? ((ParameterizedType) typeOfObject).getActualTypeArguments()[0] : Object.class;

            ret = EnumSet.noneOf((Class) elementType);
        } else {
            // Any other type is created through its no-argument constructor; a failure becomes an
            // IllegalArgumentException.
            try {
                ret = (Collection) rawClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + rawClass.getName());
            }
        }
        return ret;
    }

}
