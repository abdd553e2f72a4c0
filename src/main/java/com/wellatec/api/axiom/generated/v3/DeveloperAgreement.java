/*
 * Records who accepted a developer agreement and when, as a user id and a Joda DateTime timestamp
 * with plain getters and setters.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class DeveloperAgreement extends Resource {
    private DateTime timestamp;
    private String userId;

    public DateTime getTimestamp(){
        return this.timestamp;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setTimestamp(DateTime timestamp){
        this.timestamp = timestamp;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

}
