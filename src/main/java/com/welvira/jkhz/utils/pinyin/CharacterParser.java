/*
 * Converts Chinese characters to pinyin by looking up their GB2312 code in a sorted table of
 * boundary codes. Each character in FIRST_CHARS marks where a pinyin begins in GB2312 order, and
 * the same index in SPELLS holds that pinyin. convert returns the pinyin of the last boundary not
 * above the character's code. The boundary codes are computed once, on first use, by encoding each
 * FIRST_CHARS character. getSelling converts char by char and joins the results with no separator.
 */
package com.welvira.jkhz.utils.pinyin;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音：GB2312 一级汉字按拼音排序，以每个拼音的第一个汉字为界查表
 */
public class CharacterParser {
    /* 每个拼音在 GB2312 一级汉字中的第一个字 */
    private static final String FIRST_CHARS = "啊埃鞍肮凹芭白斑邦苞杯奔崩逼鞭标鳖彬兵玻哺擦猜餐苍操厕层插拆搀昌超车郴撑吃充抽初揣川疮吹春戳疵聪凑粗"
            + "蹿摧村磋搭呆耽当刀德蹬堤颠碉跌丁丢东兜都端堆墩掇蛾恩而发藩坊菲芬丰佛否夫噶该干冈篙哥给根耕工钩辜刮乖"
            + "棺光瑰辊锅哈骸酣夯壕呵嘿痕哼轰喉呼花槐欢荒灰荤豁击嘉歼僵蕉揭巾荆炯揪鞠捐撅均喀开刊康考坷肯坑空抠枯夸"
            + "块宽匡亏坤括垃莱蓝琅捞勒雷棱厘俩联粮撩列琳玲溜龙楼芦驴峦掠抡萝妈埋瞒芒猫么玫门萌眯棉苗蔑民明谬摸谋拇"
            + "拿氖南囊挠呢馁嫩能妮蔫娘鸟捏您柠牛脓奴女暖虐挪哦欧啪拍攀乓抛呸喷砰坯篇飘撇拼乒坡剖扑期掐牵枪橇切钦青"
            + "琼秋趋圈缺裙然瓤饶惹壬扔日戎揉茹软蕊闰若撒腮三桑搔瑟森僧莎筛珊墒梢奢砷声师收蔬刷摔栓霜谁吮说斯松搜苏"
            + "酸虽孙蓑塌胎坍汤掏特藤梯天挑贴厅通偷凸湍推吞拖挖歪豌汪威瘟嗡挝巫昔瞎掀相萧楔薪星兄休墟轩靴勋压焉殃邀"
            + "椰一茵英哟拥幽迂鸳曰耘匝栽咱赃遭责贼怎增扎摘瞻樟招遮珍蒸芝中舟珠抓拽专桩椎谆捉兹鬃邹租钻嘴尊昨";
    /* 与 FIRST_CHARS 一一对应的拼音 */
    private static final String[] SPELLS = ("a ai an ang ao ba bai ban bang bao bei ben beng bi bian biao bie bin bing bo bu ca cai "
            + "can cang cao ce ceng cha chai chan chang chao che chen cheng chi chong chou chu chuai "
            + "chuan chuang chui chun chuo ci cong cou cu cuan cui cun cuo da dai dan dang dao de deng "
            + "di dian diao die ding diu dong dou du duan dui dun duo e en er fa fan fang fei fen feng "
            + "fo fou fu ga gai gan gang gao ge gei gen geng gong gou gu gua guai guan guang gui gun guo "
            + "ha hai han hang hao he hei hen heng hong hou hu hua huai huan huang hui hun huo ji jia "
            + "jian jiang jiao jie jin jing jiong jiu ju juan jue jun ka kai kan kang kao ke ken keng "
            + "kong kou ku kua kuai kuan kuang kui kun kuo la lai lan lang lao le lei leng li lia lian "
            + "liang liao lie lin ling liu long lou lu lv luan lue lun luo ma mai man mang mao me mei "
            + "men meng mi mian miao mie min ming miu mo mou mu na nai nan nang nao ne nei nen neng ni "
            + "nian niang niao nie nin ning niu nong nu nv nuan nue nuo o ou pa pai pan pang pao pei pen "
            + "peng pi pian piao pie pin ping po pou pu qi qia qian qiang qiao qie qin qing qiong qiu qu "
            + "quan que qun ran rang rao re ren reng ri rong rou ru ruan rui run ruo sa sai san sang sao "
            + "se sen seng sha shai shan shang shao she shen sheng shi shou shu shua shuai shuan shuang "
            + "shui shun shuo si song sou su suan sui sun suo ta tai tan tang tao te teng ti tian tiao "
            + "tie ting tong tou tu tuan tui tun tuo wa wai wan wang wei wen weng wo wu xi xia xian "
            + "xiang xiao xie xin xing xiong xiu xu xuan xue xun ya yan yang yao ye yi yin ying yo yong "
            + "you yu yuan yue yun za zai zan zang zao ze zei zen zeng zha zhai zhan zhang zhao zhe zhen "
            + "zheng zhi zhong zhou zhu zhua zhuai zhuan zhuang zhui zhun zhuo zi zong zou zu zuan zui "
            + "zun zuo").split(" ");
    /**
     * Built on first use by codes(). It must be ascending for the binary search in convert.
     */
    private static int[] sCodes;

    private static int gbCode(String ch) {
        try {
            byte[] bytes = ch.getBytes("GB2312");
            // Only two-byte encodings give a code, high byte first. Single-byte characters such as
            // ASCII give -1, as does a missing charset.
            return bytes.length == 2 ? (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff) : -1;
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }

    /**
     * Synchronized so concurrent first calls build the table only once.
     */
    private static synchronized int[] codes() {
        if (sCodes == null) {
            sCodes = new int[FIRST_CHARS.length()];
            for (int i = 0; i < sCodes.length; i++) {
                sCodes[i] = gbCode(FIRST_CHARS.substring(i, i + 1));
            }
        }
        return sCodes;
    }

    /**
     * 单个汉字转拼音，非一级汉字原样返回
     */
    public String convert(String ch) {
        int code = gbCode(ch);
        int[] codes = codes();
        // Codes below the first boundary (including -1) or above 0xD7F9 come back unchanged, as
        // with a Latin letter or a digit.
        if (code < codes[0] || code > 0xD7F9) {
            return ch;
        }
        int low = 0, high = codes.length - 1;
        while (low < high) {
            // The upper median lets low = mid still make progress. The loop ends with low at the
            // largest index whose code is <= the target, so a code between codes[5] and codes[6]
            // gives SPELLS[5].
            int mid = (low + high + 1) >>> 1;
            if (codes[mid] <= code) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return SPELLS[low];
    }

    /**
     * 词组转拼音
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            // Splits by UTF-16 char, so each half of a surrogate pair is passed on its own and
            // comes back unchanged.
            buffer.append(convert(chs.substring(i, i + 1)));
        }
        return buffer.toString();
    }
}
