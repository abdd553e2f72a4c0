package com.wellatec.axiom.databind.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.owasp.html.HtmlPolicyBuilder;
import org.owasp.html.PolicyFactory;

/**
 * A Jackson deserializer which removes cross site scripting from HTML.
 *
 */
public class XssScrubber extends StdDeserializer<String> {

  /**
   * Built once and shared by every instance and every call: a policy that allows no element and
   * no attribute, so only the text remains.
   */
  private static final PolicyFactory POLICY = new HtmlPolicyBuilder().toFactory();

  public XssScrubber() {
    super(String.class);
  }

  @Override
  public String deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    String unscrubbedText = jp.getText();
    // Null text passes through as null.
    if (unscrubbedText == null) {
      return null;
    }

    // Apostrophes written as "&#39;" are turned back into a literal ', while other entities stay
    // encoded.
    return POLICY.sanitize(unscrubbedText).replace("&#39;", "'");
  }

}
