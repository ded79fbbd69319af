/*
 * Provides a picture-compression card that opens GalleryActivity for result 669 when clicked; it
 * runs no scan and adds nothing to refresh.
 */
package app.clean.item;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.express.cicada.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.picturecompress.gallery.GalleryActivity;
import com.pl.photolib.PhotoScanner;
import app.clean.ui.CacheItemView;
import app.debug.DebugLog;

//图片压缩
public class PicCompressItem extends CacheItemView {
    public PicCompressItem(View itemView, Fragment fragment) {
        super(itemView, fragment);
        // The PhotoScanner is constructed with the activity and the reference is dropped, so only
        // whatever its constructor does takes effect.
        new PhotoScanner(activity);
        // The card starts hidden, and nothing in this class makes it visible again; only
        // CacheItemView code could show it.
        this.itemView.setVisibility(View.GONE);
    }

    @Override
    protected String getTitle() {
        return StringDecoder.decode("");
    }

    @Override
    public void refresh() {
        // Contains only the super call, so refresh behaves exactly as in CacheItemView.
        super.refresh();
    }

    @Override
    protected String getButtonText() {

        return StringDecoder.decode("");
    }

    @Override
    protected String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    protected void onCleanClick() {
        DebugLog.logDetailed(StringDecoder.decode(""));

        Intent intent = new Intent(activity, GalleryActivity.class);

        fragment.startActivityForResult(intent, 669);
    }

    @Override
    protected int getIconRes() {
        return R.mipmap.icon_item_pic_compress;
    }

    @Override
    protected int getViewId() {

        return R.id.view_pic_compress;
    }
}
