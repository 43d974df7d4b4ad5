/*
 * Builds the app's modal dialogs and a dropdown menu from view bindings. Each dialog function
 * follows the same steps. It inflates a layout and sets it as content. It then gives the window a
 * transparent background and a width of 90% of SCREEN_WIDTH. Finally it wires the buttons so the
 * caller's callback runs before the dialog closes, and shows the dialog. Three functions set the
 * app-locked flag in AppConstants first and return the Dialog so the caller can close it.
 * showMenuPopup drops a focusable PopupWindow under an anchor view, flips an arrow image while the
 * popup is open, and reports the picked item's position and text to the Context.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.jalsavan.advancesecuregallery.R.dimen as AppDimenResources
import com.jalsavan.advancesecuregallery.R.id as AppIdResources
import com.jalsavan.advancesecuregallery.R.string as AppStringResources
import app.ui.binding.CardItemBinding
import app.ui.binding.ConfirmDialogBinding
import app.ui.binding.DoneDialogBinding
import app.ui.binding.LinearItemBinding
import app.ui.binding.OkDialogBinding
import app.ui.binding.PromoDialogBinding
import app.ui.binding.RatePlayStoreDialogBinding
import app.ui.binding.RewardAdsDialogBinding
import app.ui.binding.TextDialogBinding
import app.ui.binding.TextItemBinding
import app.listener.MenuItemClickListener
import com.common.module.utils.SCREEN_WIDTH

@SuppressLint("SetTextI18n")
fun Context.showInfoDialog() {
    val dialog = Dialog(this)
    val linearItemBinding = LinearItemBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(linearItemBinding.root)
    val window: Window? = dialog.window
    if (window != null) {
        // Copying the current attributes keeps the window's other settings; only size is
        // overridden below. The MATCH_PARENT width is immediately replaced, so the effective width
        // is SCREEN_WIDTH minus a tenth with integer division: 1080 gives 1080 - 108 = 972 px,
        // 1085 gives 1085 - 108 = 977 px.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        // With a transparent window background only the inflated layout's own background is drawn.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width =
            SCREEN_WIDTH - (SCREEN_WIDTH / 10)// or any other custom width you prefer
        // The new size takes effect only when the edited copy is assigned back to the window.
        window.attributes = layoutParams
    }

    // Back press does not close this dialog; a tap on titleText is its only way out.
    dialog.setCancelable(false)
    linearItemBinding.titleText.setOnClickListener { view1: View? ->
        dialog.dismiss()
    }
    dialog.show()
}

@SuppressLint("SetTextI18n")
fun Context.showDoneDialog(
    doneClick: View.OnClickListener,
    isNotification: Boolean = false
) {
    val dialog = Dialog(this)
    val doneDialogBinding = DoneDialogBinding.inflate(LayoutInflater.from(this))
    // Only the notification variant replaces the message; otherwise the layout's own text stays.
    if (isNotification) {
        doneDialogBinding.messageText.text =
            getString(AppStringResources.doneNotificationMessage)
    }
    dialog.setContentView(doneDialogBinding.root)
    val window: Window? = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.width =
            SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = layoutParams
    }
    // Outside taps are ignored, but back press still cancels, since setCancelable is left at its
    // default.
    dialog.setCanceledOnTouchOutside(false)
    doneDialogBinding.closeButton.setOnClickListener { view1: View? ->
        dialog.dismiss()
    }
    // The caller's callback runs before dismissal, so it still sees the dialog open.
    doneDialogBinding.doneButton.setOnClickListener { view1: View? ->
        doneClick.onClick(view1)
        dialog.dismiss()
    }
    dialog.show()
}

@SuppressLint("SetTextI18n")
fun Context.showPremiumDialog(
    premiumCancelClick: View.OnClickListener
): Dialog {
    // The lock is set before the dialog appears, and this function never clears it, so the caller
    // or its callbacks must.
    AppConstants.setAppLocked(true)
    val dialog = Dialog(this)
    val textItemBinding = TextItemBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(textItemBinding.root)
    dialog.setCanceledOnTouchOutside(false)
    // Neither back nor an outside tap closes it. Only primaryText, after calling
    // premiumCancelClick, or badgeText dismisses it, unless the caller uses the returned Dialog.
    dialog.setCancelable(false)
    val window: Window? = dialog.window
    if (window != null) {
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = wlp
    }
    dialog.show()
    // Text and listeners are applied after show() and take effect on the views already on screen.
    textItemBinding.secondaryText.text = getString(AppStringResources.premiumDialogMessage)
    textItemBinding.primaryText.setOnClickListener { v: View? ->
        premiumCancelClick.onClick(
            v
        )
        dialog.dismiss()
    }
    textItemBinding.badgeText.setOnClickListener { v: View? -> dialog.dismiss() }
    return dialog
}

fun Context.showUpdateDialog() {
    val dialog = Dialog(this)
    val cardItemBinding = CardItemBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(cardItemBinding.root)
    val window: Window? = dialog.window
    if (window != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = lp
    }
    // sizeText calls openPlayStore and then closes the dialog; thumbnail only closes it.
    cardItemBinding.sizeText.setOnClickListener {
        openPlayStore()
        dialog.cancel()
    }
    cardItemBinding.thumbnail.setOnClickListener {
        dialog.cancel()
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

fun Context.showPremiumPromoDialog(): Dialog {
    AppConstants.setAppLocked(true)
    val dialog = Dialog(this)
    val promoDialogBinding = PromoDialogBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(promoDialogBinding.root)
    dialog.setCanceledOnTouchOutside(false)
    // No buttons are wired here and the dialog cannot be cancelled, so it stays until the caller
    // dismisses the returned Dialog.
    dialog.setCancelable(false)
    val window = dialog.window
    if (window != null) {
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = wlp
    }
    dialog.show()
    return dialog
}

@SuppressLint("SetTextI18n")
fun Context.showRewardAdsDialog(
    rewardAdsClickListener: View.OnClickListener,
    buyPremiumClick: View.OnClickListener,
    text: String,
) {
    val dialog = Dialog(this)
    val rewardAdsDialogBinding = RewardAdsDialogBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(rewardAdsDialogBinding.root)
    dialog.setCanceledOnTouchOutside(false)
    val window = dialog.window
    if (window != null) {
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = wlp
    }
    // The message always comes from the string resource.
    rewardAdsDialogBinding.messageText.text =
        getString(AppStringResources.rewardAdsMessage)
    // Both action buttons run their callback and then dismiss; closeButton only dismisses.
    rewardAdsDialogBinding.adsButton.setOnClickListener { v: View ->
        rewardAdsClickListener.onClick(v)
        dialog.dismiss()
    }
    rewardAdsDialogBinding.buyButton.setOnClickListener { v: View ->
        buyPremiumClick.onClick(v)
        dialog.dismiss()
    }
    rewardAdsDialogBinding.closeButton.setOnClickListener { v: View? -> dialog.dismiss() }
    dialog.show()
}

fun Context.showRatePlayStoreDialog(
    openPlayStore: View.OnClickListener,
): Dialog {
    // Sets the same lock as the premium dialogs; clearing it is left to the caller.
    AppConstants.setAppLocked(true)
    val dialog = Dialog(this)
    val ratePlayStoreDialogBinding = RatePlayStoreDialogBinding.inflate(
        LayoutInflater.from(this)
    )
    dialog.setContentView(ratePlayStoreDialogBinding.root)
    dialog.setCanceledOnTouchOutside(false)
    // Back press closes this one, but outside taps do not.
    dialog.setCancelable(true)
    val window = dialog.window
    if (window != null) {
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = wlp
    }
    dialog.show()
    // Listeners are attached after show(); the dialog is visible but cannot react to a store tap
    // until this runs.
    ratePlayStoreDialogBinding.storeButton.setOnClickListener { view1: View ->
        openPlayStore.onClick(view1)
        dialog.dismiss()
    }
    ratePlayStoreDialogBinding.closeButton.setOnClickListener { view1: View? -> dialog.dismiss() }
    return dialog
}

@SuppressLint("SetTextI18n")
fun Context.showConfirmDialog(
    doneClick: View.OnClickListener,
) {
    val dialog = Dialog(this)
    val confirmDialogBinding = ConfirmDialogBinding.inflate(
        LayoutInflater.from(this)
    )
    dialog.setContentView(confirmDialogBinding.root)
    val window = dialog.window
    if (window != null) {
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = wlp
    }
    // Outside taps close it too, without calling doneClick.
    dialog.setCanceledOnTouchOutside(true)
    confirmDialogBinding.closeButton.setOnClickListener { v: View? -> dialog.dismiss() }
    confirmDialogBinding.doneButton.setOnClickListener { view1: View ->
        doneClick.onClick(view1)
        dialog.dismiss()
    }
    dialog.show()
}

fun Context.showOkDialog() {
    val dialog = Dialog(this)
    val okDialogBinding = OkDialogBinding.inflate(
        LayoutInflater.from(this)
    )
    dialog.setContentView(okDialogBinding.root)
    val window = dialog.window
    if (window != null) {
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = wlp
    }
    // closeButton is the only control wired here.
    okDialogBinding.closeButton.setOnClickListener { v: View? -> dialog.dismiss() }
    dialog.show()
}

fun Context.showTextDialog(
    dialogText: String,
): Dialog {
    val dialog = Dialog(this)
    val textDialogBinding = TextDialogBinding.inflate(
        LayoutInflater.from(this)
    )
    dialog.setContentView(textDialogBinding.root)
    val window = dialog.window
    if (window != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10) // or any other custom width you prefer
        window.attributes = lp
    }
    // The message view is looked up through the dialog's content; if the layout lacks
    // dialogMessageText, !! throws NullPointerException.
    dialog.findViewById<AppCompatTextView>(AppIdResources.dialogMessageText)!!.text = dialogText
    // Neither back nor outside taps close it, so the caller must dismiss the returned Dialog.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    return dialog
}

// Shows a dropdown menu under the view and reports the picked item to the context
fun showMenuPopup(
    view: View,
    menuLayoutRes: Int,
    context: Context,
    ivDistanceArrow: AppCompatImageView,
    menuType: String,
) {
    // Throws ClassCastException if the context does not implement MenuItemClickListener.
    val menuItemClickListener: MenuItemClickListener = context as MenuItemClickListener
    // Inflate the popup layout
    val inflater = LayoutInflater.from(context)
    // Inflated with a null parent, so the root's layout params are ignored. The PopupWindow built
    // next sets the size: as wide as the anchor view, with height wrapping the content.
    val popupView = inflater.inflate(menuLayoutRes, null)

    // Create the popup window
    val popupWindow = PopupWindow(
        popupView,
        view.width,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    // Set focus and elevation for the popup window
    popupWindow.isFocusable = true
    // The dimension resource is read as whole pixels and converted to the float elevation takes.
    popupWindow.elevation =
        context.getResources().getDimensionPixelOffset(AppDimenResources.popupElevation).toFloat()

    // Get menu items and assign click listeners
    val menuItem1 =
        popupView.findViewById<AppCompatTextView>(AppIdResources.firstMenuItem)!!
    // As with menuItem1, each of the six ids must exist in the layout named by menuLayoutRes, or
    // !! throws NullPointerException.
    val menuItem2 =
        popupView.findViewById<AppCompatTextView>(AppIdResources.secondMenuItem)!!
    val menuItem3 =
        popupView.findViewById<AppCompatTextView>(AppIdResources.thirdMenuItem)!!
    val menuItem4 =
        popupView.findViewById<AppCompatTextView>(AppIdResources.fourthMenuItem)!!
    val menuItem5 =
        popupView.findViewById<AppCompatTextView>(AppIdResources.fifthMenuItem)!!
    val menuItem6 =
        popupView.findViewById<AppCompatTextView>(AppIdResources.sixthMenuItem)!!

    // Each item passes its fixed 1-based position, so reordering items in the layout does not
    // change the numbers reported.
    menuItem1.setOnClickListener({ view1: View? ->
        onMenuItem1Clicked(
            menuItemClickListener,
            menuItem1,
            ivDistanceArrow,
            popupWindow,
            view1
        )
    })

    menuItem2.setOnClickListener({ view1: View? ->
        onMenuItem2Clicked(
            menuItemClickListener,
            menuItem2,
            ivDistanceArrow,
            popupWindow,
            view1
        )
    })

    menuItem3.setOnClickListener({ view1: View? ->
        onMenuItem3Clicked(
            menuItemClickListener,
            menuItem3,
            ivDistanceArrow,
            popupWindow,
            view1
        )
    })

    menuItem4.setOnClickListener({ view1: View? ->
        onMenuItem4Clicked(
            menuItemClickListener,
            menuItem4,
            ivDistanceArrow,
            popupWindow,
            view1
        )
    })

    menuItem5.setOnClickListener({ view1: View? ->
        onMenuItem5Clicked(
            menuItemClickListener,
            menuItem5,
            ivDistanceArrow,
            popupWindow,
            view1
        )
    })

    menuItem6.setOnClickListener({ view1: View? ->
        onMenuItem6Clicked(
            menuItemClickListener,
            menuItem6,
            ivDistanceArrow,
            popupWindow,
            view1
        )
    })

    // Dismiss popup when clicking outside
    popupWindow.isOutsideTouchable = true
    // Flip the arrow while the popup is shown
    ivDistanceArrow.setRotation(180f)
    // Show the popup window anchored to the given view
    popupWindow.showAsDropDown(view)
    // The dismiss listener also covers outside taps and back press, so the arrow resets however
    // the popup closes. Item clicks reset it too, which is harmless.
    popupWindow.setOnDismissListener { resetArrow(ivDistanceArrow) }

}

/**
 * Reports position 1 with the item's current text, then resets the arrow and closes the popup; the
 * next five handlers differ only in the number.
 */
