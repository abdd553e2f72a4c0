package app.handlers

import app.soltarex.SoltaRexPreferenceStore

/**
 * Returns Any, so callers must cast. A new instance is made per call.
 */
object SoltaRexPreferenceStoreProvider : () -> Any {
    override fun invoke(): Any = SoltaRexPreferenceStore()
}
