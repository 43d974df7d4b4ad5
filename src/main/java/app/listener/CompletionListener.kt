package app.listener

/**
 * Told when a screen's billing, consent or other flow is over (BaseActivity.notifyFlowComplete).
 */
interface CompletionListener {
    fun onComplete()
}
