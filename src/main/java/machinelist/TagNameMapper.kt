package machinelist

import com.wellatec.myoperations.data.pojo.TagWithMachines

/**
 * Transform a [TagWithMachines] into the name of its tag.
 */
internal object TagNameMapper : Function1<TagWithMachines, String> {
    /**
     * Returns the name only; FavoritesFilterMapper turns it into a Filter afterwards.
     */
    override fun invoke(tagWithMachines: TagWithMachines): String {
        return tagWithMachines.tag.tagName
    }
}
