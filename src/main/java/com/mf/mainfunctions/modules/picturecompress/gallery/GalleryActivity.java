package com.mf.mainfunctions.modules.picturecompress.gallery;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The picture-compress gallery.
 */
public class GalleryActivity extends AppCompatActivity {
}
