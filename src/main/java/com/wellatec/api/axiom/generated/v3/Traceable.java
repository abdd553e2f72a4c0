/*
 * Interface for types that expose a RecordMetadata through a getter and a setter.
 */
package com.wellatec.api.axiom.generated.v3;

public interface Traceable {

    RecordMetadata getRecordMetadata();

    void setRecordMetadata(RecordMetadata value);

}
