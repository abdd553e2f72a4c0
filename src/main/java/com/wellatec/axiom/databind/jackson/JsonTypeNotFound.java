/*
 * Unchecked exception that names the JSON type id whose class failed to load.
 */
package com.wellatec.axiom.databind.jackson;

public class JsonTypeNotFound extends RuntimeException {

  public JsonTypeNotFound(String typeName, ClassNotFoundException e) {
    super("Json Object had a type that could not be found as a real class! " + typeName, e);
  }

}
