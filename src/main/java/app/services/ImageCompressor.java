/*
 * Turns a picked image URI into a square JPEG file in the app cache. It reads the stream three
 * times: first for the EXIF orientation, then for the pixel bounds to choose a scale ratio, and
 * finally to decode, scale, rotate upright and crop the centre square. The file gets a random UUID
 * name and an Orientation tag of 1 when rotation was applied. The caller receives the file, or an
 * IOException when the content cannot be read or decoded.
 */
package app.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;

import net.obviren.gamestation.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class ImageCompressor {
    public Context context;

    public ImageCompressor(Context context) { this.context = context; }

    public File compressImage(Uri selectedImage, int desiredWidth, int desiredHeight) throws IOException {
        int orientation;
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(selectedImage);
            if(in != null) {
                ExifInterface exifInterface = new ExifInterface(in);
                // Orientation is 0 when the tag is absent, the stream is null or reading fails,
                // and 0 later means no rotation.
                orientation = exifInterface.getAttributeInt("Orientation", 0);
            } else {
                orientation = 0;
            }
        } catch (IOException ie) {
            // ignore the exception
            // use default of no orientation
            orientation = 0;
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException io) {}
        }

        double ratio = 1.0;
        BitmapFactory.Options dbo = null;

        try {
            in = context.getContentResolver().openInputStream(selectedImage);

            dbo = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and
            // allocates no pixels.
            dbo.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(in, null, dbo);

            // Scales only when the pixel count exceeds the desired area, fitting the longer side
            // to desiredHeight. For example, 4000x3000 with 1024x1024 gives 12,000,000 >
            // 1,048,576, so the ratio is 1024/4000 = 0.256.
            if (dbo.outWidth*dbo.outHeight > desiredWidth*desiredHeight) {
                if (dbo.outWidth < dbo.outHeight) {
                    ratio = 1.0 * desiredHeight / dbo.outHeight;
                } else {
                    ratio = 1.0 * desiredHeight / dbo.outWidth;
                }
            }

            in.close();
            in = null;
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                if (in != null) { in.close(); }
            } catch (IOException io) {}
        }

        // Rounding up keeps each side at least its exact scaled size, so 4000x3000 at 0.256
        // becomes 1024x768. A ratio of 1.0 keeps the original size.
        int newWidth = (int)Math.ceil( ((double)((BitmapFactory.Options)dbo).outWidth) * ratio);
        int newHeight = (int)Math.ceil( ((double)((BitmapFactory.Options)dbo).outHeight) * ratio);
        Point targetSize = new Point(newWidth, newHeight);

        try {
            in = context.getContentResolver().openInputStream(selectedImage);

            //decode to bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            in = null;
            // null when the picked content is no image: the callers show this as the failure
            if (bitmap == null) throw new IOException(context.getString(R.string.txt_please_select_an_image));

            bitmap = Bitmap.createScaledBitmap(bitmap, targetSize.x, targetSize.y, true);

            // 画像の回転角度
            int rotateAngle = 0;

            // Exifの向きから回転角度へ変更
            switch (orientation) {
                // EXIF orientations 6, 3 and 8 map to rotations of 90, 180 and 270 degrees. Any
                // other value, including the mirrored ones, is left unrotated.
                case 6:
                    rotateAngle = 90;
                    break;

                case 3:
                    rotateAngle = 180;
                    break;

                case 8:
                    rotateAngle = 270;
                    break;
            }

            // 画像を回転
            if (rotateAngle > 0) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.setRotate(rotateAngle);
                // Rotating by 90 or 270 degrees swaps width and height, so the crop below reads
                // the sizes again.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                // 回転済みなので向きを標準に戻す
                orientation = 1;
            }

            // 正方形でなければ真ん中を切り取り
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if ( bitmapWidth != bitmapHeight) {
                // Crops the centred square whose side is twice half the shorter side. For example,
                // 1024x768 gives halfSize 384, origin (128, 0) and a 768x768 result. An odd
                // shorter side loses one pixel, so 767 gives 766.
                int halfSize = ((bitmapHeight < bitmapWidth) ? bitmapHeight : bitmapWidth) / 2;
                int x1 = bitmapWidth / 2 - halfSize;
                int y1 = bitmapHeight / 2 - halfSize;
                int size = halfSize * 2;

                //画像の中心を切り取り
                bitmap = Bitmap.createBitmap(bitmap,
                        (x1 < 0) ? 0 : x1, (y1 < 0) ? 0 : y1,
                        (size > bitmapWidth) ? bitmapWidth : size,
                        (size > bitmapHeight) ? bitmapHeight : size,
                        null, true);
            }

            // A random UUID name keeps each call's file distinct in the cache directory. The file
            // is not deleted here, so the caller owns it.
            String destinationFileName = UUID.randomUUID().toString();
            File file =  new File(context.getCacheDir(), destinationFileName);
            FileOutputStream outStream = null;
            ByteArrayOutputStream outImageBuffer = null;
            try {
                file.createNewFile();

                //write the bytes in file
                outImageBuffer = new ByteArrayOutputStream();
                {
                    // Quality 100 is the maximum JPEG quality. The bytes are buffered in memory
                    // first and then written to the file in one write.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outImageBuffer);
                }

                try {
                    outStream = new FileOutputStream(file);
                    outStream.write(outImageBuffer.toByteArray());
                    outStream.flush();
                    outStream.close();
                    outStream = null;
                } finally {
                    if (outStream != null) {
                        try  {
                            outStream.close();
                        }
                        catch (IOException e) {}
                    }
                }

                //Exif情報を更新．回転済みを明示
                ExifInterface exif = new ExifInterface(file.getPath());
                {
                    exif.setAttribute("Orientation", String.valueOf(orientation));
                }
                // The EXIF tag is saved after the JPEG stream is closed, because saveAttributes
                // rewrites the finished file. It stores 1 after a rotation and the original value
                // otherwise.
                exif.saveAttributes();

                outImageBuffer.close();
                outImageBuffer = null;
            } catch (IOException e) {
                throw e;
            } finally{
                if (outImageBuffer != null) {
                    try { outImageBuffer.close(); }
                    catch (Exception e) {}
                }
            }

            return file;
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                if (in != null) { in.close(); }
            } catch (IOException io) {}
        }
    }

}
