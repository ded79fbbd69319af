/*
 * Crops a bitmap to its centered square and paints that square as an anti-aliased circle into a
 * bitmap taken from Glide's pool. transform checks its arguments and delegates to circleCrop, so
 * the result's side always equals the shorter side of the source.
 */
package com.rendador.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.vallelia.cleaner.StringDecoder;

import java.security.MessageDigest;

import kotlin.jvm.internal.Intrinsics;

public final class CircleTransformation extends BitmapTransformation {

   private final Bitmap circleCrop(BitmapPool pool, Bitmap source) {
      if (source == null) {
         return null;
      } else {
         // The crop keeps the middle of the longer side: a 300×200 source gives size 200, x = 50
         // and y = 0.
         int size = Math.min(source.getWidth(), source.getHeight());
         int x = (source.getWidth() - size) / 2;
         int y = (source.getHeight() - size) / 2;
         Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
         // ARGB_8888 keeps an alpha channel, so pixels outside the drawn circle can stay
         // transparent.
         Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
         Intrinsics.checkNotNullExpressionValue(result, StringDecoder.StringDecoder_decode(""));
         Canvas canvas = new Canvas(result);
         Paint paint = new Paint();
         // squared is exactly size×size like result, so the shader maps it pixel for pixel from
         // the canvas origin.
         paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
         paint.setAntiAlias(true);
         // With size 200, r is 100, and the circle centered at (100, 100) touches all four edges
         // of the square.
         float r = (float)size / (float)2;
         canvas.drawCircle(r, r, r, paint);
         return result;
      }
   }

   @Override
   protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      Intrinsics.checkNotNullParameter(pool, StringDecoder.StringDecoder_decode(""));
      Intrinsics.checkNotNullParameter(toTransform, StringDecoder.StringDecoder_decode(""));
      return this.circleCrop(pool, toTransform);
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      Intrinsics.checkNotNullParameter(messageDigest, StringDecoder.StringDecoder_decode(""));
   }

   public CircleTransformation(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, StringDecoder.StringDecoder_decode(""));
   }
}
