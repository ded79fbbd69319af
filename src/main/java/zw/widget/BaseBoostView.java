package zw.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A boost animation: inflates its layout into itself, binds its views and builds its animations;
 * the screen starts and stops them.
 */
public abstract class BaseBoostView extends FrameLayout {

    public BaseBoostView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        bindViews(view);
        initAnimations(view);
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    protected abstract void initAnimations(View view);

    public abstract void startAnimations();

    public abstract void stopAnimations();
}
