/*
 * Makes a circular avatar from any bitmap. It draws a filled circle on a new square ARGB_8888
 * bitmap, then composites the centred square of the source over it with SRC_IN, so only pixels
 * inside the circle stay and the corners remain transparent.
 */
package photoutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Bitmap helpers for the avatar.
 */
public class PhotoUtil {

    /**
     * Cuts the largest centred circle out of the bitmap; the corners are transparent.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The side is the shorter edge. A 200x100 bitmap gives a 100x100 output.
        int side = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // For 200x100 the source square is left 50, top 0, right 150, bottom 100: the middle of
        // the wider side, scaled into the whole output.
        Rect src = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        canvas.drawBitmap(bitmap, src, new Rect(0, 0, side, side), paint);
        return output;
    }
}
