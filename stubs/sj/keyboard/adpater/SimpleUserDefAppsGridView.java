// Stand-in for XhsEmoticonsKeyboard's SimpleUserDefAppsGridView: the "more" panel of the group chat keyboard (album, camera, red packet).
package sj.keyboard.adpater;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class SimpleUserDefAppsGridView extends RelativeLayout {
    private static final String[] APPS = {"相册", "拍照", "红包"};
    private OnGridViewItemClickListener mListener;

    public SimpleUserDefAppsGridView(Context context) {
        super(context);
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, APPS));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemClick(view, position);
                }
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGridViewItemClickListener(OnGridViewItemClickListener listener) {
        mListener = listener;
    }

    public interface OnGridViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
