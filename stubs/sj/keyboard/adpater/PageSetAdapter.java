// Stand-in for XhsEmoticonsKeyboard's PageSetAdapter: the emoji panel as ViewPager pages of 3 x 7 cells, the last cell of each page deleting.
package sj.keyboard.adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetAdapter extends PagerAdapter {
    public static final int EMOTICON_CLICK_TEXT = 1;
    private static final int COLUMNS = 7;
    private static final int PER_PAGE = 3 * COLUMNS - 1;
    private static final String DELETE = "⌫";

    private final Context mContext;
    private final List<EmojiBean> mEmojis;
    private final EmoticonClickListener mListener;

    public PageSetAdapter(Context context, List<EmojiBean> emojis, EmoticonClickListener listener) {
        mContext = context;
        mEmojis = emojis;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return (mEmojis.size() + PER_PAGE - 1) / PER_PAGE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final List<EmojiBean> page = mEmojis.subList(position * PER_PAGE, Math.min(mEmojis.size(), (position + 1) * PER_PAGE));
        List<String> cells = new ArrayList<>();
        for (EmojiBean bean : page) {
            cells.add(bean.emoji);
        }
        cells.add(DELETE);
        GridView grid = new GridView(mContext);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, cells));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (index == page.size()) {
                    mListener.onEmoticonClick(null, EMOTICON_CLICK_TEXT, true);
                } else {
                    mListener.onEmoticonClick(page.get(index), EMOTICON_CLICK_TEXT, false);
                }
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
