// Stand-in for XhsEmoticonsKeyboard's EmoticonEntity: a picture emoticon (icon uri and the text it stands for).
package sj.keyboard.data;

public class EmoticonEntity {
    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
