/*
 * Resolves the white color resource on demand; serves as the view model's lazy initializer.
 */
package fieldlist

import android.app.Application
import com.wellatec.myoperations.R

class WhiteColorProvider(private val application: Application) : () -> Int {
    
    override fun invoke(): Int {
        return application.getColor(R.color.white)
    }
}
