/*
 * Pairs a banner's message text with its MessageType.
 */
package com.wellatec.myoperations.data.pojo

data class BannerMessage(
    val type: MessageType,
    val message: String,
)
