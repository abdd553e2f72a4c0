package com.wellatec.myoperations.utility

import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.UnitOfMeasure

import java.util.ArrayList

import kotlinx.coroutines.w1_2

inline fun <reified T : Enum<T>> createEnumDescriptor(
    name: String,
    values: Array<T>
): gs.f0_2<T> {
    return gs.f0_2(name, values)
}

/*
For getting the default unit of measure of a material classification.
 */
fun findDefaultUnitOfMeasure(materialClassification: ChemicalMaterialClassification, unitOfMeasures: List<UnitOfMeasure>?): UnitOfMeasure {
    val vrIds = getVrAppRateTargets(materialClassification.name)
    // first throws NoSuchElementException when no matching unit is default, including when the
    // list is null or empty.
    return filterUnitsByVrIds(vrIds, unitOfMeasures).first { (it as UnitOfMeasure).isDefault }
}

fun findDefaultUnitOfMeasureByName(materialClassification: String, unitOfMeasures: List<UnitOfMeasure>?): UnitOfMeasure {
    val vrIds = getVrAppRateTargets(materialClassification)
    return filterUnitsByVrIds(vrIds, unitOfMeasures).first { (it as UnitOfMeasure).isDefault }
}

fun filterUnitsByVrIds(vrIds: ArrayList<String>, unitOfMeasures: List<UnitOfMeasure>?): List<UnitOfMeasure> {
    // A null list yields an empty list, never null.
    val listOfUnits = unitOfMeasures?.filterTo(ArrayList()) { vrIds.contains(it.vrId) }
    return listOfUnits ?: arrayListOf()
}

/**
 * DRY maps to the mass target, LIQUID to the volume target; any other name allows both.
 */
fun getVrAppRateTargets(materialClassification: String): ArrayList<String> {
    val listOfVrId = arrayListOf<String>()
    if (materialClassification == "DRY") {
        listOfVrId.add("vrAppRateMassTarget")
    } else if (materialClassification == "LIQUID") {
        listOfVrId.add("vrAppRateVolumeTarget")
    } else {
        listOfVrId.add("vrAppRateMassTarget")
        listOfVrId.add("vrAppRateVolumeTarget")
    }
    return listOfVrId
}

public fun <T> yo.d_2<T>.getOrCreateCancellableContinuation(): kotlinx.coroutines.l_2<T> {
    // If used outside of our dispatcher, use default implementation.
    if (this !is kotlinx.coroutines.internal.h_2<T>) {
        return kotlinx.coroutines.l_2(1, this)
    }
    // Otherwise, try to reuse instance if possible
    return h()?.takeIf { it.C() }
            // or create a new instance if there is no pre-allocated instance
        ?: kotlinx.coroutines.l_2(2, this)
}

/**
 * Returns the index just past the destination, or -1 if none is valid. For "a(b)c x" from 0 the
 * result is 5: parentheses balance and the space ends it.
 */
internal fun parseLinkDestination(start: Int, rawText: CharSequence): Int {
    // A start at or past the end has no destination.
    if (start >= rawText.length) return -1

    // If it starts with <, read until >
    if (rawText[start] == '<') {
        // Angle form succeeds only at an unescaped '>', returning the index after it; a newline,
        // another '<' or reaching the end fails.
        var i = start + 1
        while (i < rawText.length) {
            when (rawText[i]) {
                '\\' -> if (kt.c_2.d(i + 1, rawText)) i += 1
                '\n', '<' -> return -1
                '>' -> return i + 1
            }
            i++
        }
        return -1
    }

    var i = start
    var nestingLevel = 0
    // Bare form stops at a space, control character or unbalanced ')'; more than 32 open
    // parentheses fail outright, and an empty destination gives -1.
    while (i < rawText.length) {
        when (rawText[i]) {
            '\\' -> if (kt.c_2.d(i + 1, rawText)) i += 1
            ' ', '\u0000' -> return if (i == start) -1 else i
            '(' -> {
                nestingLevel++
                if (nestingLevel > 32) return -1
            }
            ')' -> {
                if (nestingLevel == 0) return i
                nestingLevel--
            }
            else ->
                if (Character.isISOControl(rawText[i].toInt())) {
                    return if (i == start) -1 else i
                }
        }
        i++
    }
    // Running off the end is accepted and returns the text length.
    return rawText.length
}

/**
 * Returns the index of the first unescaped ']', -1 if a '[' comes first, or the text length if
 * neither occurs; e.g. "ab]c" from 0 gives 2.
 */
internal fun findLinkLabelEnd(start: Int, text: CharSequence): Int {
    var i = start
    while (i < text.length) {
        when (text[i]) {
            '\\' -> if (kt.c_2.d(i + 1, text)) i += 1
            ']' -> return i
            '[' -> return -1
        }
        i++
    }
    return text.length
}

/**
 * Find a closing parenthesis or brace, taking into account backslash
 * escaping.
 *
 * @param endChar either the character `)` or `}`, (the one to
 * close)
 *
 * @return the index of the closing char, -1 if an opening parenthesis comes
 * first while looking for `)`, or the text length if not found
 */
internal fun findClosingChar(endChar: Char, start: Int, text: CharSequence): Int {
    var i = start
    while (i < text.length) {
        when (text[i]) {
            '\\' -> if (kt.c_2.d(i + 1, text)) i += 1
            endChar -> return i
            '(' -> if (endChar == ')') return -1
        }
        i++
    }
    return text.length
}

// Runs the block in place with this coroutine as its continuation and completes the coroutine with its result
internal fun kotlinx.coroutines.internal.w_2<*>.runUndispatched(
    receiver: kotlinx.coroutines.internal.w_2<*>,
    block: gp.p_2<Any?, Any?, Any?>
): Any? {
    // A thrown exception becomes an x_2 state so it goes through k0 like a normal result.
    val result = try {
        block.invoke(receiver, this)
    } catch (e: Throwable) {
        kotlinx.coroutines.x_2(e, false)
    }
    // A suspended block leaves completion to its later resumption.
    if (result === zo.a_2.COROUTINE_SUSPENDED) return zo.a_2.COROUTINE_SUSPENDED
    val state = k0(result)
    if (state === w1_2.b) return zo.a_2.COROUTINE_SUSPENDED
    if (state is kotlinx.coroutines.x_2) throw state.a
    return w1_2.a(state)
}
