package com.wellatec.myoperations.data.pojo

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.model.MachineEntity
import app.model.MachineTagLinkEntity
import app.model.TagEntity

/**
 * Room fills machines through MachineTagLinkEntity rows whose tag_id matches this tag's id. A tag
 * with no join rows gets an empty list.
 */
data class TagWithMachines(@Embedded
                                          val tag: TagEntity,
                                          @Relation(parentColumn = "id",
                                                    entityColumn = "tag_id",
                                                    associateBy = Junction(value = MachineTagLinkEntity::class, parentColumn = "tag_id", entityColumn = "machine_id"))
                                          val machines: List<MachineEntity>)
