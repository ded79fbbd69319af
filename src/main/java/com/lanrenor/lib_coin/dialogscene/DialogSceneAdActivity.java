/*
 * Hosts an ad-backed coin reward for a scene: the launcher starts it with a sceneId extra,
 * onCreate registers a presenter and asks it for the scene's dialog ad, and the activity acts as
 * its DialogSceneView, receiving onLoadAdSuc and onFinish. On success it posts a scene event,
 * preloads a result ad and shows a coin dialog whose close shows that ad and ends the activity.
 * sceneId is the shared state that names every ad slot.
 */
package com.lanrenor.lib_coin.dialogscene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.privitro.sdk.IDoNativeAd;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;
import com.lanrenor.lib_coin.sub_adhelper.AdHelper;
import com.lanrenor.lib_coin.sub_adhelper.SceneCoinAdDialog;

import org.greenrobot.eventbus.EventBus;

import dl.coin.AdDialogStats;
import dl.events.CoinSceneEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DialogSceneAdActivity extends AbsMvpActivity implements DialogSceneView {
   /**
    * Starts empty and is replaced from the intent in onCreate; every ad slot name is built from
    * it.
    */
   private String sceneId;
   public static final DialogSceneAdActivity.DialogLauncher Companion = new DialogSceneAdActivity.DialogLauncher(null);

   @Override
   public void finish() {
      super.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A recreated instance finishes at once instead of requesting another ad, so restoring state
      // never brings the dialog back.
      if (savedInstanceState != null) {
         this.finish();
      } else {
         String extraSceneId = this.getIntent().getStringExtra("sceneId");
         // Launching without the sceneId extra fails here, since the null check throws.
         Intrinsics.checkNotNullExpressionValue(extraSceneId, "intent.getStringExtra(\"sceneId\")");
         this.sceneId = extraSceneId;
         // The presenter must be registered before getPresenter can return it; for sceneId
         // "scene_cornucopia" the request uses the slot "scene_cornucopia_dialog".
         this.registerPresenters(new DialogScenePresenter[]{new DialogScenePresenter()});
         ((DialogScenePresenter)this.getPresenter(DialogScenePresenter.class)).requestAd(this, this.sceneId, this.sceneId + "_dialog");
      }

   }

   @Override
   public void onFinish() {
      this.finish();
   }

   @Override
   public void onLoadAdSuc(final int coins, IDoNativeAd ad) {
      String title = "";
      // Only these two scenes post a CoinSceneEvent and get a title; any other scene shows the
      // dialog with an empty title and posts nothing.
      if (Intrinsics.areEqual(this.sceneId, "scene_cornucopia")) {
         EventBus.getDefault().post(new CoinSceneEvent(1));
         title = "打开钱袋子";
      } else if (Intrinsics.areEqual(this.sceneId, "scene_suspend_ball")) {
         EventBus.getDefault().post(new CoinSceneEvent(2));
         title = "捡金币";
      }

      // Preloaded now so the result ad, for example "scene_cornucopia_coin_result", can be shown
      // when the coin dialog closes.
      AdHelper.preload(null, this.sceneId + "_coin_result");
      AbsMvpDialogFragment fragment = new SceneCoinAdDialog(title, "+" + coins + "金币", "收入囊中", new Function0<Unit>() {
         @Override
         public Unit invoke() {
            this.invokeClose();
            return Unit.INSTANCE;
         }

         // Closing the coin dialog shows the preloaded result ad and then ends this activity.
         public final void invokeClose() {
            AdHelper.show(null, DialogSceneAdActivity.this.sceneId + "_coin_result");
            DialogSceneAdActivity.this.finish();
         }
      }, ad);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
      fragment.show(fragmentManager);
   }

   public void onShowDialog(IDoNativeAd ad, String name, long show_time) {
      Intrinsics.checkNotNullParameter(ad, "ad");
      Intrinsics.checkNotNullParameter(name, "name");
      // Only the shown count is recorded; the ad, name and show time are null-checked but not
      // otherwise used.
      AdDialogStats.instance.onDialogShown();
   }

   public DialogSceneAdActivity() {
      this.sceneId = "";
   }

   /**
    * Exposed as the static Companion so callers start the activity with launch(context, sceneId),
    * which puts sceneId in the intent that onCreate reads.
    */
   public static final class DialogLauncher {
      public final void launch(Context context, String sceneId) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(sceneId, "sceneId");
         Intent intent = new Intent(context, DialogSceneAdActivity.class);
         intent.putExtra("sceneId", sceneId);
         context.startActivity(intent);
      }

      private DialogLauncher() {
      }

      /**
       * Used to build Companion; the marker argument is ignored.
       */
      public DialogLauncher(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
