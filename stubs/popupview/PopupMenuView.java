// Stand-in for the PopupMenuView library: a PopupWindow listing the items of a menu resource in a row or column.
package popupview;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopupMenuView extends PopupWindow {
    private final Context mContext;
    private final LinearLayout mItems;
    private int[] mSites = new int[0];

    /**
     * This stub ignores menuRes, while the library inflates that menu here.
     */
    public PopupMenuView(Context context, int menuRes) {
        super(context);
        mContext = context;
        mItems = new LinearLayout(context);
        setContentView(mItems);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void inflate(int menuRes, Menu menu) {
        new MenuInflater(mContext).inflate(menuRes, menu);
        mItems.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                TextView view = new TextView(mContext);
                view.setText(item.getTitle());
                view.setPadding(24, 16, 24, 16);
                mItems.addView(view);
            }
        }
    }

    /**
     * Sites are never read here; the library uses them to place the popup.
     */
    public void setSites(int... sites) {
        mSites = sites;
    }

    public void setOrientation(int orientation) {
        mItems.setOrientation(orientation);
    }
}
