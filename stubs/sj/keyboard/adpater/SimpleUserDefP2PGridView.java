// Stand-in for XhsEmoticonsKeyboard's SimpleUserDefP2PGridView: the "more" panel of the one-to-one chat keyboard (album, camera, red packet).
package sj.keyboard.adpater;

import android.content.Context;

public class SimpleUserDefP2PGridView extends SimpleUserDefAppsGridView {
    public SimpleUserDefP2PGridView(Context context) {
        super(context);
    }
}
