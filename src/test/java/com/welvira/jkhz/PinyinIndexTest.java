package com.welvira.jkhz;

import com.welvira.jkhz.utils.pinyin.CharacterParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The pinyin that the member and contact lists sort and index their names by. */
public class PinyinIndexTest {

    private final CharacterParser mParser = new CharacterParser();

    @Test
    public void namesTurnIntoPinyinAndOtherCharactersStay() {
        // getSelling converts a whole string and joins the syllables in lower case with no
        // separator.
        assertEquals("zhangsan", mParser.getSelling("张三"));
        assertEquals("beijingshanghai", mParser.getSelling("北京上海"));
        // the first and last characters of the table, and the first character of a syllable
        assertEquals("a", mParser.convert("啊"));
        assertEquals("zuo", mParser.convert("座"));
        assertEquals("bai", mParser.convert("白"));
        assertEquals("ba", mParser.convert("罢"));
        // Characters that are not Chinese pass through unchanged, including case, spaces and
        // digits.
        assertEquals("Tom 7", mParser.getSelling("Tom 7"));
    }
}
