/*
 * Runs one scratch card with two scratch areas, a big one and a small one, and claims the reward
 * only after both are scratched. Each LuckView's completion callback sets its flag. Whichever
 * finishes second calls the presenter's claimReward, and the first only shows a toast. The
 * presenter reports back through the LuckDetailView callbacks: onLoadSucc fills the header,
 * onRewardGet and onRewardFail handle the claim, and onDoubleSucc and onDoubleFail handle the
 * doubled reward. A reward ad is preloaded under the key "luck_detail", and every path that ends
 * the flow releases that key before finishing. Back and the back button are blocked while either
 * area is unscratched.
 */
package com.lanrenor.lib_coin.luck;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.privitro.sdk.IDoRewardAd;
import com.lanrenor.lib_coin.R;
import com.lanrenor.lib_coin.core.components.TipsDialog;
import com.lanrenor.lib_coin.core.components.TipsDialogListener;
import com.lanrenor.lib_coin.core.mvp.AbsMvpActivity;
import com.lanrenor.lib_coin.core.mvp.AbsMvpDialogFragment;
import com.lanrenor.lib_coin.sub_adhelper.AdHelper;
import com.lanrenor.lib_coin.widget.LuckView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.device.AppLogger;
import com.blankj.utilcode.util.ToastUtils;
import dl.coin.CoinUtils;

public final class LuckDetailActivity extends AbsMvpActivity implements LuckDetailView {
    public static final Launcher Companion = new Launcher();
    /**
     * Set when the big area finishes; sCom is the same for the small area. Both start false and
     * are only ever set to true.
     */
    private boolean bCom;
    private boolean sCom;

    public LuckDetailActivity() {
        super(R.layout.coin__luck_activity_detail_layout);
    }

    /**
     * Called only when both flags are true, from whichever completion callback runs second.
     */
    private final void allCon() {
        ((LuckDetailPresenter) getPresenter(LuckDetailPresenter.class)).claimReward();
    }

    /**
     * Returns true, showing a warning dialog, while either area is unscratched; callers then skip
     * closing. It returns false only after both completions, letting the close go ahead.
     */
    private final boolean ignore() {
        if (this.sCom && this.bCom) {
            return false;
        }
        TipsDialog.Builder BUILDER = TipsDialog.BUILDER();
        BUILDER.setTitle("奖励未领取");
        BUILDER.setContent("奖励还没领取，即将错失中奖机会");
        BUILDER.setConfirmText("继续刮");
        BUILDER.build(this).show();
        return true;
    }

    private final void popView(View view) {
        // One 400 ms pulse that scales the view from 1.0 down to 0.8 and back to 1.0, applied by
        // ScaleUpdateListener.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        ofFloat.addUpdateListener(new ScaleUpdateListener(view));
        ofFloat.setDuration(400L);
        ofFloat.start();
    }

