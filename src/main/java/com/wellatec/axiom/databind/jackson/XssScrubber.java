package com.wellatec.axiom.databind.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import collect.ArrayCapacity;
import collect.CollectionUtils;
import collect.FilterStatus;
import collect.ImmutableEntry;
import collect.ImmutableMap;
import collect.MapFactory;
import collect.RegularSet;
import collect.SingletonMap;

import guard.GuardContext;

import html.AttributePolicy;
import html.BoundaryConverters;
import html.ElementAndAttributes;
import html.ElementPolicy;
import html.ElementPolicyJoiner;
import html.FileResourceChangeRequestDeleteQuery;
import html.FileResourceChangeRequestInsertAdapter;
import html.GuardMaker;
import html.MachineRef;
import html.OutputHooks;
import html.Policies;
import html.PolicyBuilder;
import html.ProtocolPolicy;
import html.SizedByteBuffer;
import html.SkipMode;
import html.StandardUrlPolicy;
import html.Token;
import html.TokenType;
import html.TypedOutput;
import html.UnitUtils;

import lexer.Tokenizer;

/**
 * A Jackson deserializer which removes cross site scripting from HTML.
 *
 */
public class XssScrubber extends StdDeserializer<String> {

  /**
   * Built once in the static block and shared by every instance and every call.
   */
  private static final MachineRef POLICY;

