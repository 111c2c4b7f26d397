/*
 * A Preference whose row is the usual title view with a SeekBar beneath it, keeping the bar's
 * position as a persisted int. onCreateView builds the row with the standard view as child 0 and
 * the SeekBar as child 1, and onBindView depends on that order to find the bar, give it the
 * maximum and current value and register this object as its listener. The value is written only
 * once the user lets go of the thumb, so progress that changes during a drag is not stored until
 * then.
 */
package com.fs.finger.print.scanner.lock;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The scan count row: a SeekBar under the title, whose position is stored as an int.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private final int max;
    private int value;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:max from the XML attributes, 10 when the attribute is absent; attrs must
        // not be null here.
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 10);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // On restore the fallback passed to getPersistedInt is the field itself, still 0 at this
        // point, so a key with nothing stored reads as 0; otherwise the value comes from
        // onGetDefaultValue.
        value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(super.onCreateView(parent));
        layout.addView(new SeekBar(getContext()));
        return layout;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Index 1 is the SeekBar added second in onCreateView; the inherited row is index 0.
        SeekBar bar = (SeekBar) ((ViewGroup) view).getChildAt(1);
        bar.setMax(max);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the release is stored: with max 10, a drag that ends at the middle of the track
        // stores 5, while positions passed on the way are never persisted.
        value = seekBar.getProgress();
        persistInt(value);
    }
}