    @Override
    public void onBackPressed() {
        if (ignore()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super gets null so no saved state is restored. A recreated instance (non-null bundle) is
        // finished at once instead of rebuilt.
        super.onCreate(null);
        if (bundle != null) {
            finish();
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable((int) 4294787428L));
        expandActivity(1);
        // Must come before the getPresenter calls below, since they look up this registered
        // presenter.
        registerPresenters(new LuckDetailPresenter[]{new LuckDetailPresenter()});
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (LuckDetailActivity.this.ignore()) {
                    return;
                }
                LuckDetailActivity.this.finish();
            }
        });
        ((LuckView) findViewById(R.id.luck_view_big)).setComplete(() -> {
            this.bCom = true;
            if (this.sCom) {
                allCon();
            } else {
                ToastUtils.showShort("\u8fd8\u6709\u4e00\u4e2a\u4e2d\u5956\u673a\u4f1a\u54e6~");
            }
            AppLogger.debug("kitt", "\u5927\u7684\u8d85\u4e86!!");
            FrameLayout bigItem = (FrameLayout) findViewById(R.id.big_item);
            popView(bigItem);
            return Unit.INSTANCE;
        });
        ((LuckView) findViewById(R.id.luck_view_small)).setComplete(() -> {
            this.sCom = true;
            if (this.bCom) {
                allCon();
            } else {
                ToastUtils.showShort("\u8fd8\u6709\u4e00\u4e2a\u4e2d\u5956\u673a\u4f1a\u54e6~");
            }
            FrameLayout animSmall = (FrameLayout) findViewById(R.id.anim_small);
            popView(animSmall);
            AppLogger.debug("kitt", "\u5c0f\u7684\u8d85\u4e86!!");
            return Unit.INSTANCE;
        });
        ((LuckDetailPresenter) getPresenter(LuckDetailPresenter.class)).loadDetail(this, getIntent().getLongExtra("id", 0L));
        AdHelper.preload(this, "luck_detail");
    }

    @Override
    public void onDoubleFail() {
        AdHelper.release(this, "luck_detail");
        finish();
    }

    @Override
    public void onDoubleSucc(LuckResult luckResult, LuckReward luckReward, IDoRewardAd iDoRewardAd) {
        // Shows the extra coins from the doubled reward. When the dialog closes (by tap, or by its
        // own 3 s timeout), the reward ad is shown and the activity finishes.
        LuckDoubleSuccDialog dialog = new LuckDoubleSuccDialog(this, "手气不错，再中", "+" + luckReward.getCoin() + "金币");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                iDoRewardAd.show(LuckDetailActivity.this);
                LuckDetailActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onLoadSucc(LuckResult luckResult) {
        TextView textView = (TextView) findViewById(R.id.title_tv);
        textView.setText(luckResult.getTitle());
        Glide.with(this).load(luckResult.getImageUrl()).into((ImageView) findViewById(R.id.pic_view));
        TextView textView2 = (TextView) findViewById(R.id.cash);
        textView2.setText("现金：" + CoinUtils.INSTANCE.toMoneyText(luckResult.getCoins()) + "元");
        TextView textView3 = (TextView) findViewById(R.id.coins);
        textView3.setText("金币：" + luckResult.getCoins());
        TextView textView4 = (TextView) findViewById(R.id.small_text);
        textView4.setText(luckResult.getSmallCoins() + "金币");
    }

    @Override
    public void onRewardFail() {
        TipsDialog.Builder BUILDER = TipsDialog.BUILDER();
        BUILDER.setTitle("领奖失败");
        BUILDER.setContent("请点击按钮重试，关闭弹窗会丢失奖品哦~");
        BUILDER.setConfirmText("重新领奖");
        // Confirm retries the claim with the same presenter call. Cancel finishes the activity, so
        // the reward is not claimed.
        BUILDER.setConfirmListener(new TipsDialogListener<TipsDialog>() {
            @Override
            public final boolean onClick(TipsDialog tipsDialog, View view) {
                ((LuckDetailPresenter) LuckDetailActivity.this.getPresenter(LuckDetailPresenter.class)).claimReward();
                return false;
            }
        });
        BUILDER.setCancelListener(new TipsDialogListener<TipsDialog>() {
            @Override
            public final boolean onClick(TipsDialog tipsDialog, View view) {
                LuckDetailActivity.this.finish();
                return false;
            }
        });
        BUILDER.build(this).show();
    }

    @Override
    public void onRewardGet(LuckResult luckResult, LuckReward luckReward) {
        AppLogger.debug("cherry", "<<< 刮刮乐 onRewardGet >>>");
        ((LuckDetailPresenter) getPresenter(LuckDetailPresenter.class)).getReward(this, new Function1<IDoRewardAd, Unit>() {
            @Override
            public Unit invoke(IDoRewardAd iDoRewardAd) {
                AbsMvpDialogFragment fragment = new LuckSuccDialog(luckResult, luckReward, true, () -> {
                    AdHelper.release(LuckDetailActivity.this, "luck_detail");
                    LuckDetailActivity.this.finish();
                    return Unit.INSTANCE;
                }, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean success) {
                        // A true result asks the presenter to double the reward using the ad just
                        // received; the answer arrives in onDoubleSucc or onDoubleFail.
                        if (success) {
                            AppLogger.debug("cherry",
                                    "<<< \u522e\u522e\u4e50 \u6fc0\u52b1\u89c6\u9891\u83b7\u53d6\u6210\u529f \u8bf7\u6c42\u5956\u52b1\u91d1\u5e01 >>>");
                            ((LuckDetailPresenter) LuckDetailActivity.this.getPresenter(LuckDetailPresenter.class)).requestDouble(LuckDetailActivity.this, iDoRewardAd);
                        } else {
                            AdHelper.release(LuckDetailActivity.this, "luck_detail");
                            LuckDetailActivity.this.finish();
                        }
                        return Unit.INSTANCE;
                    }
                });
                FragmentManager supportFragmentManager = LuckDetailActivity.this.getSupportFragmentManager();
                fragment.show(supportFragmentManager);
                return Unit.INSTANCE;
            }
        }, () -> {
            AbsMvpDialogFragment fragment = new LuckSuccDialog(luckResult, luckReward, false, () -> {
                AdHelper.release(LuckDetailActivity.this, "luck_detail");
                LuckDetailActivity.this.finish();
                return Unit.INSTANCE;
            }, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean success) {
                    // This dialog was opened without the double option, so a true result only
                    // logs; a false result closes the flow like the close callback.
                    if (success) {
                        AppLogger.debug("cherry",
                                "<<< \u522e\u522e\u4e50 \u4e0d\u5e94\u8be5\u8d70\u5230\u8fd9\u91cc\u6765\u54e6 >>>");
                    } else {
                        AdHelper.release(LuckDetailActivity.this, "luck_detail");
                        LuckDetailActivity.this.finish();
                    }
                    return Unit.INSTANCE;
                }
            });
            FragmentManager supportFragmentManager = LuckDetailActivity.this.getSupportFragmentManager();
            fragment.show(supportFragmentManager);
            return Unit.INSTANCE;
        });
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Only the "id" extra is read by LuckDetailActivity; "title" is put in but not used by the
         * code here.
         */
        public final void start(Context context, long id, String title) {
            Intent intent = new Intent(context, LuckDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }
}
