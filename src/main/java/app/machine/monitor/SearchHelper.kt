package app.machine.monitor

import androidx.arch.core.util.Function
import app.model.MachineEntity

/**
 * Maps a machine entity to its data; a null entity maps to null.
 */
class SearchHelper : Function<MachineEntity?, Any?> {

    override fun apply(input: MachineEntity?): Any? = input?.data

    companion object {

        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * Binary search over the first [length] elements of [array].
         *
         * @return the index of the key if found, otherwise the bitwise complement of the insertion point.
         */
        @JvmStatic
        fun binarySearchInt(length: Int, key: Int, array: IntArray): Int {
            // The first length elements must be sorted ascending. With length 0 the loop is
            // skipped and -1 is returned.
            var low = 0
            var high = length - 1

            while (low <= high) {
                // Infix ushr binds looser than +, so this is (low + high) ushr 1. The unsigned
                // shift keeps mid correct even if the sum overflows.
                val mid = low + high ushr 1
                val midValue = array[mid]
                when {
                    midValue < key -> low = mid + 1
                    // This branch is reached only when midValue is not below key, so it means the
                    // values are equal.
                    midValue <= key -> return mid
                    else -> high = mid - 1
                }
            }
            // Example: [1, 3, 5] with key 4 ends with low 2 and returns -3. Callers recover the
            // insertion point with inv().
            return low.inv()
        }

        /**
         *
         * Tries to find a key in an array using a binary search.
         *
         * @param array the array in which to search for the key.
         * @param length the number of elements in the array or the part of the array we want to search.
         * @param key the key to look for.
         * @return the index of the key if the key was encountered. If the key was not found, the bitwise
         * complement of the index at which the key would be inserted is returned.
         */
        @JvmStatic
        fun binarySearchLong(array: LongArray, length: Int, key: Long): Int {
            var low = 0
            var high = length - 1

            while (low <= high) {
                // Same overflow-safe midpoint as binarySearchInt.
                val mid = low + high ushr 1
                val midValue = array[mid]
                when {
                    midValue < key -> low = mid + 1
                    midValue <= key -> return mid
                    else -> high = mid - 1
                }
            }
            return low.inv()
        }
    }

}
