/*
 * Checks that each Facebook share entry point starts the share dialog with the right content, and
 * that the dialog's result reaches the game. Each test calls an sdk share method and takes the
 * next for-result start with ShareDialog's request code. It reads that start's extras, answers it
 * through the host activity, and compares the recorded calls list.
 */
package talvidex.android.sdk.com.mobikucore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;

/**
 * Facebook share: the share dialog gets the content, and its result reaches the game.
 */
public class FacebookShareTest extends SdkTestBase {

    /**
     * A 4x4 bitmap filled with red, so any pixel read back from a shared photo should equal
     * Color.RED.
     */
    private static Bitmap redBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /**
     * Fails unless the next for-result start carries ShareDialog.SHARE_REQUEST_CODE, which ties it
     * to the share dialog.
     */
    private ShadowActivity.IntentForResult shareDialog() {
        ShadowActivity.IntentForResult share = nextStartedForResult();
        assertEquals(ShareDialog.SHARE_REQUEST_CODE, share.requestCode);
        return share;
    }

    /**
     * Reads the photo extra as a Bitmap and fails when it is absent.
     */
    private static Bitmap sharedPhoto(ShadowActivity.IntentForResult share) {
        Bitmap photo = share.intent.getParcelableExtra("photo");
        assertNotNull(photo);
        return photo;
    }

    @Test
    public void shareLinkReportsSuccess() {
        sdk.doShareFacebookLink("https://game.example/level/3");
        ShadowActivity.IntentForResult share = shareDialog();
        assertEquals("https://game.example/level/3", share.intent.getStringExtra("link"));
        // An OK answer carrying a post id must yield exactly one success callback.
        answer(share, Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
        assertEquals("[onFacebookShareSuccess]", calls.toString());
    }

    @Test
    public void shareImageBytesReportsCancel() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes the red bitmap as PNG bytes at quality 100, so the SDK has to decode them
        // itself. Pixel (1,1) reading red shows the image survived the round trip.
        redBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        sdk.doShareFacebookImage(png.toByteArray());
        ShadowActivity.IntentForResult share = shareDialog();
        assertEquals(Color.RED, sharedPhoto(share).getPixel(1, 1));
        // A cancel answer with no data is reported as a failure with the text "Share cancelled".
        answer(share, Activity.RESULT_CANCELED, null);
        assertEquals("[onFacebookShareFailed Share cancelled]", calls.toString());
    }

    @Test
    public void shareBitmapReportsSuccessAndError() {
        sdk.doShareFacebookImageWithBitmap(redBitmap());
        answer(shareDialog(), Activity.RESULT_OK, new Intent());
        sdk.doShareFacebookImageWithBitmap(redBitmap());
        // An OK result whose data holds an error extra still ends as a failure. The message is the
        // FacebookException's toString, so the class name prefixes the text.
        answer(shareDialog(), Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
        assertEquals("[onFacebookShareSuccess, onFacebookShareFailed com.facebook.FacebookException: no network]",
                calls.toString());
    }

    @Test
    public void screenshotIsShared() {
        sdk.doTakeScreenshotForFacebookShare();
        ShadowActivity.IntentForResult share = shareDialog();
        // The photo's width must equal the decor view's width, so the screenshot covers the whole
        // window width.
        assertEquals(activity.getWindow().getDecorView().getWidth(), sharedPhoto(share).getWidth());
        answer(share, Activity.RESULT_OK, new Intent());
        assertEquals("[onFacebookShareSuccess]", calls.toString());
    }
}
