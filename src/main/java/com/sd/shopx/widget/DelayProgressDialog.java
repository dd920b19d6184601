/*
 * Delays a progress dialog's appearance: showDialog moves from hidden to pending and posts a
 * delayed message whose handler marks it shown and shows it, while dismiss cancels that message
 * and returns to hidden so it can be scheduled again.
 */
package com.sd.shopx.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class DelayProgressDialog extends ProgressDialog {
    private static final int MSG_SHOW = 15001;

    public static final int STATE_HIDE = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_SHOW = 3;

    private int mState = STATE_HIDE;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // State is set before show so that a failing show's dismiss still resets it to hidden.
            if(msg.what == MSG_SHOW){
                mState = STATE_SHOW;
                show();
            }
        }
    };

    public DelayProgressDialog(Context context) {
        super(context);
    }

    public void showDialog(){
        // Default delay is 500 milliseconds.
        showDialog(500l);
    }

    // Shows the dialog after the given delay unless it is already pending or shown
    public void showDialog(long delay){
        if(mState == STATE_HIDE){
            mState = STATE_PENDING;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW, delay);
        }
    }

    @Override
    public void show() {
        try{
            super.show();
        }catch (Exception exception){
            exception.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        try{
            // Dropping queued messages keeps a pending show from appearing after dismissal.
            mHandler.removeCallbacksAndMessages(null);
            mState = STATE_HIDE;
            super.dismiss();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    public int getState() {
        return mState;
    }
}
