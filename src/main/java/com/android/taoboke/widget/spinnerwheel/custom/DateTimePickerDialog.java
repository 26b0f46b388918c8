package com.android.taoboke.widget.spinnerwheel.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.android.taoboke.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog to pick a date (TYPE_DATE) or a date and a time of day (TYPE_DATE_TIME) with the
 * platform's pickers. It starts at the given time text read with the given format, or at now when
 * that is empty or unreadable. "确定" hands the picked moment in milliseconds to the listener,
 * which closes the dialog itself; "取消" closes it.
 */
public class DateTimePickerDialog extends DialogFragment {

    public static final String TAG = "DateTimePickerDialog";

    /** Date only; the picked moment is the start of that day. */
    public static final int TYPE_DATE = 1;
    /** Date and time of day. */
    public static final int TYPE_DATE_TIME = 2;

    private static final String ARG_TIME = "time";
    private static final String ARG_FORMAT = "format";
    private static final String ARG_TYPE = "type";
    private static final String ARG_ALLOW_FUTURE = "allowFuture";
    private static final String ARG_CANCELABLE = "cancelable";

    private OnDateTimePickerListener listener;

    public interface OnDateTimePickerListener {
        void onDateTimePicked(long timeMillis);
    }

    /**
     * @param time        the current value, e.g. "2020-01-05"; empty starts at now
     * @param format      the pattern of time, e.g. "yyyy-MM-dd"
     * @param type        TYPE_DATE or TYPE_DATE_TIME
     * @param allowFuture false keeps the date picker at today or earlier
     * @param cancelable  whether back or a tap outside closes the dialog
     */
    public static DateTimePickerDialog getInstance(String time, String format, int type, boolean allowFuture, boolean cancelable) {
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TIME, time);
        args.putString(ARG_FORMAT, format);
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_ALLOW_FUTURE, allowFuture);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnDateTimePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(args.getBoolean(ARG_CANCELABLE, true));

        Calendar calendar = Calendar.getInstance();
        String time = args.getString(ARG_TIME);
        String format = args.getString(ARG_FORMAT);
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(format)) {
            try {
                calendar.setTime(new SimpleDateFormat(format, Locale.getDefault()).parse(time));
            } catch (ParseException e) {
                // Starts at now.
            }
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_time_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_time_picker_date);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.date_time_picker_time);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        if (!args.getBoolean(ARG_ALLOW_FUTURE, true)) {
            datePicker.setMaxDate(System.currentTimeMillis());
        }
        final boolean withTime = args.getInt(ARG_TYPE, TYPE_DATE) == TYPE_DATE_TIME;
        if (withTime) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        } else {
            timePicker.setVisibility(View.GONE);
        }

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            Calendar picked = Calendar.getInstance();
                            picked.clear();
                            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                            if (withTime) {
                                picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                                picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                            }
                            listener.onDateTimePicked(picked.getTimeInMillis());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
