/*
 * Fills in and reveals the final result screen of a finished feature, based on the constructor's
 * type and the sizeInfo passed to onShow. When sizeInfo is present, it is read as plain text, a
 * Long or a Bundle, depending on type, and written into the two result lines. When sizeInfo is
 * null, a single text line replaces those two lines, and some types bring them back. A second
 * check on type then picks the picture. A single animation on the top block reveals the root view,
 * and when it ends it calls the OnDoneListener if one has been set.
 */
package app.ads.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.LogHelper;
import app.cleaner.cache.AppSettings;
import com.app.common.util.FileSizeUtil;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

import java.math.BigDecimal;
import java.util.Random;

public class DoneResultView extends BaseResultView {

    /**
     * Context kept from the constructor for the string and size-format lookups in onShow.
     */
    private Context context2;

    // Finished feature; selects the texts and the picture that are shown
    private int type;
    /**
     * This field is read when the reveal animation ends, not when onShow runs, so a listener set
     * at any point before that is still called.
     */
    private OnDoneListener doneListener;

    public DoneResultView(Context context, int type, String title, String desc) {
        super(context);
        this.context2 = context;

        this.type = type;

    }

    public void setDoneListener(OnDoneListener doneListener) {
        this.doneListener = doneListener;
    }

    @Override
    @SuppressLint({ "" })
    protected void onShow(final View rootView, Object sizeInfo, boolean needToShowStar) {
        RelativeLayout rlTop = (RelativeLayout)rootView.findViewById(R.id.rl_top);

        TextView tvCleaned = (TextView) rootView.findViewById(R.id.cleaned);
        ImageView cleanFinishPic = (ImageView) rootView.findViewById(R.id.clean_finish_pic);
        TextView tvCleanedPhotos = (TextView) rootView.findViewById(R.id.cleaned_summary);

        // The expected type of sizeInfo depends on type. Types 2, 7, 9, 15, 16, 17 and 19 cast it
        // to a primitive long, which needs a Long and throws ClassCastException otherwise. Types
        // 8, 13 and 14 cast it to Bundle. Types 10 and 12 ignore its value. Type 6 and every
        // unlisted type only join it into a string.
        if (sizeInfo != null) {

            if (type == 6) {
                tvCleaned.setText(sizeInfo + context2.getResources().getString(R.string.notify_counts));
            } else if (type == 2) {
                long size = ((long) (sizeInfo));
                String sizeStr = FileSizeUtil.formatSize(context2, size);
                // The byte count is divided by 1 MiB and then by 1.5, and 1 is added after
                // truncation. For example, 3,145,728 bytes gives 2.0, which is shown as 3. Any
                // size under 1.5 MiB shows 1.
                float photoCount = size * 1.0f / 1024 / 1024 / 1.5f;
                tvCleanedPhotos.setText(context2.getString(R.string.equals_photo_count, (int) photoCount + 1));
                tvCleaned.setText(sizeStr);
            } else if (type == 7
                    || type == 9
                    || type == 16
                    || type == 15) {
                long size = ((long) (sizeInfo));
                String sizeStr = FileSizeUtil.formatSize(context2, size);
                // For zero or negative sizes, the formatted text is replaced by a decoded string.
                if (size <= 0) {
                    sizeStr = StringDecoder.decode("");
                }

                tvCleanedPhotos.setText(StringDecoder.decode(""));
                tvCleaned.setText(sizeStr);

            } else if (type == 8) {
                Bundle bundle = (Bundle) sizeInfo;
                int photoCount = bundle.getInt(StringDecoder.decode(""));
                long saveSize = bundle.getLong(StringDecoder.decode(""));
                // Only this branch sets 20 sp; every other type keeps the text size from the
                // layout.
                tvCleaned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                LogHelper.logString(FileSizeUtil.formatSize(context2, saveSize));
                tvCleaned.setText(context2.getString(R.string.done_save_x_space, FileSizeUtil.formatSize(context2, saveSize)));
                tvCleanedPhotos.setText(context2.getString(R.string.done_optimized_x_photo, photoCount));
            } else if (type == 10) {
                tvCleaned.setText(context2.getString(R.string.safe));
                tvCleanedPhotos.setText(context2.getString(R.string.solve_all_danger));
            } else if (type == 12) {
                tvCleaned.setText(context2.getString(R.string.safe));
                tvCleanedPhotos.setText(context2.getString(R.string.your_wifi_use_safely));
            } else if (type == 13) {
                Bundle data = (Bundle) sizeInfo;
                long speedLongKb = data.getLong(StringDecoder.decode(""));

                // The Bundle value is divided by 1,000,000 and rounded half-up to one decimal. For
                // example, 2,345,678 gives 2.345678, which is shown as 2.3. The second line shows
                // eight times that value, truncated, so 18.4 becomes 18.
                long speedLongMb = speedLongKb;
                float speedByBit = 1.0f * speedLongMb / 1000 / 1000;
                float speed = BigDecimal.valueOf(speedByBit).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                tvCleaned.setText(speed + StringDecoder.decode(""));
                int speedByByteInt = (int) (8 * speed);
                tvCleanedPhotos.setText(StringDecoder.decode("") + speedByByteInt + StringDecoder.decode(""));
            } else if (type == 14) {
                Bundle data = (Bundle) sizeInfo;
                String msg = data.getString(StringDecoder.decode(""));
                tvCleanedPhotos.setText(msg);
                tvCleaned.setText(StringDecoder.decode(""));
            } else if (type == 19) {
                long saveSize = ((long) (sizeInfo));
                tvCleaned.setText(saveSize + StringDecoder.decode(""));

                // nextInt(100) + 100 gives a count from 100 to 199, picked again on each onShow.
                int photoCount = new Random().nextInt(100) + 100;
                tvCleanedPhotos.setText(context2.getString(R.string.equals_photo_count, photoCount));
            } else if (type == 17) {
                long saveSize = ((long) (sizeInfo));
                tvCleaned.setText(saveSize + StringDecoder.decode(""));

                // nextInt(500) + 100 gives a count from 100 to 599.
                int photoCount = new Random().nextInt(500) + 100;
                tvCleanedPhotos.setText(context2.getString(R.string.equals_photo_count, photoCount));
            } else {
                tvCleaned.setText(sizeInfo + context2.getResources().getString(R.string.apps_count));
            }
        } else {
            // text
            TextView tvCleanedText =  rootView.findViewById(R.id.tv_done_text);

            tvCleanedText.setVisibility(View.VISIBLE);
            tvCleaned.setVisibility(View.GONE);
            tvCleanedPhotos.setVisibility(View.GONE);

            if (type == 1) {
                cleanFinishPic.setImageResource(R.drawable.boost_rocket);
                tvCleanedText.setText(R.string.done_boost);
            } else if (type == 7
                    || type == 17) {
                tvCleanedText.setText(R.string.cleaning_middle_desc);
            } else if (type == 18) {
                cleanFinishPic.setImageResource(R.drawable.boost_rocket);
                tvCleanedText.setText(R.string.done_boost);
            } else if (type == 3) {
                cleanFinishPic.setImageResource(R.drawable.battery_complete);
                tvCleanedText.setText(R.string.done_battery);
            } else if (type == 4) {
                tvCleanedText.setVisibility(View.GONE);
                tvCleaned.setVisibility(View.VISIBLE);
                tvCleanedPhotos.setVisibility(View.VISIBLE);
                cleanFinishPic.setImageResource(R.drawable.thermometer);
                tvCleaned.setText(R.string.sixty_second);
                tvCleanedPhotos.setText(R.string.done_cpu);
            } else if (type == 2) {
                tvCleanedText.setText(R.string.cleaning_middle_desc);
            } else if (type == 10) {
                tvCleaned.setVisibility(View.VISIBLE);
                tvCleanedPhotos.setVisibility(View.VISIBLE);
                tvCleaned.setText(context2.getString(R.string.safe));
                tvCleanedPhotos.setText(context2.getString(R.string.solve_all_danger));
            } else if (type == 11) {
                tvCleaned.setVisibility(View.VISIBLE);
                tvCleanedPhotos.setVisibility(View.VISIBLE);
                tvCleaned.setText(R.string.done_apk_clean);
                tvCleanedPhotos.setText(R.string.all_apk_cleaned);
            } else if (type == 12) {
                tvCleaned.setVisibility(View.VISIBLE);
                tvCleanedPhotos.setVisibility(View.VISIBLE);
                tvCleaned.setText(context2.getString(R.string.safe));
                tvCleanedPhotos.setText(context2.getString(R.string.your_wifi_use_safely));
            }
        }

        // pic
        if (type == 1) {
            cleanFinishPic.setImageResource(R.drawable.boost_rocket);
        } else if (type == 4) {
            cleanFinishPic.setImageResource(R.drawable.thermometer);
        } else if (type == 3) {
            cleanFinishPic.setImageResource(R.drawable.battery_complete);
        } else if (type == 7) {
            cleanFinishPic.setImageResource(R.drawable.result_wx_done_big_pic);
        } else if (type == 8) {
            cleanFinishPic.setImageResource(R.drawable.battery_complete);
        } else if (type == 10) {
            cleanFinishPic.setImageResource(R.drawable.battery_complete);
        } else if (type == 14) {
            cleanFinishPic.setImageResource(R.mipmap.done_img_wifi);
        } else if (type == 18) {
            cleanFinishPic.setImageResource(R.drawable.boost_rocket);
        }

        // No duration or start delay is set, so this reveal starts at once with the ObjectAnimator
        // default duration.
        ObjectAnimator networkAnimator = ObjectAnimator.ofFloat(rlTop, StringDecoder.decode(""), 0 ,1);
        networkAnimator.setTarget(rlTop);
        networkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // As the reveal starts, a decoded string is stored in the static
                // AppSettings.lastSource.
                AppSettings.lastSource = StringDecoder.decode("");
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // setDoneListener is optional, so the callback is skipped when no listener was
                // set.
                if (doneListener != null) {
                    doneListener.onDone();
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(networkAnimator);
        set.start();

    }

    /**
     * Called once, when the reveal animation of onShow ends.
     */
    public interface OnDoneListener {
        void onDone();
    }
}
