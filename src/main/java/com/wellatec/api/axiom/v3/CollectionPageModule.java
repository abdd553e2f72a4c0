/*
 * Registers a Jackson module that supplies a CollectionPageDeserializer when Jackson looks for a
 * deserializer of a collection type whose raw class is CollectionPage. Every other lookup, and
 * every collection type with another raw class, gets null, so Jackson falls back to its other
 * deserializer sources. When the module is registered on a mapper, setupModule adds one new
 * CollectionPageDeserializers instance. From then on Jackson consults that instance each time it
 * needs a deserializer.
 */
package com.wellatec.api.axiom.v3;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.type.ArrayType;
import com.fasterxml.jackson.databind.type.CollectionLikeType;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.MapLikeType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.ReferenceType;

/**
 * {@link Module} to register the {@link CollectionPage} deserializer.
 *
 */
public class CollectionPageModule extends Module {

  /**
   * The private constructor means only the enclosing module creates instances. Each lookup method
   * follows the Jackson contract that null means this source has no deserializer to offer.
   */
  public static class CollectionPageDeserializers implements Deserializers {

    @Override
    public JsonDeserializer<?> findArrayDeserializer(ArrayType type, DeserializationConfig config, BeanDescription beanDesc,
                                                     TypeDeserializer elementTypeDeserializer,
                                                     JsonDeserializer<?> elementDeserializer) {
      return null;
    }

    @Override
    public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) {
      return null;
    }

    @Override
    public JsonDeserializer<?> findCollectionDeserializer(CollectionType type, DeserializationConfig config,
                                                          BeanDescription beanDesc, TypeDeserializer elementTypeDeserializer,
                                                          JsonDeserializer<?> elementDeserializer) {

      // The exact equals check means subclasses of CollectionPage do not match. For example,
      // CollectionPage<Foo> matches, while ArrayList<Foo> or a subclass of CollectionPage falls
      // through to null.
      if (CollectionPage.class.equals(type.getRawClass())) {
        // The full type is passed on, not just the raw class, so the element type parameter stays
        // available to the deserializer.
        return new CollectionPageDeserializer(type);
      }

      // Null lets Jackson use its standard collection deserializer for every non-matching type.
      return null;
    }

    @Override
    public JsonDeserializer<?> findCollectionLikeDeserializer(CollectionLikeType type, DeserializationConfig config,
                                                              BeanDescription beanDesc,
                                                              TypeDeserializer elementTypeDeserializer,
                                                              JsonDeserializer<?> elementDeserializer) {
      return null;
    }

    @Override
    public JsonDeserializer<?> findEnumDeserializer(Class<?> type, DeserializationConfig config, BeanDescription beanDesc) {
      return null;
    }

    @Override
    public JsonDeserializer<?> findMapDeserializer(MapType type, DeserializationConfig config, BeanDescription beanDesc,
                                                   KeyDeserializer keyDeserializer,
                                                   TypeDeserializer elementTypeDeserializer,
                                                   JsonDeserializer<?> elementDeserializer) {
      return null;
    }

    @Override
    public JsonDeserializer<?> findMapLikeDeserializer(MapLikeType type, DeserializationConfig config, BeanDescription beanDesc,
                                                       KeyDeserializer keyDeserializer,
                                                       TypeDeserializer elementTypeDeserializer,
                                                       JsonDeserializer<?> elementDeserializer) {
      return null;
    }

    @Override
    public JsonDeserializer<?> findReferenceDeserializer(ReferenceType type, DeserializationConfig config,
                                                         BeanDescription beanDesc,
                                                         TypeDeserializer contentTypeDeserializer,
                                                         JsonDeserializer<?> contentDeserializer) {
      return null;
    }

    @Override
    public JsonDeserializer<?> findTreeNodeDeserializer(Class<? extends JsonNode> nodeType, DeserializationConfig config,
                                                        BeanDescription beanDesc) {
      return null;
    }

    private CollectionPageDeserializers() {
    }
  }

  @Override
  public String getModuleName() {
    // The module's name, which Jackson also uses by default as the module's identity when it is
    // registered.
    return "CollectionPageModule";
  }

  @Override
  public void setupModule(SetupContext context) {
    // Runs once per mapper registration, so each mapper gets its own lookup object.
    context.addDeserializers(new CollectionPageDeserializers());
  }

  @Override
  public Version version() {
    // Version 1.0.0 with an empty snapshot qualifier and null group and artifact ids.
    return new Version(1, 0, 0, "", null, null);
  }
}
