/*
 * Shows a new feature's title, details text and optional image, all read as resource ids from the
 * dialog arguments. onCreateView inflates the layout and builds a FeatureDetailsBinding by looking
 * up each required child view in turn, and it fails with the missing view's resource name if any
 * view is absent. onStart sizes the window from the screen width. onViewCreated fills the views
 * and makes both buttons dismiss the dialog. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.newfeature

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.FeatureDetailsBinding
import extensions.dpToPx
import views.ViewBindingUtils as ViewLookup
import com.wellatec.myoperations.R

class FeatureDetailsDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! uses in onViewCreated rely
     * on that.
     */
    var binding: FeatureDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL_INDEX, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the root is cast to ScrollView below, so the layout's root
        // must be one.
        val view = inflater.inflate(R.layout.new_feature_details_fragment, null, false)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.close_button
        // Each lookup runs only if the previous one succeeded, and missingId is advanced first so
        // that it names the view whose lookup failed.
        val closeButton = ViewLookup.findChildViewById(R.id.close_button, view) as ImageButton?
        if (closeButton != null) {
            missingId = R.id.dismiss_button
            val dismissButton = ViewLookup.findChildViewById(R.id.dismiss_button, view) as Button?
            if (dismissButton != null) {
                missingId = R.id.image
                val image = ViewLookup.findChildViewById(R.id.image, view) as ImageView?
                if (image != null) {
                    missingId = R.id.tv_details
                    val tvDetails = ViewLookup.findChildViewById(R.id.tv_details, view) as TextView?
                    if (tvDetails != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?
                        if (tvTitle != null) {
                            binding = FeatureDetailsBinding(
                                view as ScrollView,
                                closeButton,
                                dismissButton,
                                image,
                                tvDetails,
                                tvTitle
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold views past the view lifecycle.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                val windowManager = window.getWindowManager()
                if (windowManager != null) {
                    val defaultDisplay = windowManager.getDefaultDisplay()
                    if (defaultDisplay != null) {
                        val displayMetrics = DisplayMetrics()
                        defaultDisplay.getMetrics(displayMetrics)
                        val widthPixels = displayMetrics.widthPixels
                        val density = resources.displayMetrics.density
                        // Screens wider than 640 dp get a fixed 320 dp dialog, and narrower ones
                        // get the screen width minus 60 dp; for example 1080 px at density 2.625
                        // is about 411 dp, so the width becomes 1080 − about 158 = about 922 px,
                        // and -2 is WRAP_CONTENT for the height.
                        if (widthPixels / density > 640.0) {
                            val dp320 = 320.dpToPx(requireContext())
                            val dialog1 = getDialog()
                            if (dialog1 != null) {
                                val window1 = dialog1.getWindow()
                                if (window1 != null) {
                                    window1.setLayout(dp320, -2)
                                }
                            }
                        } else {
                            val dp60 = 60.dpToPx(requireContext())
                            val dialog1 = getDialog()
                            if (dialog1 != null) {
                                val window1 = dialog1.getWindow()
                                if (window1 != null) {
                                    window1.setLayout(widthPixels - dp60, -2)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = getArguments()
        if (args != null) {
            binding!!.tvTitle.text = getString(args.getInt("ExtraDetailsTitle"))
            binding!!.tvDetails.text = getString(args.getInt("ExtraDetailsContent"))
            val featureImage = args.getInt("FeatureImage")
            // FeatureDetailsLauncher puts no FeatureImage key, so getInt returns 0 and the
            // layout's own image stays.
            if (featureImage > 0) {
                val context = getContext()
                if (context != null) {
                    binding!!.image.setImageDrawable(context.getDrawable(featureImage))
                }
            }
        }
        binding!!.closeButton.setOnClickListener { dismiss() }
        binding!!.dismissButton.setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * Value 0, the same as DialogFragment.STYLE_NORMAL.
         */
        const val STYLE_NORMAL_INDEX = 0
    }

}
