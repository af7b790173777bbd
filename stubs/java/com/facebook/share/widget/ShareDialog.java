// Stand-in for the Facebook SDK's ShareDialog (not served here): Facebook sharing needs the
// Facebook app and a signed-in account, neither of which exists on this device, so nothing can
// be shown.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    public ShareDialog(Activity activity) {
    }

    /** Always false: there is no Facebook app here to share through. */
    public boolean canShow(SharePhotoContent content) {
        return false;
    }

    /** Does nothing: there is no Facebook app here to share through. */
    public void show(SharePhotoContent content, Mode mode) {
    }
}
