/*
 * Reads one object-typed JSON field during parsing. It picks a deserializer for the field's
 * declared type, or for that type resolved against a parameterized owner type, and deserializes
 * the value. The value then goes one of three ways: it is registered as a pending reference,
 * stored in a map keyed by field name, or assigned to the target object. The deserializer is
 * cached in valueReader, and readField and getValueReader share it.
 */
package com.ixlefen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

public class ObjectFieldReader extends BaseFieldReader {
  public Deserializer valueReader;
  
  public ObjectFieldReader(ParserSettings config, Class<?> type, FieldMeta fieldMeta) {
    super(type, fieldMeta, 2);
  }
  
  @Override
  public void readField(JsonParser2 parser, Object object, Type type, Map<String, Object> fieldValues) {
    // Lazily fetched from the parser's config on first use, though the parameterized branch below
    // replaces it on every such read.
    if (this.valueReader == null) {
      this.valueReader = parser.config.getDeserializer(this.fieldMeta.fieldClass, this.fieldMeta.fieldType);
    }
    
    Type valueType = this.fieldMeta.fieldType;
    // With a parameterized owner type, the field's type is resolved against it through
    // FieldMeta.resolveFieldType, and a reader for the resolved type replaces the cached one.
    if (type instanceof ParameterizedType) {
      PathNode pathNode = parser.context;
      if (pathNode != null) {
        pathNode.valueType = type;
      }
      
      valueType = FieldMeta.resolveFieldType(ownerClass, type, valueType);
      this.valueReader = parser.config.findDeserializer(valueType);
    }
    
    // A generic resolved type has its arguments substituted from the owner's raw-class type
    // parameters and actual arguments; a new ParameterizedTypeInfo is built only when
    // substituteTypeArguments returns true.
    if (valueType instanceof ParameterizedType && type instanceof ParameterizedType) {
      ParameterizedType valueParameterizedType = (ParameterizedType) valueType;
      ParameterizedType typeParameterizedType = (ParameterizedType) type;
      Type[] typeArguments = valueParameterizedType.getActualTypeArguments();
      Type rawType = typeParameterizedType.getRawType();
      if (rawType instanceof Class) {
        TypeVariable[] typeParameters = ((Class) rawType).getTypeParameters();
        if (TypeHelper.substituteTypeArguments(typeArguments, typeParameters, typeParameterizedType.getActualTypeArguments())) {
          valueType = new ParameterizedTypeInfo(typeArguments, valueParameterizedType.getOwnerType(), valueParameterizedType.getRawType());
        }
      }
    }
    
    Object value;
    // A field format is used only when the reader is a FormatDeserializer; otherwise the format is
    // ignored.
    if (this.fieldMeta.format != null && this.valueReader instanceof FormatDeserializer) {
      value = ((FormatDeserializer) this.valueReader).deserializeWithFormat(parser, valueType, this.fieldMeta.name, this.fieldMeta.format);
    } else {
      value = this.valueReader.deserialize(parser, valueType, this.fieldMeta.name);
    }
    
    // resolve status 1: the value is a reference that is resolved later
    if (parser.resolveStatus == 1) {
      // The latest resolve task records this reader and the current context, and the status resets
      // to 0 so that the next field is not also treated as a reference.
      JsonParser2.ResolveTask context = parser.getLastResolveTask();
      context.fieldReader = this;
      context.ownerContext = parser.context;
      parser.resolveStatus = 0;
    } else if (object == null) {
      fieldValues.put(this.fieldMeta.name, value);
    } else if (value != null || this.fieldMeta.fieldClass != Byte.TYPE && this.fieldMeta.fieldClass != Short.TYPE && this.fieldMeta.fieldClass != Float.TYPE && this.fieldMeta.fieldClass != Double.TYPE) {
      setValue(object, value);
    }
  }
  
  public Deserializer getValueReader(ParserSettings config) {
    if (this.valueReader == null) {
      this.valueReader = config.getDeserializer(this.fieldMeta.fieldClass, this.fieldMeta.fieldType);
    }
    
    return this.valueReader;
  }
}
