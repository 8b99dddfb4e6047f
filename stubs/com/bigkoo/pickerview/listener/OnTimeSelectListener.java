// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView is not served by any
// registry). Told the date and time the user confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