  static {
    PolicyBuilder policyBuilder = new PolicyBuilder();

    // Only names whose flag is exactly Boolean.TRUE are collected, so false and null flags are
    // left out.
    FilterStatus.Builder flaggedNames = FilterStatus.Defaults.EMPTY_BUILDER;
    for (Map.Entry entry : (Set<Map.Entry>) policyBuilder.flags.entrySet()) {
      if (Boolean.TRUE.equals(entry.getValue())) {
        Object key = entry.getKey();
        Objects.requireNonNull(flaggedNames);
        Objects.requireNonNull(key);
        flaggedNames = flaggedNames.add(key);
      }
    }

    // A compiled result already on the builder is reused. Otherwise one is built below and stored
    // back on the builder.
    PolicyBuilder.Compiled compiled = policyBuilder.compiled;
    if (compiled == null) {
      // These are copies, so the joins below do not change the builder's maps. The attribute maps
      // are also copied one level deeper because the per-element pass writes into them.
      LinkedHashMap elementPolicies = new LinkedHashMap<>(policyBuilder.elementPolicies);
      LinkedHashMap attributesByElement = new LinkedHashMap<>(policyBuilder.attributesByElement);
      for (Map.Entry entry : (Set<Map.Entry>) attributesByElement.entrySet()) {
        entry.setValue(new LinkedHashMap<>((Map) entry.getValue()));
      }
      LinkedHashMap globalAttributes = new LinkedHashMap<>(policyBuilder.globalAttributes);
      FilterStatus protocols = FilterStatus.copyOf(policyBuilder.protocols);

      // links get an extra element policy joined to their own
      ElementPolicy anchorPolicy = (ElementPolicy) elementPolicies.get("a");
      // Only an existing "a" policy is extended. Its own policy comes first in the chain, and null
      // parts are not added.
      if (anchorPolicy != null) {
        RegularSet linkSet = RegularSet.INSTANCE;
        ElementPolicy[] parts = {
          anchorPolicy,
          linkSet.isEmpty() && linkSet.isEmpty()
            ? PolicyBuilder.LinkPolicy.DEFAULT
            : new PolicyBuilder.LinkPolicy(linkSet, linkSet)
        };
        Policies.Joiner<ElementPolicy, ElementPolicy.Chain> joiner = new ElementPolicyJoiner();
        for (ElementPolicy part : parts) {
          if (part != null) {
            joiner.add(part);
          }
        }
        elementPolicies.put("a", (ElementPolicy) joiner.join());
      }

      // Exactly mailto, http and https select StandardUrlPolicy. Any other set, including a
      // subset, is checked by a ProtocolPolicy over that set.
      Object urlPolicy = protocols.size() == 3 && protocols.contains("mailto") && protocols.contains("http")
              && protocols.contains("https")
        ? StandardUrlPolicy.INSTANCE
        : new ProtocolPolicy(protocols);

      Map guards = PolicyBuilder.GUARDS;
      Set guardNames = guards.keySet();
      Set unusedGuards;
      if (guardNames instanceof Collection) {
        unusedGuards = new LinkedHashSet<>(guardNames);
      } else {
        LinkedHashSet copy = new LinkedHashSet<>();
        CollectionUtils.addAll(copy, guardNames.iterator());
        unusedGuards = copy;
      }

      AttributePolicy defaultAttributePolicy = policyBuilder.defaultAttributePolicy;
      GuardContext guardContext = new GuardContext(urlPolicy, defaultAttributePolicy, null);
      for (Map.Entry entry : (Set<Map.Entry>) guards.entrySet()) {
        String name = (String) entry.getKey();
        // A guard is applied only where the attribute is already allowed, so it never adds an
        // attribute.
        if (globalAttributes.containsKey(name)) {
          // Removed here so the per-element pass below does not apply the same guard a second
          // time.
          unusedGuards.remove(name);
          globalAttributes.put(name, AttributePolicy.Util.join(
            ((GuardMaker) entry.getValue()).make(guardContext), (AttributePolicy) globalAttributes.get(name)
          ));
        }
      }
      for (Map.Entry entry : (Set<Map.Entry>) attributesByElement.entrySet()) {
        Map attributes = (Map) entry.getValue();
        for (String name : (Set<String>) unusedGuards) {
          if (attributes.containsKey(name)) {
            attributes.put(name, AttributePolicy.Util.join(
              ((GuardMaker) guards.get(name)).make(guardContext), (AttributePolicy) attributes.get(name)
            ));
          }
        }
      }

      // Starts with room for 4 elements and grows when that is exceeded.
      Map.Entry[] entries = new Map.Entry[4];
      int count = 0;
      for (Map.Entry entry : (Set<Map.Entry>) elementPolicies.entrySet()) {
        String elementName = (String) entry.getKey();
        ElementPolicy elementPolicy = (ElementPolicy) entry.getValue();
        // Rejected elements are left out of the compiled map entirely.
        if (ElementPolicy.REJECT.equals(elementPolicy)) {
          continue;
        }

        Map elementAttributes = (Map) attributesByElement.get(elementName);
        if (elementAttributes == null) {
          elementAttributes = MapFactory.EMPTY;
        }

        ImmutableMap.Builder attributes = new ImmutableMap.Builder<>();
        AttributePolicy reject = AttributePolicy.REJECT;
        for (Map.Entry attribute : (Set<Map.Entry>) elementAttributes.entrySet()) {
          String attributeName = (String) attribute.getKey();
          // Names that are also global are skipped here and joined with the global policy in the
          // next loop, so each name is put once.
          if (globalAttributes.containsKey(attributeName)) {
            continue;
          }
          AttributePolicy attributePolicy = (AttributePolicy) attribute.getValue();
          if (!reject.equals(attributePolicy)) {
            attributes.put(attributeName, attributePolicy);
          }
        }
        // Every global attribute is joined with this element's own policy for that name, which may
        // be null. The attribute is dropped when the join yields REJECT.
        for (Map.Entry global : (Set<Map.Entry>) globalAttributes.entrySet()) {
          String attributeName = (String) global.getKey();
          AttributePolicy joined = AttributePolicy.Util.join(
            (AttributePolicy) elementAttributes.get(attributeName), (AttributePolicy) global.getValue()
          );
          if (!reject.equals(joined)) {
            attributes.put(attributeName, joined);
          }
        }
        ImmutableMap attributeMap = attributes.build();

        // An explicit skip mode wins. Without one, SKIPPED_BY_DEFAULT decides.
        SkipMode skipMode = (SkipMode) policyBuilder.skipModes.get(elementName);
        if (skipMode == null) {
          if (PolicyBuilder.SKIPPED_BY_DEFAULT.containsKey(elementName)) {
            skipMode = SkipMode.SKIP_BY_DEFAULT;
          } else {
            skipMode = SkipMode.DO_NOT_SKIP_BY_DEFAULT;
          }
        }

        ElementAndAttributes element = new ElementAndAttributes(elementName, elementPolicy, attributeMap, skipMode);
        int newCount = count + 1;
        if (newCount > entries.length) {
          entries = Arrays.copyOf(entries, ArrayCapacity.Growth.expand(entries.length, newCount));
        }
        entries[count] = new ImmutableEntry<>(elementName, element);
        count = newCount;
      }

      ImmutableMap elements;
      // 0 entries give EMPTY and 1 gives a SingletonMap. More are copied with count, so unused
      // array slots past count are ignored.
      if (count != 0) {
        if (count != 1) {
          elements = MapFactory.fromEntries(count, entries);
        } else {
          Map.Entry entry = entries[0];
          Objects.requireNonNull(entry);
          elements = new SingletonMap<>(entry.getKey(), entry.getValue());
        }
      } else {
        elements = MapFactory.EMPTY;
      }
      compiled = policyBuilder.compiled = new PolicyBuilder.Compiled(globalAttributes, elements);
    }

    Objects.requireNonNull(flaggedNames);
    // Sealed only after all flagged names are added.
    FilterStatus names = flaggedNames.seal().build();
    ImmutableMap.copyOf(compiled.attributes);
    OutputHooks firstHooks = policyBuilder.firstHooks;
    OutputHooks secondHooks = policyBuilder.secondHooks;
    ImmutableMap<String, ElementAndAttributes> elements = compiled.elements;
    POLICY = new MachineRef(elements, names, firstHooks, secondHooks);
  }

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

    MachineRef policy = POLICY;
    // The input length is only the starting capacity, and the output can grow past it.
    StringBuilder buffer = new StringBuilder(unscrubbedText.length());

