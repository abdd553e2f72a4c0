/*
 * Orders breadcrumbs by their event timestamps using the timestamp type's own compareTo, so
 * sorting with it puts earlier events first.
 */
package com.wellatec.myoperations.utility;

import app.model.BreadcrumbEntity;

import java.util.Comparator;

public final class BreadcrumbTimeComparator implements Comparator<BreadcrumbEntity> {

    @Override
    public final int compare(final BreadcrumbEntity crumb1, final BreadcrumbEntity crumb2) {
        return crumb1.getEventTimestamp().compareTo(crumb2.getEventTimestamp());
    }
}
