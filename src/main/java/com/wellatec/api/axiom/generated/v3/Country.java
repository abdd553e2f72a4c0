/*
 * Holds a country record that Jackson reads from and writes to JSON, adding code, name, region and
 * audit fields to Resource. Unknown incoming properties are skipped instead of failing the read,
 * and null fields are left out when writing.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.StringJoiner;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Country extends Resource{

    @JsonProperty("code")
    private String code;
    @JsonProperty("createdBy")
    private String createdBy;
    @JsonProperty("creationTime")
    private DateTime creationTime;
    @JsonProperty("modifiedBy")
    private String modifiedBy;
    @JsonProperty("modifiedTime")
    private DateTime modifiedTime;
    @JsonProperty("name")
    private String name;
    /**
     * Because the field is a boxed Integer, an absent region stays null and is omitted from output
     * rather than written as 0.
     */
    @JsonProperty("region")
    private Integer region;


    public String getCode() {
        return this.code;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public DateTime getCreationTime() {
        return this.creationTime;
    }

    public String getModifiedBy() {
        return this.modifiedBy;
    }

    public DateTime getModifiedTime() {
        return this.modifiedTime;
    }

    public String getName() {
        return this.name;
    }

    public Integer getRegion() {
        return this.region;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setCreatedBy(final String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreationTime(final DateTime creationTime) {
        this.creationTime = creationTime;
    }

    public void setModifiedBy(final String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedTime(final DateTime modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setRegion(final Integer region) {
        this.region = region;
    }

    @Override
    public String toString() {
        // Only name, code and region appear, so audit fields never show in logs; nulls print
        // literally, for example Country[name='null', code='AB', region=null].
        return new StringJoiner(", ", "Country[", "]")
                .add("name='" + this.name + "'")
                .add("code='" + this.code + "'")
                .add("region=" + this.region)
                .toString();
    }
}
