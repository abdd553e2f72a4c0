/*
 * Stand-in for the event coordinator of the Okta auth-foundation library (com.okta.kotlin, not
 * served). The app registers no event handler, so an event sent here reaches no one.
 */
package com.okta.authfoundation.events

interface Event

class EventCoordinator {
  fun sendEvent(event: Event) {}
}
