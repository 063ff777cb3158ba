/* Stand-in for the social sign-in and share SDK's share dialog, for this project's builds and tests. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.List;

/**
 * Shares content through an activity started for result.
 *
 * <p>The share activity answers with request code {@link #SHARE_REQUEST_CODE}. Its result Intent
 * may carry {@link #EXTRA_POST_ID} on success, or {@link #EXTRA_ERROR} with an error text.
 */
public class ShareDialog {

    /**
     * Request code of the share activity.
     */
    public static final int SHARE_REQUEST_CODE = 0x7A02;

    /**
     * Action of the Intent that starts the share activity.
     */
    public static final String ACTION_SHARE = "com.facebook.stub.SHARE";

    /**
     * Share Intent extra: the link, as a string, of a {@link ShareLinkContent}.
     */
    public static final String EXTRA_LINK = "link";

    /**
     * Share Intent extra: the first photo's Bitmap of a {@link SharePhotoContent}.
     */
    public static final String EXTRA_PHOTO = "photo";

    /**
     * Result extra: the id of the created post.
     */
    public static final String EXTRA_POST_ID = "post_id";

    /**
     * Result extra: an error text; when present the share failed.
     */
    public static final String EXTRA_ERROR = "error";

    private final Activity activity;

    /**
     * Creates a dialog that starts the share activity from the given activity.
     */
    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the share activity for result with the content in the Intent's extras.
     *
     * @throws FacebookException if the content is null
     */
    public void show(ShareContent content) {
        if (content == null) {
            throw new FacebookException("Share content must not be null");
        }
        Intent intent = new Intent(ACTION_SHARE);
        if (content instanceof ShareLinkContent) {
            Uri url = ((ShareLinkContent) content).getContentUrl();
            if (url != null) {
                intent.putExtra(EXTRA_LINK, url.toString());
            }
        } else if (content instanceof SharePhotoContent) {
            List<SharePhoto> photos = ((SharePhotoContent) content).getPhotos();
            if (!photos.isEmpty() && photos.get(0).getBitmap() != null) {
                intent.putExtra(EXTRA_PHOTO, photos.get(0).getBitmap());
            }
        }
        activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
    }

    /**
     * Registers the callback for share results on the manager, replacing any earlier one. It also
     * receives a result of a share shown before this call.
     *
     * <p>An error extra gives onError; RESULT_OK with an Intent gives onSuccess with the post id,
     * which may be null; anything else gives onCancel.
     *
     * @throws FacebookException if the manager was not made by CallbackManager.Factory
     */
    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<Sharer.Result> callback) {
        CallbackManagerImpl.of(callbackManager).registerCallback(SHARE_REQUEST_CODE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data != null && data.hasExtra(EXTRA_ERROR)) {
                            callback.onError(
                                    new FacebookException(data.getStringExtra(EXTRA_ERROR)));
                        } else if (data != null && resultCode == Activity.RESULT_OK) {
                            callback.onSuccess(
                                    new Sharer.Result(data.getStringExtra(EXTRA_POST_ID)));
                        } else {
                            callback.onCancel();
                        }
                    }
                });
    }
}
