package com.wellatec.axiom.databind.jackson;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.jsontype.impl.TypeIdResolverBase;
import com.fasterxml.jackson.databind.type.SimpleType;

public class V3TypeResolver extends TypeIdResolverBase {

  /**
   * The trailing dot lets prefix plus id form a full class name, e.g. "Foo" becomes
   * "com.wellatec.api.axiom.generated.v3.Foo".
   */
  public static final String V3_NAMESPACE = "com.wellatec.api.axiom.generated.v3.";

  private String getXmlType(Class<?> clazz) {
    if (clazz == null) {
      return null;
    }
    return stripNameSpace(clazz);
  }

  private String stripNameSpace(Class<?> clazz) {
    // Only classes in V3_NAMESPACE get a short id that typeFromId can turn back into the same
    // class.
    return clazz.getName().replace(V3_NAMESPACE, "");
  }

  private JavaType tryGetType(String typeName) {
    try {
      // Class.forName loads through this class's own class loader.
      return SimpleType.construct(Class.forName(typeName));
    } catch (ClassNotFoundException e) {
      // An unknown id becomes an unchecked JsonTypeNotFound with the full class name in the
      // message.
      throw new JsonTypeNotFound(typeName, e);
    }
  }

  public String buildTypeString(String typeName) {
    return V3_NAMESPACE + typeName;
  }

  @Override
  public JsonTypeInfo.Id getMechanism() {
    return JsonTypeInfo.Id.NAME;
  }

  @Override
  public String idFromValue(Object entity) {
    return getXmlType(entity.getClass());
  }

  @Override
  public JavaType typeFromId(DatabindContext context, String id) {
    JavaType named = typeFromId(id);
    // A requested app type that extends the named v3 type (LDAFieldOperation for "FieldOperation") is read as itself.
    return requested != null && named.getRawClass().isAssignableFrom(requested.getRawClass()) ? requested : named;
  }

  /** The type the caller asked to read, which Jackson hands each resolver it makes. */
  private JavaType requested;

  @Override
  public void init(JavaType baseType) {
    requested = baseType;
  }

  @Override
  public String idFromValueAndType(Object o, Class<?> aClass) {
    // Uses the given class, not the value's class, and a null class gives a null id.
    return getXmlType(aClass);
  }

  public JavaType typeFromId(String typeName) {
    return tryGetType(buildTypeString(typeName));
  }
}
