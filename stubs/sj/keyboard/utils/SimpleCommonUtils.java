// Stand-in for XhsEmoticonsKeyboard's SimpleCommonUtils: the emoji panel adapter and the delete key for the keyboard's input field.
package sj.keyboard.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

public class SimpleCommonUtils {
    private static final String EMOJI = "😀😁😂😃😄😅😆😉😊😋😎😍😘😗😙😚🙂🤗😇🤔😐😑😶🙄😏😣😥😮😯😪"
            + "😫😴😌😛😜😝😒😓😔😕🙃😲🙁😖😞😟😤😢😭😦😧😨😩😬😰😱😳😵😡😠"
            + "😷👍👎👏🙏💪👌✌👋💖💔🌹🎉🎁☕🍺";

    /** The emoji are plain Unicode text, which the field shows as it is: nothing to install. */
    public static void initEmoticonsEditText(EmoticonsEditText et) {
    }

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        List<EmojiBean> emojis = new ArrayList<>();
        for (int i = 0; i < EMOJI.length(); ) {
            int end = EMOJI.offsetByCodePoints(i, 1);
            emojis.add(new EmojiBean(EMOJI.substring(i, end)));
            i = end;
        }
        return new PageSetAdapter(context, emojis, emoticonClickListener);
    }

    public static void delClick(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
