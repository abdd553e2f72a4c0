/*
 * Marks a completed round bale partition, adding only a numeric partition id to BaleEvent.
 */
package com.wellatec.api.axiom.generated.v3;

/**
 * Round Bale Partition Complete
 */
public class RoundBalePartitionComplete extends BaleEvent {
    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so it reads 0 when never set rather than null.
     */
    private long partitionId;

    /* Getters & Setters */
    public long getPartitionId() {
        return partitionId;
    }

    public void setPartitionId(long partitionId) {
        this.partitionId = partitionId;
    }
}
