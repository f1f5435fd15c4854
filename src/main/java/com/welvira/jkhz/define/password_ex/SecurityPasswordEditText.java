/*
 * Six-digit PIN entry built from a row of six boxes with a transparent EditText laid over them.
 * The EditText takes the focus, the keyboard and the digits. Its watcher redraws the boxes after
 * every change, putting a dot in each box up to the typed length, and passes the full text to the
 * listener once six digits are present. setNull clears the text, which runs the same watcher and
 * empties every box.
 */
package com.welvira.jkhz.define.password_ex;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;

/**
 * 六位支付密码输入框: 每输入一位显示一个圆点,输满六位时回调密码
 */
public class SecurityPasswordEditText extends FrameLayout {

    private static final int PASSWORD_LENGTH = 6;

    private EditText mEditText;
    /**
     * One box per digit, filled by the constructor in left-to-right order.
     */
    private TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private SecurityEditCompileListener mListener;

    public SecurityPasswordEditText(Context context) {
        this(context, null);
    }

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setBackgroundResource(R.drawable.btn_gray_low);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#1A2126"));
            box.setBackgroundResource(R.drawable.btn_white_no_size_no_radius);
            // A zero width with weight 1 gives each of the six boxes an equal share. The 1px
            // margins let the row's background show between the boxes as lines.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        // The boxes are added before the EditText so they lie underneath it.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 透明的输入框盖在格子上面,负责弹出键盘和接收输入
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setCursorVisible(false);
        // Transparent text and a hidden cursor keep the real input invisible; only the boxes show
        // what was typed.
        mEditText.setTextColor(Color.TRANSPARENT);
        // The numeric password input type asks for a digit keyboard.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the input at six characters, so the text never has more
        // characters than there are boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    // Example: after 3 digits, boxes 0 to 2 show a dot and boxes 3 to 5 are
                    // cleared. The same loop handles deletions.
                    mBoxes[i].setText(i < s.length() ? "●" : "");
                }
                // The listener fires on any change that leaves exactly six characters, not only on
                // the sixth keypress.
                if (s.length() == PASSWORD_LENGTH && mListener != null) {
                    mListener.onNumCompleted(s.toString());
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSecurityEditCompileListener(SecurityEditCompileListener listener) {
        mListener = listener;
    }

    /**
     * 清空已输入的密码
     */
    public void setNull() {
        // Empties the boxes through the watcher; the listener is not called because the length
        // becomes 0.
        mEditText.setText("");
    }
}
