// Stand-in for XhsEmoticonsKeyboard's EmojiBean: one emoji of the emoticon panel (its Unicode text).
package sj.keyboard.emoji;

public class EmojiBean {
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
