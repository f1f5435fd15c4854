/*
 * Orders contact list entries by their pinyin key, putting "@" before every other key and "#"
 * after every other key, with the remaining keys in natural string order.
 */
package com.welvira.jkhz.utils.pinyin;

import com.welvira.jkhz.modules.message.bean.LinkManPersonBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<LinkManPersonBean.ListBean> {
    @Override
    public int compare(LinkManPersonBean.ListBean o1, LinkManPersonBean.ListBean o2) {
        if (o1.getPinyin().equals(o2.getPinyin())){
            return 0;
        }
        else if (o1.getPinyin().equals("@")|| o2.getPinyin().equals("#")){
            return -1;
        }
        else if (o1.getPinyin().equals("#")||o2.getPinyin().equals("@")){
            return 1;
        }
        else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }
}
