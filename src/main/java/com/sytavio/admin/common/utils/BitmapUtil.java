/*
 * Turns a picture Uri into a downscaled, upright JPEG file, optionally stamped with the current
 * time and the last known address. compressImage drives the steps. decodeSampledBitmap opens the
 * Uri three times through openInputStream2: once for the bounds, once for the sampled pixels and
 * once for the EXIF orientation. addWatermark draws onto a mutable copy, and compressToSize
 * searches for a JPEG quality that fits the byte limit before the final write. A single static
 * Paint is shared by all watermark calls.
 */
package com.sytavio.admin.common.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.sytavio.admin.app.MyApplication;
import com.sytavio.admin.service.LocationService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class BitmapUtil {

    /**
     * Shared by measureText and drawText in addWatermark, so the line wrapping is measured with
     * the same paint settings used for drawing.
     */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 计算缩放比例
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 获取原始图片宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Example: for a 4000x3000 source and a 1080x810 target, the halves are 2000x1500. Since
        // 2000 ≥ 1080 and 1500 ≥ 810, the size doubles to 2. Then 750 < 810 stops the loop, so the
        // decode gives 2000x1500, still no smaller than the target.
        int inSampleSize = 1;

        // 当原始图片宽高比需求宽高大就进行缩放
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 计算缩放的最大值，使取值为2的倍数
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 图片压缩算法，防止压缩过头，使图片文件达到要求的size
     *
     * @param bitmap    输入的图片
     * @param maxLength 文件期望的size
     * @return 压缩质量
     */
    private static int compressToSize(Bitmap bitmap, long maxLength) {    // 压缩临时 bitmap
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        // Stops once the JPEG fits or the quality has dropped to 5 or below, so an image that
        // never fits ends at that low quality.
        do {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            // Each pass lowers quality by (size - maxLength/2) / maxLength * 3, clamped to 2..45,
            // using integer division. For example, with maxLength 204800 and a 512000-byte output,
            // (512000 - 102400) / 204800 = 2, times 3 is 6, so quality goes from 100 to 94.
            quality -= (int) Math.max(2, Math.min(45, (output.size() - maxLength / 2) / maxLength * 3));
        } while (output.size() > maxLength && quality > 5);//大于maxLength且quality>5的话就接着压

        try {
            output.close();
        } catch (IOException e) {
            LogUtils.INSTANCE.logError(e);
        }
        // 压缩质量不能小于0
        return Math.max(quality, 0);
    }

    /**
     * 压缩图片，适用于长宽比例有差别的情况
     *
     * @param filePath    文件路径
     * @param outputFile  输出位置
     * @param maxSize     最大边长
     * @param maxLength   输出文件限制
     * @param needLocTime 在图片上绘制地址和添加时间
     * @return 新的存储路径
     */
    public static File compressImage(
            Uri filePath,
            File outputFile,
            int maxSize,
            long maxLength,
            boolean needLocTime)
            throws IOException {
        // Missing parent folders are created first, because FileOutputStream fails when the
        // directory does not exist.
        File outputFileParent = outputFile.getParentFile();
        if (outputFileParent != null && !outputFileParent.exists()) {
            outputFileParent.mkdirs();
        }

        // The output file is opened, which creates or truncates it, before decoding. If the
        // picture cannot be decoded, the file is returned empty.
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            Bitmap bitmap = decodeSampledBitmap(filePath, maxSize);
            if (bitmap == null) {
                return outputFile;
            }
            if (needLocTime) {
                // The watermark is drawn on a copy, so the decoded bitmap is recycled straight
                // away to free its pixels.
                Bitmap tmp = addWatermark(bitmap);
                bitmap.recycle();
                bitmap = tmp;
            }
            // 压缩到限制的文件大小
            int q = compressToSize(bitmap, maxLength);
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
            bitmap.recycle();
        }

        return outputFile;
    }

    /**
     * 压缩图片，默认的maxSize为1080，maxLength为200k
     *
     * @param filePath    原图路径
     * @param outputFile  要输出的图片文件
     * @param needLocTime 在图片上绘制地址和添加时间
     */
    public static File compressImageDefault(
            Uri filePath,
            File outputFile,
            boolean needLocTime) throws IOException {
        // 200 * 1024 = 204800 bytes as the size limit, and 1080 px as the target for the longer
        // side.
        return compressImage(filePath, outputFile, 1080, 200 * 1024, needLocTime);
    }

    /**
     * 图片按比例缩放
     *
     * @param srcUri  原始图片文件
     * @param maxSize 最大边长
     * @return 新的bitmap矩阵
     */
    private static Bitmap decodeSampledBitmap(
            Uri srcUri,
            int maxSize) {
        // 只解析图片边沿，获取宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        try (InputStream resolver = openInputStream2(srcUri)) {
            // openInputStream2 returns null for a Uri it cannot open, and in that case this method
            // returns null.
            if (resolver == null) return null;
            BitmapFactory.decodeStream(resolver, null, options);
        } catch (IOException e) {
            LogUtils.INSTANCE.logError(e);
        }
        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;
        int destHeight;
        int destWidth;
        // The longer side becomes maxSize and the other side keeps its proportion. For example,
        // 4000x3000 with maxSize 1080 gives 1080x810 as the sampling target.
        if (srcWidth > srcHeight) {
            destWidth = maxSize;
            destHeight = maxSize * srcHeight / srcWidth;
        } else {
            destHeight = maxSize;
            destWidth = maxSize * srcWidth / srcHeight;
        }
        // The sample size shrinks only by powers of two, so the decoded bitmap can stay larger
        // than destWidth x destHeight. Nothing below scales it further.
        options.inSampleSize = calculateInSampleSize(options, destWidth, destHeight);
        // 解析一张缩放的图片
        options.inJustDecodeBounds = false;

        Bitmap src = null;
        try (InputStream resolver = openInputStream2(srcUri)) {
            if (resolver == null) return null;
            src = BitmapFactory.decodeStream(resolver, null, options);
        } catch (IOException e) {
            LogUtils.INSTANCE.logError(e);
        }

        // A third stream is opened because the earlier ones were consumed by decoding, and
        // ExifInterface reads the orientation tag from the start of the data.
        try (InputStream resolver = openInputStream2(srcUri)) {
            if (resolver == null) return null;
            src = rotateByExif(resolver, src);
        } catch (IOException e) {
            LogUtils.INSTANCE.logError(e);
        }

        return src;
    }

    private static Bitmap addWatermark(Bitmap originBitmap) {
        // The copy is mutable so that a Canvas can draw on it.
        Bitmap bitmap = originBitmap.copy(originBitmap.getConfig(), true);
        Canvas canvas = new Canvas(bitmap);
        List<String> infoList = new ArrayList<>();
        // Lines are collected top-down, with the time first, followed by the address split into
        // chunks.
        String time = DateUtils.INSTANCE.createFormatter("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        infoList.add(time);
        AMapLocation curLocation = LocationService.getLastLocation();
        if (curLocation != null) {
            String address = curLocation.getAddress();
            if (!TextUtils.isEmpty(address)) {
                // The address wraps at two thirds of the picture width. Each chunk starts at 15
                // characters and grows by one character until its measured width passes the limit
                // or the string ends. It is then cut at end, so the chunk keeps the character that
                // crossed the limit.
                final int textWidth = 2 * originBitmap.getWidth() / 3;
                int from = 0, end = Math.min(15, address.length());
                do {
                    if (paint.measureText(address, from, end) > textWidth || end == address.length()) {
                        String sub = address.substring(from, end);
                        infoList.add(sub);
                        from = end;
                        end = Math.min(end + 15, address.length());
                    } else {
                        end++;
                    }
                } while (end <= address.length() && from != end);
            }
        }
        // Reversed because lines are drawn bottom-up. The first drawn line's baseline is 30 px
        // above the bottom edge, and each later line moves up by the previous line's height, so
        // the time ends up on top.
        Collections.reverse(infoList);
        Rect bounds = new Rect();
        int offsetY = 0;
        for (String info : infoList) {
            paint.getTextBounds(info, 0, info.length(), bounds);
            // Each line is right-aligned with a 30 px margin, and y is the text baseline.
            canvas.drawText(info, bitmap.getWidth() - bounds.width() - 30, bitmap.getHeight() - 30 - offsetY, paint);
            offsetY += bounds.height();
        }
        return bitmap;
    }

    private static InputStream openInputStream2(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // A Uri without a scheme throws. The callers in this class catch the exception and log it.
        if (TextUtils.isEmpty(scheme)) {
            throw new IOException("imgUri scheme is null");
        }

        InputStream inputStream = null;
        // File Uris are read straight from their path, and content Uris go through the app's
        // ContentResolver. Any other scheme yields null.
        if ("file".equals(scheme) && uri.getPath() != null) {
            inputStream = new FileInputStream(uri.getPath());
        } else if ("content".equals(scheme)) {
            ContentResolver cr = MyApplication.Companion.getAppContext().getContentResolver();
            inputStream = cr.openInputStream(uri);
        }

        return inputStream;
    }

    /**
     * 旋转照片
     */
    private static Bitmap rotate(Bitmap src, float degree) {
        // create a matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Rotates only for the EXIF orientations 6, 3 and 8, which mean 90, 180 and 270 degrees
     * clockwise. Any other value, including flipped orientations and a missing tag read as 0,
     * returns src unchanged.
     */
    public static Bitmap rotateByExif(InputStream inputStream, Bitmap src) throws IOException {
        // 根据exif信息调整图像方向
        final androidx.exifinterface.media.ExifInterface exifInterface = new androidx.exifinterface.media.ExifInterface(inputStream);
        int orientation = exifInterface.getAttributeInt("Orientation", 0);
        LogUtils.INSTANCE.logInfo("orientation ==" + orientation);
        switch (orientation) {
            case 6:
                src = rotate(src, 90);
                break;
            case 3:
                src = rotate(src, 180);
                break;
            case 8:
                src = rotate(src, 270);
                break;
        }
        return src;
    }
}
