/*
 * Exercises AxiomBaseObjectMapper's reading of JSON into the v3 generated types. It covers the
 * @type property choosing a subclass, markup scrubbing of string fields, refusal of unknown type
 * names, reading a CollectionPage, and JodaConverter's date handling in both directions. Each test
 * reads a literal JSON string, or converts a literal date, and checks the resulting fields.
 */
package com.wellatec.axiom.databind.jackson

import com.fasterxml.jackson.core.type.TypeReference
import com.wellatec.api.axiom.generated.v3.AbstractMeasurement
import com.wellatec.api.axiom.generated.v3.AddressElement
import com.wellatec.api.axiom.generated.v3.Client
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.Resource
import com.wellatec.api.axiom.v3.CollectionPage
import com.wellatec.api.axiom.v3.JodaConverter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AxiomBaseObjectMapperTest {
    private val mapper = AxiomBaseObjectMapper()

    @Test
    fun typeNamesTheV3ClassAndMissingTypeReadsAsDeclaredType() {
        // The extra property is not part of the type, yet the read succeeds, so unknown properties
        // are skipped.
        val m = mapper.readValue("""{"@type":"MeasurementAsDouble","valueAsDouble":2.5,"unit":"ha","extra":1}""", AbstractMeasurement::class.java)
        assertEquals(2.5, (m as MeasurementAsDouble).valueAsDouble!!, 0.0)
        // Without @type the object reads as the class that was asked for.
        val c = mapper.readValue("""{"id":"c1","name":"Smith"}""", Client::class.java)
        assertEquals("Smith", c.name)
    }

    @Test
    fun scrubbedStringFieldDropsMarkup() {
        // The script element is dropped together with its content, and the b tags are stripped,
        // leaving the plain text with its apostrophe.
        val e = mapper.readValue("""{"elementValue":"<script>alert(1)</script>O'Brien <b>Farm</b>"}""", AddressElement::class.java)
        assertEquals("O'Brien Farm", e.elementValue)
    }

    @Test
    fun unknownTypeIsRefused() {
        val e = runCatching { mapper.readValue("""{"@type":"NoSuchThing","id":"x"}""", Resource::class.java) }.exceptionOrNull()
        // The JsonTypeNotFound may arrive wrapped in other exceptions, so the loop walks the cause
        // chain until it finds one or the chain ends.
        var cause = e
        while (cause != null && cause !is JsonTypeNotFound) cause = cause.cause
        assertTrue("got $e", cause is JsonTypeNotFound)
    }

    @Test
    fun collectionPageReadsValuesLinksAndTotal() {
        val json = """{"links":[{"rel":"nextPage","uri":"https://example.invalid/clients;start=2"}],"total":3,"other":{"a":[1]},
            "values":[{"@type":"Client","name":"A"},{"name":"B"}]}"""
        // The anonymous TypeReference keeps the Client element type; the second value has no @type
        // and still reads as Client, and the unknown other field is skipped.
        val page = mapper.readValue(json, object : TypeReference<CollectionPage<Client>>() {})
        assertEquals(listOf("A", "B"), page.map { it.name })
        assertEquals("nextPage", page.links.single().rel)
        assertEquals(3, page.total)
    }

    @Test
    fun jodaDatesReadIsoOrEpochAndWriteUtc() {
        val t = DateTime(2020, 5, 1, 10, 0, DateTimeZone.forOffsetHours(2))
        // 10:00 at +02:00 is written as 08:00 in UTC.
        assertEquals("2020-05-01T08:00:00.000Z", JodaConverter.marshal(t))
        assertEquals(t.millis, JodaConverter.unmarshal("2020-05-01T08:00:00.000Z")!!.millis)
        // A string of epoch milliseconds reads back to the same instant as the ISO form.
        assertEquals(t.millis, JodaConverter.unmarshal(t.millis.toString())!!.millis)
        // Unparseable and empty strings give null rather than an exception.
        assertNull(JodaConverter.unmarshal("not a date"))
        assertNull(JodaConverter.unmarshal(""))
    }
}
