/*
 * Empty open base class that declares no members of its own.
 */
package app.model

open class StabilityHolder
