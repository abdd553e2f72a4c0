/*
 * Stand-in for the credential-created event of the Okta auth-foundation library (com.okta.kotlin,
 * not served).
 */
package com.okta.authfoundation.credential.events

import com.okta.authfoundation.events.Event
import credential.Credential

class CredentialCreatedEvent(val credential: Credential) : Event

class CredentialStoredEvent(val credential: Credential) : Event

class CredentialStoredAfterRemovedEvent(val credential: Credential) : Event
