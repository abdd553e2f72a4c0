/*
 * Bottom sheet that shows one machine's measurements for one day. It binds its views by hand and
 * titles the sheet with the date. It then embeds a MachineTodayFragment, passing the same machine
 * server id and date arguments. The binding lives only between onCreateView and onDestroyView.
 */
package app.machine.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatec.myoperations.R
import com.google.android.material.textview.MaterialTextView
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.ui.MachineMeasurementsFullScreenFragmentBinding as SessionFactory
import app.ui2.DismissibleBottomSheet

class MachineMeasurementsFragment : DismissibleBottomSheet()
{
    private var binding: SessionFactory? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val itemView = inflater.inflate(R.layout.machine_measurements_full_screen_fragment, container, false)

        // i always holds the id checked last, so the exception below names the first view that is
        // missing.
        var i = R.id.back_button
        val backButton = itemView.findViewById<MaterialTextView>(i)
        if (backButton != null)
        {
            i = R.id.date_title
            val dateTitle = itemView.findViewById<MaterialTextView>(i)
            if (dateTitle != null)
            {
                i = R.id.today_fragment_holder
                val fragment = itemView.findViewById<FrameLayout>(i)
                if (fragment != null)
                {
                    binding = SessionFactory(itemView as ConstraintLayout, backButton, dateTitle, fragment)

                    //ensure machine id was passed through fragment arguments
                    val machineServerId = requireArguments().getString("machine server id") ?: throw IllegalArgumentException("Need to provide machine server id")
                    // getLong returns 0 when the key is absent, which would title the sheet with
                    // the epoch's date.
                    val dateTimeMillis = requireArguments().getLong("date millis")

                    //get handle to bindings
                    val b = binding!!
 
                    // Medium date style, formatted in the default locale and time zone.
                    val formatter = DateTimeFormat.mediumDate()
                    b.dateTitle.text = formatter.print(DateTime(dateTimeMillis))
                    b.backButton.setOnClickListener { dismiss() }

                    //bringing the child fragment into existence
                    val childFragmentTransaction = childFragmentManager.beginTransaction()
                    // Boxed from a primitive getLong result, so it is never null and the date is
                    // always passed on.
                    val dateMillis: Long? = dateTimeMillis
                    val childArguments = Bundle()
                    childArguments.putString("machine server id", machineServerId)
                    if (dateMillis != null)
                    {
                        childArguments.putLong("date millis", dateMillis)
                    }
                    val todayFragment = MachineTodayFragment()
                    todayFragment.arguments = childArguments
                    // Replacing rather than adding leaves at most one fragment in the holder.
                    childFragmentTransaction.replace(R.id.today_fragment_holder, todayFragment, null)
                    childFragmentTransaction.commit()

                    return b.root
                }
            }
        }

        // Reached only when one of the three views is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(i))
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed.
        binding = null
    }
}
