/*
 * Builds the reader's settings panel as a row of four buttons that all share one click handler,
 * which tells them apart by their label. "滚屏" only calls the read-mode listener; the other three
 * first write to ReaderSettings and then call the setting listener. Both listeners must be set
 * before the first click.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The reader's settings panel: text size (A- A+), traditional characters (繁體) and scroll mode
 * (滚屏); it tells its listeners about changes.
 */
class SettingWidget extends LinearLayout implements View.OnClickListener {
    interface OnReadModeChangedListener {
        void onReadModeChanged();
    }

    interface OnSettingChangedListener {
        void onSettingChanged();
    }

    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    final ReaderSettings settings = new ReaderSettings(getContext());
    OnReadModeChangedListener readModeListener;
    OnSettingChangedListener settingListener;

    public SettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of this array fixes the child indexes, and the CheckBox cast below relies on
        // "繁體" being child 2.
        for (String label : new String[] {"A-", "A+", "繁體", "滚屏"}) {
            // CheckBox is a Button subclass, so both branches fit the Button variable.
            Button button = label.equals("繁體") ? new CheckBox(context) : new Button(context);
            button.setText(label);
            button.setOnClickListener(this);
            addView(button);
        }
        ((CheckBox) getChildAt(2)).setChecked(settings.isConvertEnabled());
    }

    @Override
    public void onClick(View view) {
        String label = ((TextView) view).getText().toString();
        if (label.equals("滚屏")) {
            readModeListener.onReadModeChanged();
            return;
        }
        if (view instanceof CheckBox) {
            // By the time onClick runs, a CheckBox has already toggled itself, so isChecked()
            // gives the new state.
            settings.setConvertEnabled(((CheckBox) view).isChecked());
        } else {
            // Each step is 2 with a floor of 12 and no ceiling; for example, 13 minus 2 gives 11,
            // which becomes 12.
            settings.setTextSize(Math.max(12, settings.getTextSize() + (label.equals("A+") ? 2 : -2)));
        }
        settingListener.onSettingChanged();
    }
}
