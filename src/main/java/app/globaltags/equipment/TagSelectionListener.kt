package app.globaltags.equipment

import app.listeners2.StringFlagCallback

/**
 * Mirrors check state into the adapter's selectedTagIds; only removals trigger a full rebind.
 */
class TagSelectionListener(private val adapter: GlobalTagsEquipmentAdapter) : StringFlagCallback {
    override fun onFlagChanged(tagId: String, set: Boolean) {
        if (set) {
            adapter.selectedTagIds.add(tagId)
        } else {
            adapter.selectedTagIds.remove(tagId)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Told of a tag row's header toggle (app/editing/ClickHandler kind 3). The holder has already
     * collapsed or expanded itself and the adapter keeps no expanded state, so nothing is stored.
     */
    fun onExpandToggled(tagId: String, collapsed: Boolean) {
    }
}
