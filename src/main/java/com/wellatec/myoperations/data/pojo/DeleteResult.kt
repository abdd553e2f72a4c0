package com.wellatec.myoperations.data.pojo

import com.wellatec.myoperations.utility.ConsumableValue

/**
 * Using this class to wrap the event result so event is handled only once
 */
class DeleteResult(message: String, success: Boolean) {
  /**
   * The pair holds the message first and the success flag second.
   */
  private val eventResult: ConsumableValue<Pair<String, Boolean>> = ConsumableValue(Pair(message, success))

  fun getContentIfNotHandled(): Pair<String, Boolean>? {
    return eventResult.consume()
  }
}
