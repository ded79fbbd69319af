package com.mf.mainfunctions.modules.picturecompress.gallery;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mf.mainfunctions.R;
import com.vallelia.cleaner.StringDecoder;

import java.io.File;
import java.util.List;

import app.navigation.FeatureLauncher;
import zw.compress.CompressPresenter;
import zw.compresscontract.CompressView;
import zw.model.FileItem;
import zw.photo.PhotoCallback;

/**
 * The picture-compress gallery: the photos to compress and the compressed ones, the selection, and
 * the compress, delete and restore runs over it.
 */
public class GalleryActivity extends AppCompatActivity implements PhotoCallback, CompressView {
    private GalleryPresenter presenter;
    private CompressPresenter compressPresenter;
    private PhotoAdapter adapter;
    private TextView selectInfoTV;
    private TextView progressTV;
    private ProgressBar progressBar;
    private View actionsView;
    private View progressView;
    private Button compressBtn;
    private Button restoreBtn;
    private Button deleteBtn;
    private Button cancelBtn;
    private long savedBytes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        selectInfoTV = findViewById(R.id.tv_select_info);
        progressTV = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_compress);
        actionsView = findViewById(R.id.layout_actions);
        progressView = findViewById(R.id.layout_progress);
        compressBtn = findViewById(R.id.btn_compress);
        restoreBtn = findViewById(R.id.btn_restore);
        deleteBtn = findViewById(R.id.btn_delete);
        cancelBtn = findViewById(R.id.btn_cancel);

        presenter = new GalleryPresenter(this);
        presenter.attachView(this);
        compressPresenter = new CompressPresenter(this);
        compressPresenter.attachView(this);

        RecyclerView photosRV = findViewById(R.id.rv_photos);
        photosRV.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter();
        photosRV.setAdapter(adapter);

        compressBtn.setOnClickListener(v -> compress());
        restoreBtn.setOnClickListener(v -> presenter.restore());
        deleteBtn.setOnClickListener(v -> presenter.delete());
        cancelBtn.setOnClickListener(v -> {
            compressPresenter.cancel();
            cancelBtn.setEnabled(false);
        });

        setPhotoInfo(0, 0);
        presenter.loadPhotos();
    }

    private void compress() {
        List<FileItem> photos = presenter.getSelectedPhotos();
        if (photos.isEmpty()) {
            return;
        }
        actionsView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        compressPresenter.compressAll(photos);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        compressPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setPhotoList(List<FileItem> photoList) {
        adapter.setList(photoList);
    }

    @Override
    public void setPhotoInfo(int selectCount, long selectSize) {
        selectInfoTV.setText(getString(R.string.gallery_select_info, selectCount, Formatter.formatFileSize(this, selectSize)));
        compressBtn.setEnabled(selectCount > 0);
        restoreBtn.setEnabled(selectCount > 0);
        deleteBtn.setEnabled(selectCount > 0);
    }

    @Override
    public void deleteOnComplete() {
        Toast.makeText(this, R.string.gallery_deleted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resumeOnComplete() {
        Toast.makeText(this, R.string.gallery_restored, Toast.LENGTH_SHORT).show();
        presenter.scan();
    }

    @Override
    public void onComplete() {
        setResult(RESULT_OK);
        FeatureLauncher.startNativeDone(this, StringDecoder.decode(""), savedBytes);
        finish();
    }

    @Override
    public void currentCompress(FileItem item) {
        progressTV.setText(getString(R.string.gallery_compressing, item.getName()));
    }

    @Override
    public void setProgress(float progress) {
        progressBar.setProgress((int) (progress * 100));
    }

    @Override
    public void onItemCompressed(int doneCount, int totalCount, long savedBytes) {
        this.savedBytes = savedBytes;
        progressTV.setText(getString(R.string.gallery_compressed_count, doneCount, totalCount, Formatter.formatFileSize(this, savedBytes)));
    }

    private class PhotoAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {
        PhotoAdapter() {
            super(R.layout.item_gallery_photo);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, FileItem item) {
            holder.setText(R.id.tv_size, Formatter.formatFileSize(GalleryActivity.this, item.getSize()));
            holder.setGone(R.id.tv_compressed, !presenter.isCompressed(item));
            CheckBox selectCB = holder.getView(R.id.cb_select);
            selectCB.setChecked(presenter.isSelected(item));
            holder.itemView.setOnClickListener(v -> {
                presenter.toggle(item);
                selectCB.setChecked(presenter.isSelected(item));
            });
            Glide.with(GalleryActivity.this).load(new File(item.getPath())).into((ImageView) holder.getView(R.id.iv_photo));
        }
    }
}
