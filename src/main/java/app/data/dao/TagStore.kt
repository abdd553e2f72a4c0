package app.data.dao

import app.model.PlanWorkAssignmentEntity

/**
 * Contract for note-tag join persistence.
 */
abstract class TagStore {
    /**
     * Both the id list and each id in it may be null.
     */
    abstract fun removeTags(ids: List<String?>?)
    abstract fun insertTags(tags: List<PlanWorkAssignmentEntity?>?)
}
