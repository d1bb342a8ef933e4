/*
 * Offers the user a way to turn off ads through three steps: a confirm dialog, a full-screen
 * popup, then a dialog asking for a Play Store review. The onComplete callback is passed down this
 * chain and runs only after the user answers the review dialog. Ads are not removed at the Okay
 * tap. Instead, the removeAdsForFree call and the popup dismissal are wrapped in a hidePopup
 * lambda, which runs from either review button.
 */
package com.velletia.nyimbozainjili

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

object RemoveAdsUtility {
    fun showRemoveAdsPrompt(
        activity: Activity,
        context: Context,
        onComplete: () -> Unit
    ) {
        // Returns with no dialog when ads are already off, and onComplete is not called in that
        // case.
        if (!ConfigManager.getInstance(context).adsEnabled)
            return
        val builder = AlertDialog.Builder(context)
        builder.setTitle(ConfigManager.getInstance(context).removeAdsPromptTitle)
        builder.setMessage(
            ConfigManager
                .getInstance(context)
                .removeAdsPromptMessage
        )
        // Without cancelable set to false, a back press or outside tap would close the dialog
        // without running either button handler; No closes it and never reaches onComplete.
        builder.setCancelable(false)
        builder.setPositiveButton("Yes") { _, _ ->
            showPopup(activity, context, onComplete)
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.cancel()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    fun showPopup(
        activity: Activity,
        context: Context,
        onComplete: () -> Unit
    ) {
        val layoutInflater = activity.layoutInflater
        // The layout is inflated with no parent, so its root layout params are ignored, and the
        // popup below sets the size to fill the screen.
        val view = layoutInflater.inflate(R.layout.activity_remove_ads, null, false)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT

        val popupWindow = PopupWindow(view, width, height)
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)

        val okayButton: Button = view.rootView.findViewById(R.id.okayButton)

        // Each tap opens a new review dialog, and the popup stays visible until hidePopup runs
        // from that dialog.
        okayButton.setOnClickListener {
            showAdsRemoved(
                activity,
                context,
                {
                    val configManager = ConfigManager.getInstance(context)
                    configManager.removeAdsForFree()
                    popupWindow.dismiss()
                },
                onComplete
            )

        }
    }

    private fun showAdsRemoved(
        activity: Activity,
        context: Context,
        hidePopup: () -> Unit,
        onComplete: () -> Unit
    ) {

        val builder = AlertDialog.Builder(context)
        builder.setTitle("Leave Review")
        builder.setMessage("Would you mind leaving us a 5-Star review on the Play Store?")
        builder.setCancelable(false)
        // The popup is hidden and onComplete runs before the review request starts, so the caller
        // goes on without waiting for the asynchronous review flow.
        builder.setPositiveButton("Yes") { _, _ ->
            hidePopup()
            onComplete()
            ConfigManager.getInstance(context).logEvent("app_reviewed_attempted")

            val manager = ReviewManagerFactory.create(context)

            // Request for review
            val request = manager.requestReviewFlow()

            // The in-app review flow is launched only when requestReviewFlow succeeds and yields a
            // ReviewInfo; on failure it only prints, and the ads have already been removed.
            request.addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    System.out.print("Ap reviewed")
                    val flow = manager.launchReviewFlow(activity, reviewInfo)

                    flow.addOnCompleteListener { _ -> }
                } else {
                    System.out.print("Error Code received")
                }
            }
        }
        // Answering No still runs hidePopup, which removes the ads, and then onComplete.
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.cancel()
            hidePopup()
            onComplete()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

}
