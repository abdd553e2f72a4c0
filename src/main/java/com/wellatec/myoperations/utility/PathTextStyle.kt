/*
 * Declares PathTextStyle as an AbstractDecoder over Any, with no members of its own.
 */
package com.wellatec.myoperations.utility

class PathTextStyle : AbstractDecoder<Any>()
