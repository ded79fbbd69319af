/*
 * Shows a small dropdown popup holding one tappable menu area from noti_setting_popup. The
 * constructor inflates the layout, sizes the window and sets up three ways to dismiss it: the back
 * key on the root view, a touch released outside the content's sides or bottom, or a menu tap
 * after the callback has run. Callers set a MenuCallback, then position the popup against an
 * anchor with showAt.
 */
package app.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.common.util.DisplayUtil;
import com.vallelia.cleaner.StringDecoder;
import com.no.notification_organizer_ui.R;

public class NotiSettingPopup extends PopupWindow implements View.OnClickListener {
    private MenuCallback callback;
    private int mode;
    private LayoutInflater inflater = null;
    private LinearLayout menuLayout;
    private View contentView;
    private int menuHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Runs for both key down and key up of back, and returns false so the event is not consumed
     * here.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //back键
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                dismiss();
            }
            return false;
        }

    };

    public NotiSettingPopup(Context ctx, int listViewHeight, int width, int mode) {
        this.inflater = (LayoutInflater) ctx.getSystemService(StringDecoder.decode(""));
        // mode must be stored before initMenu, which reads it to choose the mode 1 sizing.
        this.mode = mode;
        initMenu();
        setContentView(contentView);
        setWidth(DisplayUtil.dp(128));
        // Set after initMenu because mode 1 replaces the WRAP_CONTENT default with the menu
        // layout's own height.
        setHeight(menuHeight);
        setFocusable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int viewBottom = contentView.getBottom();
                int viewLeft = contentView.getLeft();
                int viewRight = contentView.getRight();
                int datumX = (int) event.getX();
                int datumY = (int) event.getY();
                //抬起时触摸位置在弹窗范围外则关闭
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only the left, right and bottom edges are tested. For example, with left 0
                    // and right 336, a release at x 400 dismisses. Returning true consumes every
                    // touch on the content.
                    if (datumY > viewBottom || datumX < viewLeft || datumX > viewRight) {
                        dismiss();
                    }
                }
                return true;
            }

        });
    }

    @Override
    public void onClick(View view) {
        if (R.id.noti_pop_up_menu == view.getId()) {
            // With no callback set, a menu tap does nothing and the popup stays open.
            if (callback != null) {
                callback.onMenuItemClick();
                dismiss();
            }
        }

    }

    private void initMenu() {
        contentView = inflater.inflate(R.layout.noti_setting_popup, null);
        menuLayout = (LinearLayout) contentView.findViewById(R.id.noti_pop_up_menu);
        contentView.findViewById(R.id.noti_pop_up_root).setOnKeyListener(keyListener);
        // The root must be focusable, also in touch mode, for its key listener to get the back
        // key.
        contentView.findViewById(R.id.noti_pop_up_root).setFocusable(true);
        contentView.findViewById(R.id.noti_pop_up_root).setFocusableInTouchMode(true);
        contentView.findViewById(R.id.noti_pop_up_menu).setOnClickListener(this);
        if (mode == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuLayout.getLayoutParams();
            layoutParams.width = DisplayUtil.dp(128);
            layoutParams.setMargins(0, 0, 0, 0);
            menuHeight = layoutParams.height;
            contentView.setLayoutParams(layoutParams);
        }

    }


    public void showAt(View parentView, int lastX, int itemWidth) {
        // The x offset is lastX minus the same 128 dp used for the width. If dp(128) is 384 px and
        // lastX is 500, the popup starts 116 px right of the anchor's left edge. The y offset is
        // itemWidth minus 9 dp.
        showAsDropDown(parentView,DisplayUtil.dp(128)*-1 + lastX,-DisplayUtil.dp(9) + itemWidth);
    }

    public void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    public interface MenuCallback {
        public void onMenuItemClick();
    }

}
