package com.wellatec.api.axiom.generated.v3;

/**
 * Keep in mind that the constant names are the values. Renaming one changes what name() returns
 * and what valueOf accepts.
 */
public enum WorkDispatchAttributeType {

    /**
     * Delivery method for agronomic work.
     */
    DELIVERY_METHOD,

    /**
     * Requested date for customer order.
     */
    REQUESTED_DATE,

    /**
     * Order date attribute for customer order.
     */
    ORDERED_DATE,

    /**
     * Order group attribute for customer order.
     */
    ORDER_GROUP,

    /**
     * Order sub group attribute for customer order.
     */
    ORDER_SUB_GROUP,

    /**
     * Priority of the customer order.
     */
    PRIORITY,

    /**
     * Variable rate attribute for customer order.
     */
    VARIABLE_RATE,

    /**
     * Application type attribute for customer order.
     */
    APPLICATION_TYPE,

    /**
     * Crop chemistry attribute for customer order.
     */
    CROP_CHEMISTRY,

    /**
     * Identifier of the dispatch attachment file.
     */
    ATTACHMENT_FILE_ID

}
