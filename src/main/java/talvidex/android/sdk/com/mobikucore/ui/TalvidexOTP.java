/*
 * Shows the OTP entry dialog: the typed code goes to TalvidexCore for validation, and resend
 * requests run under a per-day limit and a 30-second cooldown. Resend state is held in
 * TalvidexCore, not in the fragment: the attempt count, the date of the last limit hit, and the
 * seconds still left on the cooldown. That lets the limit and any running countdown carry over
 * when the dialog is closed and reopened. On open the daily limit is checked first, and only when
 * it allows resend is a saved countdown resumed.
 */
package talvidex.android.sdk.com.mobikucore.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chaos.view.PinView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import talvidex.android.sdk.com.mobikucore.TalvidexCore;
import talvidex.android.sdk.com.mobikucore.R;
import talvidex.android.sdk.com.mobikucore.util.FormValidator;
import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

public class TalvidexOTP extends DialogFragment {
    PinView pinView;
    TextView textViewResendInfo;
    Button buttonResend;
    /**
     * Seconds left in the cooldown. It is counted down by the timer, saved by the close button and
     * restored by checkExistingResendCountdown.
     */
    int resendTimer;
    CountDownTimer resendCountDown;
    /**
     * The resend handler checks this flag rather than the view's enabled state. The button stays
     * clickable and is only tinted gray while blocked.
     */
    boolean buttonResendEnabled = true;

