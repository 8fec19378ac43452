/*
 * Encodes Android bitmaps into in-memory byte arrays for use as message payloads, either as a
 * full-size PNG or as a top-left square crop saved as JPEG. Both methods can recycle the source
 * bitmap once its pixels have been encoded, so callers passing true must not use it afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static byte[] toPngBytes(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 is ignored for PNG, which is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static byte[] toSquareJpegBytes(final Bitmap bmp, final boolean needRecycle) {
        // Edge is the shorter side; a 200x120 bitmap gives 120, and only its top-left 120x120
        // region is kept.
        int edge = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();

        Bitmap squareBmp = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squareBmp);
        canvas.drawBitmap(bmp,
                new Rect(0, 0, edge, edge),
                new Rect(0, 0, edge, edge),
                null);
        if (needRecycle) {
            bmp.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        squareBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // The temporary square is recycled here because its bytes are already in output.
        squareBmp.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
