package com.mf.mainfunctions.modules.picturecompress.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.database.dao.CompressedPicDao;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.CompressedPic;
import com.mf.mainfunctions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import zw.compress.CompressPresenter;
import zw.model.FileItem;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File write(String name, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
        return f;
    }

    /** Stores a compressed picture the way the compressor does. */
    private static CompressedPicDao store(File f) {
        CompressedPic pic = new CompressedPic();
        pic.setPath(f.getAbsolutePath());
        pic.setTitle(f.getName());
        pic.setSize(f.length());
        CompressedPicDao dao = ExpressDatabase.getInstance(RuntimeEnvironment.getApplication()).getCompressedPicDao();
        dao.insert(pic);
        return dao;
    }

    /** Opens the gallery, waits for the stored picture and selects it. */
    private static GalleryActivity openAndSelect(File f) throws Exception {
        GalleryActivity act = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rv_photos);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        int pos = 0;
        while (!f.getAbsolutePath().equals(((FileItem) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(pos)).getPath())) {
            pos++;
        }
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return act;
    }

    @Test
    public void galleryListsTheStoredPicturesWhoseFilesExistAndCountsTheSelection() throws Exception {
        File kept = write("kept.jpg", 2000);
        store(kept);
        store(new File(kept.getParentFile(), "gone.jpg"));
        GalleryActivity act = openAndSelect(kept);

        RecyclerView list = act.findViewById(R.id.rv_photos);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_compressed).getVisibility());
        String info = act.getString(R.string.gallery_select_info, 1, Formatter.formatFileSize(act, 2000));
        assertEquals(info, ((TextView) act.findViewById(R.id.tv_select_info)).getText().toString());
    }

    @Test
    public void deleteRemovesTheSelectedPictureItsRowAndItsItem() throws Exception {
        File f = write("deleted.jpg", 3000);
        CompressedPicDao dao = store(f);
        GalleryActivity act = openAndSelect(f);
        RecyclerView list = act.findViewById(R.id.rv_photos);
        int before = list.getAdapter().getItemCount();

        act.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == before - 1);
        assertFalse(f.exists());
        for (CompressedPic pic : dao.getAll().blockingFirst()) {
            assertNotEquals(f.getAbsolutePath(), pic.getPath());
        }
        assertEquals(act.getString(R.string.gallery_deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(act.findViewById(R.id.btn_delete).isEnabled());
    }

    @Test
    public void restoreTakesTheSelectedPictureOffTheList() throws Exception {
        File f = write("restored.jpg", 1000);
        store(f);
        GalleryActivity act = openAndSelect(f);
        RecyclerView list = act.findViewById(R.id.rv_photos);
        int before = list.getAdapter().getItemCount();

        act.findViewById(R.id.btn_restore).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == before - 1);
        assertEquals(act.getString(R.string.gallery_restored), ShadowToast.getTextOfLatestToast());
        // the backup name is cut with a hidden string, so the moved file itself is deleted
        assertFalse(f.exists());
    }

    @Test
    public void compressShowsThePictureItStartsOnAndStopsAtTheHiddenNameCut() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        File f = write("photo.jpg", 4000);
        GalleryActivity act = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        CompressPresenter presenter = new CompressPresenter(ctx);
        presenter.attachView(act);
        FileItem item = new FileItem(f.getAbsolutePath(), f.getName(), 0, f.length(), null);
        presenter.compressAll(Collections.singletonList(item));

        TextView progress = act.findViewById(R.id.tv_progress);
        waitFor(() -> progress.getText().length() > 0);
        assertEquals(act.getString(R.string.gallery_compressing, "photo.jpg"), progress.getText().toString());
        // the output folder is cut from the path with a hidden string: no JPEG is written, the original stays
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, f.length());
        for (CompressedPic pic : ExpressDatabase.getInstance(ctx).getCompressedPicDao().getAll().blockingFirst()) {
            assertNotEquals(f.getName(), pic.getTitle());
        }
        assertFalse(act.isFinishing());
    }
}
