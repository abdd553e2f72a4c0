package app.category

import map.settings.MapPreference

/**
 * One row of a map layer settings list, shown by LayerItemAdapter with one view type per
 * [LayerItemType]. [imageModel] is the icon; [description] fills the details line; [label] is the first title.
 */
class LayerItem(
    @JvmField var preference: MapPreference,
    @JvmField var type: LayerItemType,
    @JvmField var title: String?,
    @JvmField var details: String? = null,
    @JvmField var secondaryDetails: String? = null,
    imageModel: Any? = null,
    @JvmField var checked: Boolean = false,
    @JvmField var enabled: Boolean = true,
    description: String? = null,
    @JvmField var isStored: Boolean = false
) {
    /** Rows that show a count next to the title (equipment and flag categories). */
    constructor(
        preference: MapPreference, type: LayerItemType, title: String?, count: Int?, details: String?,
        secondaryDetails: String?, icon: Any?, checked: Boolean, enabled: Boolean
    ) : this(preference, type, title, details, secondaryDetails, icon, checked, enabled) {
        this.count = count
    }

    @JvmField var icon: Any? = imageModel
    @JvmField var count: Int? = null
    @JvmField var buttonText: String? = null
    /** The stored setting key (or category id) the row changes. */
    @JvmField var id: String? = null
    /** The name of the type the row stands for or selects. */
    @JvmField var typeName: String? = null

    init {
        if (description != null) details = description
    }

    var key: String?
        get() = id
        set(value) { id = value }
    val typeKey: String? get() = typeName
    // The title the row was built with: rows are told apart by it after their shown title changes (the stored maps size).
    val label: String? = title
    var isChecked: Boolean
        get() = checked
        set(value) { checked = value }
    var description: String?
        get() = details
        set(value) { details = value }
    var linkedChecked: Boolean
        get() = enabled
        set(value) { enabled = value }
    var equipmentText: String?
        get() = details
        set(value) { details = value }
    var info: String?
        get() = details
        set(value) { details = value }
    var subtitle: String?
        get() = buttonText
        set(value) { buttonText = value }

    enum class LayerItemType { SWITCH, RADIO, CHECK_BOX, CHECK_BOX_AND_TYPE, SUMMARY, GROUP, HEADER }
}
