/*
 * Empty class with no fields or methods; it holds no behaviour.
 */
package com.wellatec.myoperations.utility;

public final class Placeholder {
}
