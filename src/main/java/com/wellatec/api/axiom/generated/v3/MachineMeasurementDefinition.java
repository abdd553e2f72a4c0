/*
 * Describes a measurement by its name, its unit of measure, a DefinedValueRepresentation axes
 * group, and a BucketDefinitions wrapper. That wrapper holds a list of BucketDefinition entries,
 * each a sequence number with a description. Scalar fields and the wrapper use plain get/set pairs
 * and may be null; the inner list getter builds its list lazily.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MachineMeasurementDefinition extends Resource {

    private final static long serialVersionUID = 1L;
    protected MachineMeasurementDefinition.BucketDefinitions bucketDefinitions;
    protected String name;
    /**
     * Free-form string, not checked against any set of units here.
     */
    protected String unitOfMeasure;
    protected DefinedValueRepresentation axesGroup;

    public DefinedValueRepresentation getAxesGroup() {
        return axesGroup;
    }

    public void setAxesGroup(DefinedValueRepresentation value) {
        this.axesGroup = value;
    }

    public MachineMeasurementDefinition.BucketDefinitions getBucketDefinitions() {
        return bucketDefinitions;
    }

    public void setBucketDefinitions(MachineMeasurementDefinition.BucketDefinitions value) {
        this.bucketDefinitions = value;
    }

    public static class BucketDefinitions implements Serializable {

        private final static long serialVersionUID = 1L;
        protected List<MachineMeasurementDefinition.BucketDefinitions.BucketDefinition> bucketDefinitions;

        /**
         * Creates an empty list the first time the field is null and hands out the live list,
         * which is the only way to add definitions.
         */
        public List<MachineMeasurementDefinition.BucketDefinitions.BucketDefinition> getBucketDefinitions() {
            if (bucketDefinitions == null) {
                bucketDefinitions = new ArrayList<MachineMeasurementDefinition.BucketDefinitions.BucketDefinition>();
            }
            return this.bucketDefinitions;
        }

        public static class BucketDefinition implements Serializable {

            private final static long serialVersionUID = 1L;
            /**
             * Boxed Integer, null when unset. MachineMeasurement buckets carry a sequenceNumber of
             * the same type, but no method here pairs a definition with a bucket.
             */
            protected Integer sequenceNumber;
            protected String description;

            public Integer getSequenceNumber() {
                return sequenceNumber;
            }

            public void setSequenceNumber(Integer value) {
                this.sequenceNumber = value;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String value) {
                this.description = value;
            }

        }

    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String value) {
        this.unitOfMeasure = value;
    }

}