private fun onMenuItem1Clicked(
    listener: MenuItemClickListener, menuItem: AppCompatTextView,
    ivDistanceArrow: AppCompatImageView, popupWindow: PopupWindow, view: View?,
) {
    listener.onMenuItemClick(1, menuItem.text.toString())
    resetArrow(ivDistanceArrow)
    popupWindow.dismiss()
}

/**
 * Reports position 2 before closing the popup.
 */
private fun onMenuItem2Clicked(
    listener: MenuItemClickListener, menuItem: AppCompatTextView,
    ivDistanceArrow: AppCompatImageView, popupWindow: PopupWindow, view: View?,
) {
    listener.onMenuItemClick(2, menuItem.text.toString())
    resetArrow(ivDistanceArrow)
    popupWindow.dismiss()
}


/**
 * Reports position 3 before closing the popup.
 */
private fun onMenuItem3Clicked(
    listener: MenuItemClickListener, menuItem: AppCompatTextView,
    ivDistanceArrow: AppCompatImageView, popupWindow: PopupWindow, view: View?,
) {
    listener.onMenuItemClick(3, menuItem.text.toString())
    resetArrow(ivDistanceArrow)
    popupWindow.dismiss()
}

/**
 * Reports position 4 before closing the popup.
 */
private fun onMenuItem4Clicked(
    listener: MenuItemClickListener, menuItem: AppCompatTextView,
    ivDistanceArrow: AppCompatImageView, popupWindow: PopupWindow, view: View?,
) {
    listener.onMenuItemClick(4, menuItem.text.toString())
    resetArrow(ivDistanceArrow)
    popupWindow.dismiss()
}

/**
 * Reports position 5 before closing the popup.
 */
private fun onMenuItem5Clicked(
    listener: MenuItemClickListener, menuItem: AppCompatTextView,
    ivDistanceArrow: AppCompatImageView, popupWindow: PopupWindow, view: View?,
) {
    listener.onMenuItemClick(5, menuItem.text.toString())
    resetArrow(ivDistanceArrow)
    popupWindow.dismiss()
}

/**
 * Reports position 6, the last item the popup wires.
 */
private fun onMenuItem6Clicked(
    listener: MenuItemClickListener, menuItem: AppCompatTextView,
    ivDistanceArrow: AppCompatImageView, popupWindow: PopupWindow, view: View?,
) {
    listener.onMenuItemClick(6, menuItem.text.toString())
    resetArrow(ivDistanceArrow)
    popupWindow.dismiss()
}


/**
 * Rotation 0 undoes the 180-degree flip applied when the popup opened.
 */
private fun resetArrow(ivDistanceArrow: AppCompatImageView) {
    ivDistanceArrow.setRotation(0f)
}
