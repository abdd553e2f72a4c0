/*
 * Granularity tags for measurements; the display helpers read only CHUNK entries.
 */
package com.wellatec.myoperations.data.pojo

enum class MonitorMeasurementType { CHUNK, DAILY }
