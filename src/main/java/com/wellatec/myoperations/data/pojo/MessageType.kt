/*
 * Message categories, covering severities plus new-item and loading states.
 */
package com.wellatec.myoperations.data.pojo

enum class MessageType {
    INFO, SUCCESS, CAUTION, ERROR, NEW, LOADING
}
