/*
 * Lets the user pick a future date and time and returns it as a TIME text extra. initEvent
 * disables past days in the calendar. Choosing a day builds the date part in mTimeSb and opens a
 * dialog whose hour and minute wheels are preset to the current time. On confirm, a later day, or
 * today at least two hours ahead, goes to calculate, which appends the time and finishes with an
 * OK result; any other choice shows a TimePickerWindow popup instead. The wheel fields are
 * re-bound to the dialog's views each time it opens, so calculate reads the dialog's values.
 */
package com.welvira.jkhz.modules.message.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.TimePickerWindow;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.FormatTimeUtil;

import java.util.Calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import voice.calendar.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import voice.timepicker.NumericWheelAdapter;
import voice.timepicker.WheelView;

public class TimePickerActivity extends AbsBaseActivity {

  private StringBuilder mTimeSb;
  private TimePickerWindow mWindow;
  /**
   * mSelectedMonth counts months from January of the current year, starting at 1; curHour and
   * curMin hold the time read when the dialog opened.
   */
  private int mSelectedMonth = 0, mSelectedDay = 0, curHour = 0, curMin = 0;
  /**
   * Today's year, 0-based month and day of month, captured in initEvent and used both to disable
   * past days and to offset mSelectedMonth.
   */
  private int year, month, days;
  private WheelView wv_meet_hour, wv_meet_min;

  @BindView(R.id.mcv_time_calender)
  MaterialCalendarView mcv_time_calender;

  @Override
  protected void initLoaderManager() {

  }

  @Override
  protected void getIntents() {

  }

  @Override
  protected void setLogic() {
    // These lookups bind the wheels in the activity layout; showTimePickerDialog later points the
    // same fields at the dialog's wheels.
    wv_meet_hour = (WheelView) findViewById(R.id.wv_meet_hour);
    wv_meet_min = (WheelView) findViewById(R.id.wv_meet_min);
    mcv_time_calender.setSelectionColor(Color.parseColor("#50ABF1"));
  }

  @Override
  protected void initEvent() {
    Calendar mCalendar = Calendar.getInstance();
    year = mCalendar.get(Calendar.YEAR);
    month = mCalendar.get(Calendar.MONTH);
    days = mCalendar.get(Calendar.DATE);

    mcv_time_calender.addDecorator(new DayViewDecorator() {
      @Override
      public boolean shouldDecorate(CalendarDay day) {
        boolean b = false;
        if (day.getYear() <= year) {
          if (day.getYear() == year) {
            if (day.getMonth() > month) {
              b = false;
            } else if (day.getMonth() == month) {
              b = day.getDay() < days;
            } else {
              b = true;
            }
          } else {
            b = true;
          }
        } else {
          b = false;
        }
        return b;
      }

      @Override
      public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
      }
    });

