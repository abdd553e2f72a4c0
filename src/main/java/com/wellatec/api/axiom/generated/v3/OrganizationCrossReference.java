/*
 * Links an organisation id to external container and contribution-definition ids and records who
 * created and last modified the link and when. Unlike its annotated neighbours it has no JAXB
 * annotations, only public fields, plain getters and setters, and a toString that prints every
 * field.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import org.joda.time.DateTime;

public class OrganizationCrossReference extends Resource implements Serializable
{
    private final static long serialVersionUID = 1L;

    /**
     * Boxed Long, so an unset organisation id stays null.
     */
    public Long orgId;
    public String externalContainerId;
    public String externalContributionDefinitionId;
    public String creationContributionDefinitionId;
    public String lastModifiedContributionDefinitionId;
    public String createdBy;
    public String lastModifiedBy;
    /**
     * A Joda DateTime, like the other two timestamps. Nothing here checks it against
     * createTimestamp or lastModifiedTimestamp.
     */
    public DateTime deleteTimestamp;
    public DateTime createTimestamp;
    public DateTime lastModifiedTimestamp;

    public DateTime getCreateTimestamp()
    {
        return createTimestamp;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public String getCreationContributionDefinitionId()
    {
        return creationContributionDefinitionId;
    }

    public DateTime getDeleteTimestamp()
    {
        return deleteTimestamp;
    }

    public String getExternalContainerId()
    {
        return externalContainerId;
    }

    public String getExternalContributionDefinitionId()
    {
        return externalContributionDefinitionId;
    }

    public String getLastModifiedBy()
    {
        return lastModifiedBy;
    }

    public String getLastModifiedContributionDefinitionId()
    {
        return lastModifiedContributionDefinitionId;
    }

    public DateTime getLastModifiedTimestamp()
    {
        return lastModifiedTimestamp;
    }

    public Long getOrgId()
    {
        return orgId;
    }

    /**
     * Setters store any value, null included, with no validation. Their parameters shadow the
     * fields, which is why each assignment uses this.
     */
    public void setCreateTimestamp(DateTime createTimestamp)
    {
        this.createTimestamp = createTimestamp;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public void setCreationContributionDefinitionId(String creationContributionDefinitionId)
    {
        this.creationContributionDefinitionId = creationContributionDefinitionId;
    }

    public void setDeleteTimestamp(DateTime deleteTimestamp)
    {
        this.deleteTimestamp = deleteTimestamp;
    }

    public void setExternalContainerId(String externalContainerId)
    {
        this.externalContainerId = externalContainerId;
    }

    public void setExternalContributionDefinitionId(String externalContributionDefinitionId)
    {
        this.externalContributionDefinitionId = externalContributionDefinitionId;
    }

    public void setLastModifiedBy(String lastModifiedBy)
    {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedContributionDefinitionId(String lastModifiedContributionDefinitionId)
    {
        this.lastModifiedContributionDefinitionId = lastModifiedContributionDefinitionId;
    }

    public void setLastModifiedTimestamp(DateTime lastModifiedTimestamp)
    {
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    public void setOrgId(Long orgId)
    {
        this.orgId = orgId;
    }

    /**
     * Builds the text by concatenation, so nulls print as null. The four id strings are wrapped in
     * single quotes, while createdBy, lastModifiedBy and the timestamps are not. For orgId 5 and
     * externalContainerId "abc" it starts OrganizationCrossReference{orgId=5,
     * externalContainerId='abc', and a null id shows as 'null'.
     */
    @Override
    public String toString()
    {
        return "OrganizationCrossReference{" +
                        "orgId=" + orgId +
                        ", externalContainerId='" + externalContainerId + '\'' +
                        ", externalContributionDefinitionId='" + externalContributionDefinitionId + '\'' +
                        ", creationContributionDefinitionId='" + creationContributionDefinitionId + '\'' +
                        ", lastModifiedContributionDefinitionId='" + lastModifiedContributionDefinitionId + '\'' +
                        ", createdBy=" + createdBy +
                        ", lastModifiedBy=" + lastModifiedBy +
                        ", deleteTimestamp=" + deleteTimestamp +
                        ", createTimestamp=" + createTimestamp +
                        ", lastModifiedTimestamp=" + lastModifiedTimestamp +
                        '}';
    }
}
