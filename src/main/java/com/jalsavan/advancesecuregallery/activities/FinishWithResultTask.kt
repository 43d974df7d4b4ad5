/*
 * Sets an OK result on the preview activity, then finishes it.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity

class FinishWithResultTask(
    private val activity: AllItemPreViewActivity
) {
    fun run() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
