package app.repository

import api.service.UserApi
import com.wellatec.api.axiom.generated.v3.User
import java.io.IOException

class UserFetcher(val userApi: UserApi) {
    fun getUser(): User? {
        // Try up to 5 times until the request succeeds
        for (i in 0 until 5) {
            try {
                val response = userApi.getCurrentUser().execute()
                if (response.isSuccessful()) {
                    return response.body()
                }
                // The pause follows only an unsuccessful response. After an exception the next
                // attempt starts at once.
                Thread.sleep(100)
            } catch (e: IOException) {
                // Ignored; the request is tried again
            } catch (e: InterruptedException) {
                // Keep the interrupt status and stop trying
                Thread.currentThread().interrupt()
                return null
            }
        }
        return null
    }
}
