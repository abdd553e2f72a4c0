/*
 * Represents an operator record with its identity, license, owning organization id and
 * modification time. It takes part in the Traceable and Archivable contracts through the archived
 * flag and record metadata accessors marked @Override. The only serialization hint here is
 * Jackson's JsonInclude on getDateModified.
 */
package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.UUID;

import org.joda.time.DateTime;

public class Operator
    extends Resource
    implements Traceable, Archivable
{

    protected UUID guid;
    protected String name;
    protected String license;
    protected Long orgId;
    protected DateTime dateModified;
    protected Boolean archived;
    protected RecordMetadata recordMetadata;
    protected String operatorImportStrategy;
    private final static long serialVersionUID = 1L;

    /**
     * archived is a Boolean, so null is kept apart from false and returned as is.
     */
    @Override
    public Boolean getArchived() {
        return archived;
    }

    /**
     * Include.ALWAYS makes Jackson write dateModified even when it is null, overriding any broader
     * non-null inclusion rule.
     */
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public DateTime getDateModified() {
        return dateModified;
    }

    public UUID getGuid() {
        return guid;
    }

    public String getLicense() {
        return license;
    }

    public String getName() {
        return name;
    }

    public String getOperatorImportStrategy() {
        return operatorImportStrategy;
    }

    public Long getOrgId() {
        return orgId;
    }

    @Override
    public RecordMetadata getRecordMetadata() {
        return recordMetadata;
    }

    @Override
    public void setArchived(Boolean value) {
        this.archived = value;
    }

    public void setDateModified(DateTime value) {
        this.dateModified = value;
    }

    public void setGuid(UUID value) {
        this.guid = value;
    }

    public void setLicense(String value) {
        this.license = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setOperatorImportStrategy(String value) {
        this.operatorImportStrategy = value;
    }

    public void setOrgId(Long value) {
        this.orgId = value;
    }

    @Override
    public void setRecordMetadata(RecordMetadata value) {
        this.recordMetadata = value;
    }

}