    FileResourceChangeRequestDeleteQuery output;
    if ((Object) buffer instanceof Closeable) {
      output = new FileResourceChangeRequestDeleteQuery.Closing(buffer);
    } else if (TypedOutput.TARGET_TYPE != null && TypedOutput.TARGET_TYPE.isInstance(buffer)) {
      output = new TypedOutput(buffer);
    } else {
      output = new FileResourceChangeRequestDeleteQuery(buffer);
    }

    Objects.requireNonNull((OutputHooks.Hook) policy.startHooks);
    ImmutableMap<String, ElementAndAttributes> directionData = policy.directionData;
    FilterStatus<String> allowedSchemes = policy.allowedSchemes;

    FileResourceChangeRequestInsertAdapter safeOutputter = new FileResourceChangeRequestInsertAdapter(
      output, directionData, allowedSchemes
    );
    SizedByteBuffer sanitizer = new SizedByteBuffer(safeOutputter);
    // the nesting limit may not be set below the number of already open elements
    if (sanitizer.openElements.size > 256) {
      throw new IllegalStateException();
    }
    // Caps open elements at 256 for this parse.
    sanitizer.nestingLimit = 256;
    Objects.requireNonNull((OutputHooks.Hook) policy.endHooks);
    // Initialized after the limit is set and before any token is fed.
    sanitizer.init();

    Tokenizer tokenizer = new BoundaryConverters(unscrubbedText);

    LinkedList<String> tagAndAttrib = new LinkedList<>();
    String holder;
    int er;
    int firstChar;
    int endChar;
    while (tokenizer.hasValue()) {
      Token token = tokenizer.take();
      switch (token.type.ordinal()) {
        case 9: // text
          holder = unscrubbedText.substring(token.start, token.end);
          // Entities in text runs are unescaped before the sanitizer sees them.
          holder = UnitUtils.unescapeEntities(holder);
          sanitizer.text(holder);
          break;

        case 5: // entity
          holder = unscrubbedText.substring(token.start, token.end);
          // Only decoded when an entity is found, otherwise passed on as written.
          if ((er = UnitUtils.indexOfEntity(holder)) >= 0) {
            StringBuilder sb = new StringBuilder(holder);
            UnitUtils.decodeEntity(er, sb);
            holder = sb.toString();
          }

          sanitizer.text(holder);
          break;

        case 7: // tag begin
          // The token starts with '<', so '/' at offset 1 marks a closing tag whose name starts at
          // offset 2.
          if (unscrubbedText.charAt(token.start + 1) == '/') {
            sanitizer.closeTag(BoundaryConverters.normalizeName(
              unscrubbedText.substring(token.start + 2, token.end)
            ));
            // Anything after the closing tag's name, up to tag end or end of input, is discarded,
            // so attributes on closing tags are ignored.
            while (tokenizer.hasValue() && tokenizer.take().type != TokenType.TAGEND) {
              // swallow tokens
            }

            break;
          }

          // Reused for each tag as a flat list of alternating name and value.
          tagAndAttrib.clear();
          // an attribute name without a value yet; such an attribute gets its name as value
          boolean attrNamePending = false;
          attributes:
          while (tokenizer.hasValue()) {

            Token t2 = tokenizer.take();
            switch (t2.type.ordinal()) {
              case 0: // attribute name
                // The previous name got no value, so its name is repeated as its value, e.g.
                // <input disabled> gives "disabled", "disabled".
                if (attrNamePending) {
                  tagAndAttrib.add(tagAndAttrib.getLast());
                }
                attrNamePending = true;

                tagAndAttrib.add(BoundaryConverters.normalizeAttrName(
                  unscrubbedText.substring(t2.start, t2.end)
                ));
                break;

              case 1: // attribute value
                holder = unscrubbedText.substring(t2.start, t2.end);

                int hLen = holder.length();
                if (hLen > 0) {
                  endChar = hLen - 1;
                  char lastHolderChar = holder.charAt(endChar);
                  if (lastHolderChar == '"' || lastHolderChar == '\'') {
                    // Matching quotes are both removed ("x" becomes x). With a mismatched first
                    // character only the trailing quote goes (x" becomes x), and a lone quote
                    // becomes empty.
                    firstChar = hLen == 1 || lastHolderChar != holder.charAt(0) ? 0 : 1;
                    holder = holder.substring(firstChar, endChar);
                  }
                }

                holder = UnitUtils.unescapeEntities(holder);
                tagAndAttrib.add(holder);
                attrNamePending = false;
                break;

              case 8: // tag end
                break attributes;

              default:
                break;
            }
          }

          // A valueless last attribute, before tag end or end of input, gets the same treatment.
          if (attrNamePending) {
            tagAndAttrib.add(tagAndAttrib.getLast());
          }

          // The tag name starts after '<' at offset 1.
          sanitizer.openTag(
            BoundaryConverters.normalizeName(
              unscrubbedText.substring(token.start + 1, token.end)
            ),
            tagAndAttrib
          );
          break;

        default:
          // NOOP, skip any other tokens
      }
    }

    // Runs after the last token and before the buffer is read.
    sanitizer.finish();
    // Apostrophes written as "&#39;" are turned back into a literal ', while other entities stay
    // encoded.
    return buffer.toString().replace("&#39;", "'");
  }

}
