/*
 * Pairs a MachineMeasurementDefinition with a Series of values built from nested static classes. A
 * Series holds Intervals, each Interval holds one Buckets wrapper, and that wrapper holds the list
 * of Bucket entries, each with a sequence number and a double value. A value is read as
 * measurement.getSeries().getIntervals().get(i).getBuckets().getBuckets().get(j).getValue(). The
 * two list getters never return null, but getSeries and Interval.getBuckets can.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MachineMeasurement extends Resource {

    private final static long serialVersionUID = 1L;
    protected MachineMeasurementDefinition machineMeasurementDefinition;
    protected MachineMeasurement.Series series;

    public MachineMeasurementDefinition getMachineMeasurementDefinition() {
        return machineMeasurementDefinition;
    }

    public void setMachineMeasurementDefinition(MachineMeasurementDefinition value) {
        this.machineMeasurementDefinition = value;
    }

    public MachineMeasurement.Series getSeries() {
        return series;
    }

    public void setSeries(MachineMeasurement.Series value) {
        this.series = value;
    }

    public static class Series implements Serializable {

        private final static long serialVersionUID = 1L;
        protected List<MachineMeasurement.Series.Interval> intervals;

        /**
         * Creates an empty list on the first call and returns the live list; with no setter,
         * intervals are added through it.
         */
        public List<MachineMeasurement.Series.Interval> getIntervals() {
            if (intervals == null) {
                intervals = new ArrayList<MachineMeasurement.Series.Interval>();
            }
            return this.intervals;
        }

        public static class Interval implements Serializable {

            private final static long serialVersionUID = 1L;
            protected MachineMeasurement.Series.Interval.Buckets buckets;

            /**
             * Returns the Buckets wrapper, not the list, and may return null because it is not
             * created lazily; check it before calling its getBuckets.
             */
            public MachineMeasurement.Series.Interval.Buckets getBuckets() {
                return buckets;
            }

            public void setBuckets(MachineMeasurement.Series.Interval.Buckets value) {
                this.buckets = value;
            }

            public static class Buckets implements Serializable {

                private final static long serialVersionUID = 1L;
                protected List<MachineMeasurement.Series.Interval.Buckets.Bucket> buckets;

                /**
                 * Lazily creates the Bucket list, so this getter never returns null, even when the
                 * wrapper arrived empty.
                 */
                public List<MachineMeasurement.Series.Interval.Buckets.Bucket> getBuckets() {
                    if (buckets == null) {
                        buckets = new ArrayList<MachineMeasurement.Series.Interval.Buckets.Bucket>();
                    }
                    return this.buckets;
                }

                public static class Bucket implements Serializable {

                    private final static long serialVersionUID = 1L;
                    protected Integer sequenceNumber;
                    /**
                     * Primitive double, so an unset value reads 0.0 and cannot be told apart from
                     * a real zero, while sequenceNumber reads null.
                     */
                    protected double value;

                    public Integer getSequenceNumber() {
                        return sequenceNumber;
                    }

                    public void setSequenceNumber(Integer value) {
                        this.sequenceNumber = value;
                    }

                    public double getValue() {
                        return value;
                    }

                    public void setValue(double value) {
                        this.value = value;
                    }

                }

            }

        }

    }

}
