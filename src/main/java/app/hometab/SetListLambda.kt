package app.hometab

import app.notification.home.HomeNotificationAdapter

class SetListLambda(private val view: HomeNotificationAdapter) : Function1<List<Any?>, Unit> {
    /**
     * Each emitted list goes to the home notification adapter unchanged.
     */
    override fun invoke(it: List<Any?>) {
        view.submitList(it)
    }
}
