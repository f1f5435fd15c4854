/*
 * Shows a short message as a styled Dialog that dismisses itself about 300 ms after it appears.
 * Builder collects the context and the message. Builder.show constructs the dialog, shows it and
 * schedules the dismissal with an RxJava timer that is delivered on the Android main thread. The
 * text view is created in onCreate, which Dialog runs on its first show, so the message is read
 * from the builder at that moment.
 */
package com.welvira.jkhz.define.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ToastSimple extends Dialog {
    private Builder builder;
    private TextView textView;

    /**
     * Private: instances are created only through Builder.show.
     */
    private ToastSimple(Context context, Builder builder) {
        super(context, R.style.ToastSimple);
        this.builder = builder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    /**
     * Built in code rather than inflated: 14 sp centered text with 5 dp padding on every side,
     * over the dialog_message_hint_bg background.
     */
    private void initView() {
        textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.dialog_message_hint_bg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(getContext(), 5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(builder.getMessage());
        setContentView(textView);
    }

    public static class Builder {
        private Context context;
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Requires setContext to have been called first. A null message leaves the text empty.
         */
        public ToastSimple show() {
            ToastSimple toastSimple = new ToastSimple(context, this);
            toastSimple.show();
            // The timer emits once on a background scheduler. observeOn moves the dismiss call to
            // the main thread, where dialog operations must run.
            Observable.timer(300, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> toastSimple.dismiss());
            return toastSimple;
        }
    }
}
