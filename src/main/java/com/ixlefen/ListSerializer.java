package com.ixlefen;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.List;

public final class ListSerializer implements ObjectSerializer {

    @Override
    public final void write(JSONSerializer jsonSerializer, Object object, Object obj, Type fieldType) throws IOException {
        SerializeWriter serializeWriter = jsonSerializer.out;
        boolean isEnabled = (serializeWriter.features & SerializerFeature.WriteClassName.mask) != 0;

        Type elementType = null;
        if (isEnabled) {
            elementType = com.alibaba.fastjson.util.TypeUtils.getCollectionItemType(fieldType);
        }
        if (object == null) {
            if ((serializeWriter.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                serializeWriter.write("[]");
            } else {
                serializeWriter.writeNull();
            }
            return;
        }
        List<?> list = (List<?>) object;
        int size = list.size();
        if (size == 0) {
            serializeWriter.append("[]");
            return;
        }

        SerialContext serialContext = jsonSerializer.context;
        boolean disableCircularReferenceDetect = (serializeWriter.features & SerializerFeature.DisableCircularReferenceDetect.mask) != 0;
        if (!disableCircularReferenceDetect) {
            SerialContext serialContext2 = new SerialContext(serialContext, object, obj, 0);
            jsonSerializer.context = serialContext2;

            if (jsonSerializer.references == null) {
                jsonSerializer.references = new IdentityHashMap<>();
            }
            jsonSerializer.references.put(object, serialContext2);
        }

        try {
            boolean writeAsArray = (serializeWriter.features & SerializerFeature.PrettyFormat.mask) != 0;
            int i2;
            if (writeAsArray) {
                serializeWriter.write(91);
                jsonSerializer.incrementIndent();
                for (i2 = 0; i2 < size; ++i2) {
                    Object item = list.get(i2);
                    if (i2 != 0) {
                        serializeWriter.write(44);
                    }
                    jsonSerializer.println();
                    if (item == null) {
                        jsonSerializer.out.writeNull();
                    } else {
                        IdentityHashMap<Object, SerialContext> referenceMap = jsonSerializer.references;
                        if (referenceMap != null && referenceMap.containsKey(item)) {
                            jsonSerializer.writeReference(item);
                        } else {
                            ObjectSerializer itemSerializer = jsonSerializer.config.getObjectWriter(item.getClass());
                            jsonSerializer.context = new SerialContext(serialContext, object, obj, 0);
                            itemSerializer.write(jsonSerializer, item, i2, elementType);
                        }
                    }
                }
                jsonSerializer.decrementIndent();
                jsonSerializer.println();
                serializeWriter.write(93);
            } else {

                // write directly into the buffer, flushing or growing it when full
                int i4 = serializeWriter.count + 1;
                char replacement1;
                if (i4 > serializeWriter.buf.length) {
                    if (serializeWriter.writer != null) {
                        serializeWriter.flush();
                        i4 = 1;
                    } else {
                        serializeWriter.expandCapacity(i4);
                    }
                }

                serializeWriter.buf[serializeWriter.count] = 91;
                serializeWriter.count = i4;
                int i5;
                for (i2 = 0; i2 < list.size(); ++i2) {
                    Object element = list.get(i2);
                    if (i2 != 0) {
                        replacement1 = 44;
                        i5 = serializeWriter.count + 1;
                        if (i5 > serializeWriter.buf.length) {
                            if (serializeWriter.writer != null) {
                                serializeWriter.flush();
                                i5 = 1;
                            } else {
                                serializeWriter.expandCapacity(i5);
                            }
                        }
                        serializeWriter.buf[serializeWriter.count] = replacement1;
                        serializeWriter.count = i5;
                    }
                    if (element == null) {
                        serializeWriter.append("null");
                    } else {
                        Class<?> clazz = element.getClass();
                        if (clazz == Integer.class) {
                            serializeWriter.writeInt((Integer) element);
                        } else if (clazz == Long.class) {
                            long val = (Long) element;
                            if (isEnabled) {
                                serializeWriter.writeLong(val);
                                serializeWriter.write(76);
                            } else {
                                serializeWriter.writeLong(val);
                            }
                        } else if (clazz == String.class) {
                            String replacement2 = (String) element;
                            if ((serializeWriter.features & SerializerFeature.UseSingleQuotes.mask) != 0) {
                                serializeWriter.writeStringWithSingleQuote(replacement2);
                            } else {
                                serializeWriter.writeStringWithDoubleQuote(replacement2, '\u0000', true);
                            }
                        } else {
                            disableCircularReferenceDetect = (serializeWriter.features & SerializerFeature.DisableCircularReferenceDetect.mask) != 0;
                            if (!disableCircularReferenceDetect) {
                                jsonSerializer.context = new SerialContext(serialContext, object, obj, 0);
                            }
                            IdentityHashMap<Object, SerialContext> referenceMap = jsonSerializer.references;
                            if (referenceMap != null && referenceMap.containsKey(element)) {
                                jsonSerializer.writeReference(element);
                            } else {
                                ObjectSerializer itemSerializer = jsonSerializer.config.getObjectWriter(element.getClass());
                                itemSerializer.write(jsonSerializer, element, i2, elementType);
                            }
                        }
                    }
                }

                i4 = serializeWriter.count + 1;
                if (i4 > serializeWriter.buf.length) {
                    if (serializeWriter.writer != null) {
                        serializeWriter.flush();
                        i4 = 1;
                    } else {
                        serializeWriter.expandCapacity(i4);
                    }
                }
                serializeWriter.buf[serializeWriter.count] = 93;
                serializeWriter.count = i4;
            }


        } finally {
            jsonSerializer.context = serialContext;
        }
    }

}