    mcv_time_calender.setOnDateChangedListener(new OnDateSelectedListener() {
      @Override
      public void onDateSelected(@NonNull com.prolificinteractive.materialcalendarview.MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // A day in February of next year gives 12 + 1 + 1 = 14, so dates across years compare as
        // one rising number.
        mSelectedMonth = (date.getYear() - year) * 12 + date.getMonth() + 1;
        mSelectedDay = date.getDay();
        mTimeSb = new StringBuilder();
        mTimeSb.append(date.getYear()).append("-");
        // The month index is 0-based, so indexes up to 8 become months 1 to 9 and get a leading
        // zero; index 2, for example, gives 03.
        if (date.getMonth() <= 8) {
          mTimeSb.append("0").append(date.getMonth() + 1).append("-");
        } else {
          mTimeSb.append(date.getMonth() + 1).append("-");
        }
        if (date.getDay() <= 9) {
          mTimeSb.append("0").append(date.getDay());
        } else {
          mTimeSb.append(date.getDay());
        }
        Log.i("INFO", "==============>" + mTimeSb.toString());
        // At this point mTimeSb holds only the date, which calculate later extends with the time.
        showTimePickerDialog();
      }
    });
    mcv_time_calender.setonGoBackListener(new MaterialCalendarView.onGoBackListener() {
      @Override
      public void onGoBack(View view) {
        AppManager.getAppManager().finishActivity(TimePickerActivity.this);
      }
    });
  }

  @Override
  protected void setAdapters() {

  }

  @Override
  protected int getContentViewID() {
    return R.layout.activity_time_picker;
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showErrorMessage(String errorMessage) {

  }

  public void showTimePickerDialog() {
    final AlertDialog mDialog = new AlertDialog.Builder(this).create();
    mDialog.show();
    Window mWindow = mDialog.getWindow();
    mWindow.setContentView(R.layout.time_picker);
    mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mWindow.setWindowAnimations(R.style.TimePickerAnim);
    wv_meet_hour = (WheelView) mWindow.findViewById(R.id.wv_meet_hour);
    wv_meet_min = (WheelView) mWindow.findViewById(R.id.wv_meet_min);
    initHour();
    initMins();
    String [] mCurrentTime = FormatTimeUtil.getDistanceHour(System.currentTimeMillis() / 1000).split(":");
    // Wheel items start at 0, so the hour and minute values can be used directly as item indexes.
    curHour = Integer.valueOf(mCurrentTime[0]);
    curMin = Integer.valueOf(mCurrentTime[1]);
    wv_meet_hour.setCurrentItem(curHour);
    wv_meet_min.setCurrentItem(curMin);

    TextView tv_time_cancel = (TextView) mWindow.findViewById(R.id.tv_time_cancel);
    TextView tv_time_ok = (TextView) mWindow.findViewById(R.id.tv_time_ok);
    tv_time_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mDialog.cancel();
      }
    });
    tv_time_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mDialog.cancel();
        String[] mCurrentData = FormatTimeUtil.getCurMonthAndDay(System.currentTimeMillis()).split(":");
        int mCurrentMonth = Integer.valueOf(mCurrentData[0]);
        int mCurrentDay = Integer.valueOf(mCurrentData[1]);
        if (mSelectedMonth > mCurrentMonth) {
          calculate();
        } else if (mSelectedMonth == mCurrentMonth && mSelectedDay > mCurrentDay) {
          calculate();
        } else if (mSelectedMonth == mCurrentMonth && mSelectedDay == mCurrentDay) {
          // For today, the picked time must be at least 120 minutes after the time read when the
          // dialog opened. With 10:30 read, 12:30 gives 750 - 630 = 120 and is accepted, while
          // 12:29 gives 119 and shows the popup.
          int mCurrentBirth = Integer.valueOf(wv_meet_hour.getCurrentItem()) * 60 +
              Integer.valueOf(wv_meet_min.getCurrentItem());
          int mCurrentTime = curHour * 60 + curMin;
          int mDiff = mCurrentBirth - mCurrentTime;
          if (mDiff >= 120) {
            calculate();
          } else {
            initPopup();
          }
        } else {
          initPopup();
        }
      }
    });
  }

  private void calculate() {
    // Hour 9 and minute 5 append " 09:05", giving the date, a space and the zero-padded time. This
    // runs at most once, because the activity finishes right after.
    mTimeSb.append(" ").append(String.format("%02d:%02d", wv_meet_hour.getCurrentItem(), wv_meet_min.getCurrentItem()));
    Intent mTimeIntent = new Intent();
    mTimeIntent.putExtra("TIME", mTimeSb.toString());
    setResult(Activity.RESULT_OK, mTimeIntent);
    AppManager.getAppManager().finishActivity(TimePickerActivity.this);
  }

  private void initPopup() {
    // The popup's own click listener only dismisses it, which leaves the calendar open for another
    // choice.
    mWindow = new TimePickerWindow(this, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mWindow.dismiss();
      }
    });
    mWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
  }

  private void initHour() {
    // Cyclic wheels let hours wrap from 23 back to 00 and minutes from 59 back to 00.
    NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
    hourAdapter.setLabel(" 时");
    wv_meet_hour.setViewAdapter(hourAdapter);
    wv_meet_hour.setCyclic(true);
  }

  private void initMins() {
    NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
    minAdapter.setLabel(" 分");
    wv_meet_min.setViewAdapter(minAdapter);
    wv_meet_min.setCyclic(true);
  }
}
