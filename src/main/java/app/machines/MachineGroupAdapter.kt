/*
 * Sorts machine entities into two groups whose ids are string resources: a machine whose serverId
 * is in assignedIds goes to the assigned group, and any other machine goes to the all-connected
 * group. getElementNameAt resolves a group id straight through context.getString, so the id is
 * also the group's title. getImageLoader builds its comparator from both ids, assigned first.
 */
package app.machines

import android.content.Context
import app.lazylist.LayoutUtils
import com.wellatec.myoperations.R
import app.model.MachineEntity
import app.dispatch4.IntIndexComparator
import com.wellatec.myoperations.utility.AbstractDecoder

class MachineGroupAdapter(val context: Context) : AbstractDecoder<Any>()
    {

        var assignedIds: List<String> = ArrayList()

        public override fun getElementNameAt(groupId: Int): String {
            return context.getString(groupId)
        }

        override fun getEnumIndex(item: Any): Int {

            // Any item that is not a MachineEntity throws ClassCastException here.
            val  machineEntity = item as MachineEntity

            // This is a linear scan of assignedIds, and a machine with a null serverId matches
            // only if assignedIds holds null.
            if(assignedIds.contains(machineEntity.serverId))
                return R.string.IWP_ASSIGNED_MACHINES

            return R.string.IWP_ALL_CONNECTED_MACHINES_TITLE
        }

        override fun getImageLoader(): IntIndexComparator {

            return  IntIndexComparator(LayoutUtils.listOfElements(R.string.IWP_ASSIGNED_MACHINES,
                R.string.IWP_ALL_CONNECTED_MACHINES_TITLE))
        }


        override fun convertValue(item: Any): Any {
            item as MachineEntity
            return MachineEntity()
        }

        override fun isValueAcceptable(item: Any): Boolean {
            item as MachineEntity
            return (false )
        }
    }
