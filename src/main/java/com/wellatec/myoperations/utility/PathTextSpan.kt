/*
 * Subclasses AbstractDecoder over Any without adding or overriding any member.
 */
package com.wellatec.myoperations.utility

class PathTextSpan : AbstractDecoder<Any>()
