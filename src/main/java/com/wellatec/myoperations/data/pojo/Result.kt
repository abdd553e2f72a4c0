package com.wellatec.myoperations.data.pojo

/**
 * A repository answer: whether the call succeeded, and its value (an empty value on failure).
 */
data class Result<out T>(val success: Boolean, val value: T)
