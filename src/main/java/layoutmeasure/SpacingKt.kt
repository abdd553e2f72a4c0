/*
 * Derives collection and item position info for a semantics node from its configuration and from
 * its children or siblings. applyCollectionInfo and applyRangeInfo read entries from f() through
 * l_2.a and gather the nodes that carry an s_2.v entry. They then ask isWithinThreshold how those
 * nodes are spread, and that answer decides whether a count or index goes in the row or the column
 * slot. Results are written into the passed p_2 through j and k, and nothing is kept between
 * calls.
 */
package layoutmeasure

import app.compose.helpers.k_2
import q3.p_2
import u1.l_2
import u1.q_2
import u1.s_2
import z0.c_2
import kotlin.math.abs

// True when the summed distances between neighbouring nodes are larger horizontally than vertically.
fun isWithinThreshold(list: ArrayList<q_2>): Boolean {
    // Zero or one node has no neighbour pair, so the answer defaults to true.
    if (list.size < 2) {
        return true
    }
    val distances: List<c_2> = if (list.size != 0 && list.size != 1) {
        val pairs = ArrayList<c_2>()
        var previous = list[0]
        val lastIndex = list.lastIndex
        var i = 0
        while (i < lastIndex) {
            // i is raised before use, so current runs from index 1 to lastIndex while previous
            // trails one behind; 3 nodes give the pairs (0,1) and (1,2).
            i++
            val current = list[i]
            // The absolute differences of the c_2.d and c_2.e components of the two nodes'
            // positions are packed by k_2.c into one value.
            val distance = k_2.c(
                abs(c_2.d(previous.d().a()) - c_2.d(current.d().a())),
                abs(c_2.e(previous.d().a()) - c_2.e(current.d().a())),
            )
            pairs.add(c_2(distance))
            previous = current
        }
        pairs
    } else {
        emptyList()
    }
    // With exactly two nodes there is one distance, returned as is; otherwise the entries are
    // folded with c_2.g, starting from the first.
    val total: Long = if (distances.size == 1) {
        distances.first().a
    } else {
        if (distances.isEmpty()) {
            throw UnsupportedOperationException("Empty collection can't be reduced.")
        }
        var sum = distances.first()
        for (i in 1..distances.lastIndex) {
            sum = c_2(c_2.g(sum.a, distances[i].a))
        }
        sum.a
    }
    // The comparison is strict, so equal components in the total give false.
    return c_2.e(total) < c_2.d(total)
}

/**
 * Needs only one of the two entries; with neither s_2.f_4 nor s_2.e_4 in the configuration it
 * gives false.
 */
fun hasScrollAction(semanticsNode: q_2): Boolean {
    return l_2.a(semanticsNode.f(), s_2.f_4) != null || l_2.a(semanticsNode.f(), s_2.e_4) != null
}

/**
 * When neither entry is found, or no child qualifies, collectionInfo is left untouched.
 */
fun applyCollectionInfo(collectionInfo: p_2, semanticsNode: q_2) {
    val scrollBy = l_2.a(semanticsNode.f(), s_2.f_4)
    // A stored s_2.f_4 entry wins: its a and b become the first two arguments, and children are
    // not examined.
    if (scrollBy != null) {
        collectionInfo.j(p_2.b_2.a(scrollBy.a, scrollBy.b, 0))
        return
    }
    val list2 = ArrayList<q_2>()
    if (l_2.a(semanticsNode.f(), s_2.e_4) != null) {
        val children = semanticsNode.e(false)
        for (i in 0 until children.size) {
            val child = children[i]
            if (child.f().d(s_2.v)) {
                list2.add(child)
            }
        }
    }
    if (!list2.isEmpty()) {
        // Four qualifying children judged true give (1, 4, 0); judged false, they give (4, 1, 0).
        val horizontal = isWithinThreshold(list2)
        collectionInfo.j(
            p_2.b_2.a(
                if (horizontal) 1 else list2.size,
                if (horizontal) list2.size else 1,
                0,
            ),
        )
    }
}

/**
 * For one node this can call k twice: once for an s_2.g_4 entry, then again from the sibling scan.
 */
fun applyRangeInfo(rangeInfo: p_2, semanticsNode: q_2) {
    val itemInfo = l_2.a(semanticsNode.f(), s_2.g_4)
    if (itemInfo != null) {
        val config = semanticsNode.f()
        // A missing s_2.v value falls back to false; a stored value that is not a Boolean makes
        // the cast throw.
        val selected = config.a[s_2.v]
        rangeInfo.k(p_2.c_2.a(0, 0, 0, 0, (selected ?: DefaultFalseProvider.invoke()) as Boolean))
    }
    val parent = semanticsNode.g() ?: return
    if (l_2.a(parent.f(), s_2.e_4) != null) {
        val scrollBy = l_2.a(parent.f(), s_2.f_4)
        // Negative counts mean the parent's collection size is unknown.
        if (scrollBy != null && !(scrollBy.a >= 0 && scrollBy.b >= 0)) {
            return
        }
        // The node must carry s_2.v itself, so it is counted in objs whenever it is among its
        // parent's e(false) results.
        if (!semanticsNode.f().d(s_2.v)) {
            return
        }
        val objs = ArrayList<q_2>()
        val children2 = parent.e(false)
        var index = 0
        for (i in 0 until children2.size) {
            val child = children2[i]
            if (child.f().d(s_2.v)) {
                objs.add(child)
                // index counts qualifying siblings whose c_4.D is smaller than this node's: for D
                // values 5, 9 and 12 and a node at 9, index is 1.
                if (child.c_4.D < semanticsNode.c_4.D) {
                    index++
                }
            }
        }
        if (!objs.isEmpty()) {
            val horizontal = isWithinThreshold(objs)
            // Only one of row and column carries the index; the other stays 0, and both spans are
            // 1.
            val rowIndex = if (horizontal) 0 else index
            val columnIndex = if (horizontal) index else 0
            val config = semanticsNode.f()
            val selected = config.a[s_2.v]
            rangeInfo.k(p_2.c_2.a(rowIndex, 1, columnIndex, 1, (selected ?: FalseProvider.invoke()) as Boolean))
        }
    }
}
