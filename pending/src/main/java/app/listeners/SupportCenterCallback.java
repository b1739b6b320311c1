/*
 * Turns the support-center screen's row clicks and its state updates into a single Kotlin
 * Function1. Kind picks the handler, and the handler's result is returned from invoke.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.ui.SupportCenterActivity;

import kotlin.jvm.functions.Function1;

public final class SupportCenterCallback implements Function1 {
   public final SupportCenterActivity activity;
   public final int      kind;

   public SupportCenterCallback(SupportCenterActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      // Kinds 0 to 7 expect the clicked View: conversation, FAQ, video, guide, what's-new, email,
      // WhatsApp and call rows. Any kind of 8 or more treats the argument as a LabeledValue state
      // update. A mismatched argument throws at the cast.
      switch (this.kind) {
         case 0:
            return SupportCenterActivity.onConversationClicked(this.activity, (View)value);
         case 1:
            return SupportCenterActivity.onFaqClicked(this.activity, (View)value);
         case 2:
            return SupportCenterActivity.onVideoClicked(this.activity, (View)value);
         case 3:
            return SupportCenterActivity.onGuideClicked(this.activity, (View)value);
         case 4:
            return SupportCenterActivity.onWhatsNewClicked(this.activity, (View)value);
         case 5:
            return SupportCenterActivity.onEmailRowClicked(this.activity, (View)value);
         case 6:
            return SupportCenterActivity.onWhatsappClicked(this.activity, (View)value);
         case 7:
            return SupportCenterActivity.onCallRowClicked(this.activity, (View)value);
         default:
            return SupportCenterActivity.onSupportStateChanged(this.activity, (LabeledValue)value);
      }
   }
}