    /**
     * Cooldown length in seconds, shown as 0:SS by the countdown.
     */
    static int MAX_RESEND_TIMER = 30;
    /**
     * Resends allowed before the day is locked; userAllowedToResend blocks once the saved count
     * reaches this value.
     */
    static int MAX_NUM_TRY_RESEND = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talvidex_otp, container, false);
        pinView = view.findViewById(R.id.pinview_otp_code);
        textViewResendInfo = view.findViewById(R.id.textview_resend_info);
        textViewResendInfo.setText("");

        Button buttonSubmit = view.findViewById(R.id.button_submit_otp);
        Button buttonClose = view.findViewById(R.id.button_close_otp);
        buttonResend = view.findViewById(R.id.button_resend_otp);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputPinView = pinView.getText().toString();

                if(FormValidator.isInputFieldEmpty(inputPinView)) {
                    showToastMessage("OTP code cannot empty");
                } else {
                    TalvidexCore.instance().validateOTP(inputPinView);
                }
            }
        });

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remaining seconds are saved so checkExistingResendCountdown can resume the
                // countdown when the dialog opens again; this panel's own countdown stops here.
                TalvidexCore.instance().saveResendTimerOTP(resendTimer);
                if (resendCountDown != null) {
                    resendCountDown.cancel();
                }
                dismiss();
            }
        });

        if(userAllowedToResend()) {
            checkExistingResendCountdown();
        }

        buttonResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(userAllowedToResend()) {
                    if (buttonResendEnabled) {
                        // The count is raised and saved before the new OTP is requested. For
                        // example, with a count of 2 this press saves 3, so the next check by
                        // userAllowedToResend finds 3, which is not below 3, and locks the day.
                        int numResendCount = TalvidexCore.instance().getResendNumOTP();

                        numResendCount++;
                        TalvidexCore.instance().saveResendCountNumber(numResendCount);
                        TalvidexCore.instance().generateOTP(TalvidexCore.instance().getOTPPhoneNumber());

                        // Starting from 30, the countdown shows 0:29 first because each tick
                        // decrements before displaying.
                        resendTimer = MAX_RESEND_TIMER;
                        disableResendButton();
                        doTimerResendCountdown();
                    }

                } else {
                    showToastMessage("Please try again tomorrow");
                }

            }
        });

        return view;
    }

    /**
     * A saved value of 0 means no cooldown is pending. A value of 12 resumes the countdown from 12
     * with the resend flag off.
     */
    void checkExistingResendCountdown() {
        int numTimer = TalvidexCore.instance().getNumTimerOTP();
        TalvidexLog.showLogInfo(">> ON_CREATE-NUM_TIMER:: " + numTimer);

        if(numTimer != 0) {
            resendTimer = numTimer;
            buttonResendEnabled = false;
            doTimerResendCountdown();
        }
    }

    /**
     * Saving 0 stops a reopened dialog from resuming a finished cooldown.
     */
    void resetResendTimer() {
        resendTimer = 0;
        TalvidexCore.instance().saveResendTimerOTP(resendTimer);
        TalvidexLog.showLogInfo("RESET RESEND TIMER:: " + resendTimer);
        enableResendButton();
        textViewResendInfo.setText("");
    }

    void doTimerResendCountdown() {
        // The timer always runs 30 s at 1 s ticks, whatever resendTimer starts at. When resumed
        // from 12, the ticks show 0:11 down to 0:00, and the next tick resets; onFinish later
        // calls resetResendTimer again.
        resendCountDown = new CountDownTimer(30000, 1000) {
            String textCountDown;
            @Override
            public void onTick(long millisUntilFinished) {

                if(resendTimer > 0) {
                    resendTimer--;

                    textCountDown = "0:" + checkDigit(resendTimer);
                    textViewResendInfo.setText(textCountDown);
                } else {
                    resetResendTimer();
                }
            }

            @Override
            public void onFinish() {
                resetResendTimer();
            }
        }.start();
    }

    /**
     * Pads single digits so the display keeps two places: 5 gives "05" and 29 gives "29".
     */
    String checkDigit(int number) {
        return number <=9 ? "0" + number : String.valueOf(number);
    }

    void enableResendButton() {
        buttonResendEnabled = true;
        buttonResend.getBackground().clearColorFilter();
    }

    void disableResendButton() {
        buttonResendEnabled = false;
        // MULTIPLY with gray darkens the background. enableResendButton removes the filter to
        // restore it.
        buttonResend.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * With no saved date, resend is allowed below MAX_NUM_TRY_RESEND. At the limit, today's date
     * is saved and the count is zeroed. A saved date before today allows resend below the limit,
     * or else saves today's date and zeroes the count. Today's saved date blocks resend.
     */
    boolean userAllowedToResend() {
        boolean allowed = false;
        String dateAlreadySaved = TalvidexCore.instance().getSavedTodayDate();

        if (dateAlreadySaved.isEmpty()) {
            int numCount = TalvidexCore.instance().getResendNumOTP();

            if (numCount < MAX_NUM_TRY_RESEND) {
                allowed = true;
                enableResendButton();
            } else {
                disableResendButton();
                String todayDate = getTodayDate();
                TalvidexCore.instance().saveTodayDate(todayDate);
                // Zeroing the count means that once the saved date is in the past, the user gets a
                // full MAX_NUM_TRY_RESEND attempts again.
                TalvidexCore.instance().saveResendCountNumber(0);
                textViewResendInfo.setText("Please try again tomorrow.");
            }
        } else {
            boolean isBeforeToday = checkIfDateIsBeforeToday(dateAlreadySaved);

            if (isBeforeToday) {
                int numCount = TalvidexCore.instance().getResendNumOTP();

                if (numCount < MAX_NUM_TRY_RESEND) {
                    allowed = true;
                    enableResendButton();
                } else {
                    disableResendButton();
                    TalvidexCore.instance().saveTodayDate(getTodayDate());
                    TalvidexCore.instance().saveResendCountNumber(0);
                    textViewResendInfo.setText("Please try again tomorrow");
                }
            } else {
                // Reached when the saved date is today or later, or cannot be parsed.
                disableResendButton();
                textViewResendInfo.setText("Please try again tomorrow");
            }
        }

        return allowed;
    }

    /**
     * This uses the default locale and time zone. The pattern must match the one
     * checkIfDateIsBeforeToday parses.
     */
    String getTodayDate() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String todayDate = df.format(date);

        return todayDate;
    }

    boolean checkIfDateIsBeforeToday(String date) {
        boolean isBeforeToday = false;

        // Both sides are parsed from dd/MM/yyyy strings, so each is midnight of its day. A date
        // saved earlier today therefore compares equal rather than before.
        SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date dateObj = curFormater.parse(date);
            // True for yesterday and any earlier day, so the limit lifts however late the user
            // comes back. If parsing fails, the result stays false, which blocks resend.
            isBeforeToday = dateObj.before(curFormater.parse(getTodayDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isBeforeToday;
    }

    void showToastMessage(String messageInfo) {
        Activity coreActivity = TalvidexCore.instance().getCoreActivity();
        TalvidexLog.showToastInfo(coreActivity, messageInfo);
    }
}
